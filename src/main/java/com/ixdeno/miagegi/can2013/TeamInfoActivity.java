/*
 * Shows a team's first HTML page and moves to a second page held in a ViewFlipper, either by
 * tapping moreImageView or by flinging left across more than half the screen. onCreate resolves
 * the "nom" extra to the page pair url and urlinfo, loads url into the first WebView, and sets
 * slide animations on the flipper. Each switch calls showNext and then hooks the outgoing
 * animation, so urlinfo is loaded into the second WebView only when that animation ends. Touches
 * on the first WebView and on the activity both go to the same GestureDetector.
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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

public class TeamInfoActivity extends Activity implements GestureDetector.OnGestureListener {
	
	/**
	 * Page pair for the team: url goes into descriptionView at creation and urlinfo into
	 * descriptionView2 after a switch. Both stay null for an absent or unknown name.
	 */
	private String url						= null;
	private String urlinfo					= null;
	
	private GestureDetector gestureDetector 			= null;
	private TranslateAnimation translateAnimation 		= null;
	private TranslateAnimation translateAnimation2		= null;
	
	private WebView descriptionView						= null;
	private WebView descriptionView2					= null;
	
	private ViewFlipper viewFlipper						= null;
	private ImageView moreImageView						= null;
	
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_team_info);
        
        viewFlipper		= (ViewFlipper) findViewById(R.id.teamViewFlipper);        
        moreImageView	= (ImageView) findViewById(R.id.moreImageView);
        moreImageView.setOnClickListener(moreImageViewClick);
        
        gestureDetector 	= new GestureDetector(this);
        // The incoming view slides from one screen width to the right back to its place, and the
        // outgoing one from its place to one width to the left, both over 500 ms. On a 720-pixel
        // display that is 720 to 0 and 0 to -720.
        translateAnimation	= new TranslateAnimation(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        translateAnimation2	= new TranslateAnimation(0, -getWindowManager().getDefaultDisplay().getWidth(), 0, 0);
        
        translateAnimation.setDuration(500);
        translateAnimation2.setDuration(500);
        
        // The flipper plays these on every showNext, so the out animation's listener, set in the
        // click and fling handlers, fires at the end of each switch.
        viewFlipper.setInAnimation(translateAnimation);
        viewFlipper.setOutAnimation(translateAnimation2);
        
        if(getIntent().getExtras() != null)
        {        
        	if(getIntent().getExtras().containsKey("nom")) 
        	{
        		this.setTitle(getIntent().getExtras().getString("nom").trim());
        		// Comparison trims the extra and lower-cases both sides, so "maroc" and " Maroc "
        		// both pick the Maroc pair.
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
        // Feeds the WebView's touches to the detector, and whatever the detector does not consume
        // still reaches the WebView, because onDown returns false.
        descriptionView.setOnTouchListener(new View.OnTouchListener() 
        {
            public boolean onTouch(View v, MotionEvent event) 
            {
                return gestureDetector.onTouchEvent(event);
            }
        });
        
        descriptionView.getSettings().setAllowFileAccess(true);
        
        if(url != null){ descriptionView.loadUrl(url); }
        
        // Nothing is loaded here yet; this view is filled from urlinfo only after the first
        // switch.
        descriptionView2	= (WebView) findViewById(R.id.teamWebView2);
        descriptionView2.getSettings().setAllowFileAccess(true);
        descriptionView2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Inflates the menu resource for this screen and returns true so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.activity_one_team_info, menu);
        return true;
    }
    
    private View.OnClickListener moreImageViewClick = new View.OnClickListener() 
    {      
        // showNext wraps to the first child after the last, so repeated taps cycle through the
        // flipper's children.
        public void onClick(View v) 
        {
            viewFlipper.showNext();
            // setAnimationListener replaces any earlier listener, so each tap or fling leaves one
            // listener, and its onAnimationEnd loads urlinfo again each time.
            translateAnimation2.setAnimationListener(new Animation.AnimationListener() 
            {
                public void onAnimationStart(Animation animation) {}
                public void onAnimationRepeat(Animation animation) {}
                public void onAnimationEnd(Animation animation) 
                {
                    // The null check keeps an unknown team from loading anything into the second
                    // WebView.
                    if(urlinfo != null) descriptionView2.loadUrl(urlinfo);
                }
            });
        }
    };
    
    public boolean onDown(MotionEvent e) 
    {
    	return false;
    }

    /**
     * Only a leftward fling counts: e2 must lie left of e1 by more than half the display width. On
     * a 1080-pixel display a move from x=1000 to x=400 (600) switches, while a rightward fling of
     * any length is ignored.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
    {
        if(e2.getRawX() < e1.getRawX() && e1.getRawX() - e2.getRawX() > (getWindowManager().getDefaultDisplay().getWidth() / 2))        	
        {
            viewFlipper.showNext();
            translateAnimation2.setAnimationListener(new Animation.AnimationListener() 
            {
                public void onAnimationStart(Animation animation) {}
                public void onAnimationRepeat(Animation animation) {}
                public void onAnimationEnd(Animation animation) 
                {
                    if(urlinfo != null) descriptionView2.loadUrl(urlinfo);
                }
            });
        }
        // Every fling is reported as consumed, whether or not it switched views.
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
     * Returns true once any network from ConnectivityManager is CONNECTED, and false for a null
     * array or when no entry is connected.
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
     * Unlike SlidingTeamInfoActivity, every touch that reaches the activity is passed to the
     * detector, with no region check.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        return this.gestureDetector.onTouchEvent(event);
    }

}
