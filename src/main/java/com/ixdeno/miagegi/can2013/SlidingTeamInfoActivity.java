/*
 * Shows a team's HTML page in a WebView and flips it to a second page when the user flings
 * sideways across more than half the screen. onCreate reads the team name from the "nom" extra,
 * sets it as the title, and picks the page pair url and urlinfo for it; only url is loaded at
 * start. Touches on the WebView go through its touch listener. Touches reaching the activity go
 * through onTouchEvent, which keeps only those inside layoutSlide's vertical span. Both feed the
 * same GestureDetector, whose onFling toggles between the two pages.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class SlidingTeamInfoActivity extends Activity implements GestureDetector.OnGestureListener {
	
	/**
	 * url is the page shown first and urlinfo the page swapped in. Both stay null when "nom" is
	 * absent or matches no case below, and then no page is loaded and a fling swaps nothing.
	 */
	private String url						= null;
	private String urlinfo					= null;
	
	/**
	 * Created in onCreate with this activity as listener, so onFling and the other callbacks below
	 * receive every event fed to it from either touch path.
	 */
	private GestureDetector gestureDetector 			= null;
	private TranslateAnimation translateAnimation 		= null;
	private TranslateAnimation translateAnimation2		= null;
	
	private WebView descriptionView						= null;
	
	private LinearLayout layoutSlide					= null;
	
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_team_info);
        
        gestureDetector 	= new GestureDetector(this);
        // Must be found before any touch reaches onTouchEvent, which reads its screen position and
        // height.
        layoutSlide			= (LinearLayout) findViewById(R.id.layoutSlide2);
        if(getIntent().getExtras() != null)
        {        
        	if(getIntent().getExtras().containsKey("nom")) 
        	{
        		this.setTitle(getIntent().getExtras().getString("nom").trim());
        		// Matching trims the name and lower-cases both sides, so " GHANA " selects the
        		// Ghana pair.
        		if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Côte d'Ivoire".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/civ.html";
        			urlinfo	   = "file:///android_res/raw/cote.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Ghana".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/gh.html";
        			urlinfo	   = "file:///android_res/raw/ghana.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Afrique du Sud".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/sa.html";
        			urlinfo	   = "file:///android_res/raw/afsud.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Algérie".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/alg.html";
        			urlinfo	   = "file:///android_res/raw/algerie.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Angola".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/ang.html";
        			urlinfo	   = "file:///android_res/raw/angola.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Burkina Faso".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/burki.hml";
        			urlinfo	   = "file:///android_res/raw/burkina.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Cap Vert".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/cv.html";
        			urlinfo	   = "file:///android_res/raw/capvert.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Ethiopie".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/eth.html";
        			urlinfo	   = "file:///android_res/raw/ethiopie.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Mali".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/ml.html";
        			urlinfo	   = "file:///android_res/raw/mali.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Maroc".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/ma.html";
        			urlinfo	   = "file:///android_res/raw/maroc.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Niger".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/ne.html";
        			urlinfo	   = "file:///android_res/raw/niger.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Nigeria".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/nga.html";
        			urlinfo	   = "file:///android_res/raw/nigeria.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("R.D.C".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/cong.html";
        			urlinfo	   = "file:///android_res/raw/rdc.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Togo".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/to.html";
        			urlinfo	   = "file:///android_res/raw/togo.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Tunisie".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/tun.html";
        			urlinfo	   = "file:///android_res/raw/tunisie.html";
                }
        		else if(getIntent().getExtras().getString("nom").trim().toLowerCase().equals("Zambie".toLowerCase())) 
                {
        			url        = "file:///android_res/raw/zm.html";
        			urlinfo	   = "file:///android_res/raw/zambie.html";
                }
        	} 
        }
        
        descriptionView 	= (WebView) findViewById(R.id.teamWebView);
        // Returning the detector's result lets the WebView still handle events the detector does
        // not consume, such as the initial down, for which onDown returns false.
        descriptionView.setOnTouchListener(new View.OnTouchListener() 
        {
            public boolean onTouch(View v, MotionEvent event) 
            {
                return gestureDetector.onTouchEvent(event);
            }
        });
        
        descriptionView.getSettings().setAllowFileAccess(true);
        descriptionView.getSettings().setBuiltInZoomControls(true);
        descriptionView.getSettings().setLoadWithOverviewMode(true);
        
        if(url != null){ descriptionView.loadUrl(url); }           
    }
    
    public boolean onDown(MotionEvent e) 
    {
        return false;
    }

    /**
     * Accepts a fling in either direction whose horizontal travel exceeds half the display width,
     * and ignores vertical travel and velocities. With a 1080-pixel display the threshold is 540:
     * a move from x=900 to x=300 (600) swaps pages, while 900 to 500 (400) does not.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
    {
        if(url != null && ((e2.getRawX() < e1.getRawX() && e1.getRawX() - e2.getRawX() > (getWindowManager().getDefaultDisplay().getWidth() / 2)) || 
        		(e2.getRawX() >= e1.getRawX() && e2.getRawX() - e1.getRawX() > (getWindowManager().getDefaultDisplay().getWidth() / 2))))
        {
        	// The WebView's current URL decides the direction: on the first page it goes to
        	// urlinfo, and from any other page it returns to url, so each accepted fling
        	// alternates between the two.
        	if(descriptionView.getUrl().equals(url))
        	{
        		  descriptionView.loadUrl(urlinfo);
                  descriptionView.reload();
        	}
        	else
        	{
        		descriptionView.loadUrl(url);
                descriptionView.reload();
        	}
        }
        
        // Returning true marks every fling as consumed, including those too short to swap pages.
        return true;
    }

    public void onLongPress(MotionEvent e) {}

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
    {
        return false;
    }

    public void onShowPress(MotionEvent e) {}

    public boolean onSingleTapUp(MotionEvent e) 
    {
        return false;
    }
    
    /**
     * Reports true as soon as any network listed by the ConnectivityManager is CONNECTED, and
     * false when the array is null or none is connected.
     */
    private boolean checkConnectionState()
    {
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		if(netInfo != null)
		{
			for (int i = 0; i < netInfo.length; i++)			
		         if(netInfo[i].getState() == NetworkInfo.State.CONNECTED) return true;
		}
		
		return false;
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        return true;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
	    	// getLocationOnScreen fills position with the layout's screen x and y, which match the
	    	// screen-based raw coordinates of the event.
	    	int[] position = new int[2];
	    	layoutSlide.getLocationOnScreen(position);
	    	
	    	// Only gestures inside the sliding layout are handled
	    	if(event.getRawY() < position[1] || event.getRawY() > position[1] + layoutSlide.getHeight()) return false;
    	
        return this.gestureDetector.onTouchEvent(event);
    }

}
