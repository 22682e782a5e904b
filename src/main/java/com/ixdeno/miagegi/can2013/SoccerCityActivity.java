package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

public class SoccerCityActivity extends Activity {
    
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soccer_city);
        
        WebView descriptionView 	= (WebView) findViewById(R.id.soccerCityTextView);
        descriptionView.getSettings().setAllowFileAccess(true);
        descriptionView.loadUrl("file:///android_res/raw/soccer_city.html"); 		
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.activity_soccer_city, menu);
        return true;
    }
}
