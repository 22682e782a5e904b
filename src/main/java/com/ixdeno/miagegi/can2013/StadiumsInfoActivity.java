/*
 * Lists the stadiums from the stadium_names and stadium_icons resources through StadiumAdapter and
 * opens a separate detail activity for the tapped row. The row position alone selects the
 * activity, so the order of stadium_names has to match the branches in onListItemClick.
 */
package com.ixdeno.miagegi.can2013;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixdeno.miagegi.can2013.adapters.StadiumAdapter;

public class StadiumsInfoActivity extends ListActivity {
    
	private String[] _options 	= null;
	private Intent intent		= null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadiums_info);
        Context _ctx = this.getApplicationContext();
        
        _options					= this.getResources().getStringArray(R.array.stadium_names);        
        TypedArray icons			= this.getResources().obtainTypedArray(R.array.stadium_icons);
                
        // The adapter gets the application context, the row layout, and the names and icons as
        // parallel arrays read index for index.
        setListAdapter(new StadiumAdapter(_ctx, R.layout.stadium_adapter, _options, icons));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.activity_stadiums_info, menu);
        return true;
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) 
    {    
    	// Cleared first so a row past the fifth, which matches no branch, starts nothing rather
    	// than reopening the previous click's activity.
    	intent 									= null;
    	
    	if(position == 0) // SoccerCity Joburg
    		intent								= new Intent(this, SoccerCityActivity.class);
    	else if(position == 1) // Nelson Mandela Bay
    		intent								= new Intent(this, NelsonMandelaBayActivity.class);
    	else if(position == 2) // Royal Bafokeng
    		intent								= new Intent(this, RoyalBafokengActivity.class);
    	else if(position == 3) // Mbombela
    		intent								= new Intent(this, MbombelaActivity.class);
    	else if(position == 4) // Moses Mabhida
    		intent								= new Intent(this, MosesMabhidaActivity.class);
    	    	
    	if(intent != null) startActivity(intent);
    }
    
    public void makeToast(CharSequence message)
    {
    	Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
