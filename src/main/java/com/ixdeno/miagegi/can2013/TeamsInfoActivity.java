/*
 * Lists the teams with their names, trainers, victories and icons from parallel resource arrays,
 * and opens TeamInfoActivity for the tapped team by passing its name in the "nom" extra.
 */
package com.ixdeno.miagegi.can2013;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixdeno.miagegi.can2013.adapters.ImageTextListViewAdapter;

public class TeamsInfoActivity extends ListActivity {
    
	private String[] countries;
	private String[] trainers;
	private String[] victory;
	private Intent intent				= null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info);
        countries					= this.getResources().getStringArray(R.array.country_names);
        trainers					= this.getResources().getStringArray(R.array.country_trainers);
        victory						= this.getResources().getStringArray(R.array.country_victory);
        this.getResources().getIntArray(R.array.country_icons);        
        TypedArray icons 			= this.getResources().obtainTypedArray(R.array.country_icons);
        
        // The four arrays are read index for index, so row i shows countries[i] with the i-th
        // trainer, victory and icon.
        setListAdapter(new ImageTextListViewAdapter(this, R.layout.image_text_adapter, countries, trainers, victory, icons));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getMenuInflater().inflate(R.menu.activity_team_info, menu);
        return true;
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) 
    {    
    	if(position >= 0)
    	{
    		// countries[position] is sent unchanged. TeamInfoActivity trims and lower-cases it
    		// before matching, so the array text only needs to match its names up to case and
    		// surrounding spaces.
    		intent	= new Intent(this, TeamInfoActivity.class);
    		intent.putExtra("nom", countries[position]);
    		startActivity(intent);
    	}
    }
    
    public void makeToast(CharSequence message)
    {
    	Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
