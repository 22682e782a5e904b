/*
 * Shows the team buttons and opens the team screen for the one pressed. onCreate gathers sixteen
 * ImageButtons and gives each the same click listener. The listener turns the pressed button's id
 * into an index into the country_names string array and sends that name as the "nom" extra to
 * SlidingTeamInfoActivity. The switch order must match the order of names in that array, or a
 * button opens the wrong team.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Activité d'affichage des équipes de la CAN 2013
 */
public class CountriesActivity extends Activity {
	private List<ImageButton> buttons = null;
	/**
	 * Read from resources and indexed 0 to 15 by the click switch, so the array needs at least
	 * sixteen names.
	 */
	private String[] countries = null;
	/**
	 * Replaced on every click, so it holds only the last intent started.
	 */
	private Intent intent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_countries);
		
		this.countries = getResources().getStringArray(R.array.country_names);
		// Used only to attach the listener; the order of ids here does not decide the index.
		this.buttons = new ArrayList<ImageButton>();
		this.buttons.add((ImageButton)findViewById(R.id.afsudButton));
		this.buttons.add((ImageButton)findViewById(R.id.algerieButton));
		this.buttons.add((ImageButton)findViewById(R.id.angolaButton));
		this.buttons.add((ImageButton)findViewById(R.id.burkinaButton));
		this.buttons.add((ImageButton)findViewById(R.id.capvertButton));
		this.buttons.add((ImageButton)findViewById(R.id.civButton));
		this.buttons.add((ImageButton)findViewById(R.id.ethiopieButton));
		this.buttons.add((ImageButton)findViewById(R.id.ghanaButton));
		this.buttons.add((ImageButton)findViewById(R.id.maliButton));
		this.buttons.add((ImageButton)findViewById(R.id.marocButton));
		this.buttons.add((ImageButton)findViewById(R.id.nigerButton));
		this.buttons.add((ImageButton)findViewById(R.id.nigeriaButton));
		this.buttons.add((ImageButton)findViewById(R.id.rdcButton));
		this.buttons.add((ImageButton)findViewById(R.id.togoButton));
		this.buttons.add((ImageButton)findViewById(R.id.tunisieButton));
		this.buttons.add((ImageButton)findViewById(R.id.zambieButton));
		
		// buttonClickListener is declared below, but field initializers run before onCreate, so it
		// is already set here.
		for(ImageButton button : this.buttons) {
			button.setOnClickListener(this.buttonClickListener);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any id the switch does not list keeps 0 and opens the first country.
			int position = 0;
			
			// Example: the Ghana button gives 7, so countries[7] is sent as "nom".
			switch(v.getId()) {
				case R.id.afsudButton:
					position = 0;
					break;
				case R.id.algerieButton:
					position = 1;
					break;
				case R.id.angolaButton:
					position = 2;
					break;
				case R.id.burkinaButton:
					position = 3;
					break;
				case R.id.capvertButton:
					position = 4;
					break;
				case R.id.civButton:
					position = 5;
					break;
				case R.id.ethiopieButton:
					position = 6;
					break;
				case R.id.ghanaButton:
					position = 7;
					break;
				case R.id.maliButton:
					position = 8;
					break;
				case R.id.marocButton:
					position = 9;
					break;
				case R.id.nigerButton:
					position = 10;
					break;
				case R.id.nigeriaButton:
					position = 11;
					break;
				case R.id.rdcButton:
					position = 12;
					break;
				case R.id.togoButton:
					position = 13;
					break;
				case R.id.tunisieButton:
					position = 14;
					break;
				case R.id.zambieButton:
					position = 15;
					break;
			}
			
			CountriesActivity.this.intent = new Intent(CountriesActivity.this, SlidingTeamInfoActivity.class);
			CountriesActivity.this.intent.putExtra("nom", CountriesActivity.this.countries[position]);
			startActivity(CountriesActivity.this.intent);
		}
	}; 
}
