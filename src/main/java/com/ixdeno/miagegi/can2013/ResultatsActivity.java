/*
 * Shows the tournament day by day. It maps today's date to a day number, then sets the phase and
 * date labels. It lists that day's pairings with their flags, and next and previous buttons step
 * between days. currentPosition picks the date label and currentDay picks the team array, and both
 * buttons move them together. On group days it also fills the standings table for one group. When
 * a network is connected, it loads a score feed on a worker thread and keeps its results in the
 * static scoreMatch. It then tallies points, wins, draws, losses and goals on the UI thread.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixdeno.miagegi.can2013.adapters.ResultListViewAdapter;
import com.ixdeno.miagegi.can2013.data.Phases;
import com.ixdeno.miagegi.can2013.google.feed.api.lib.Entry;
import com.ixdeno.miagegi.can2013.google.feed.api.lib.Feed;
import com.ixdeno.miagegi.can2013.google.feed.api.lib.FeedService;
import com.ixdeno.miagegi.can2013.rss.feed.lib.ScoreMatch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResultatsActivity extends Activity {
	/**
	 * Holds the two flag images, the two team labels and the score label of one result row; every
	 * field starts null until a row is filled.
	 */
	public static class ItemListViewHolder{
		public ImageView flag1=null;
		public ImageView flag2=null;
		public TextView 
			team1=null,
			team2=null,
			score=null;
	}

	/**
	 * Static, so the last loaded feed outlives this activity; only the worker thread in
	 * getScoresFormService writes it.
	 */
	public static Feed scoreFeed=null;
	/**
	 * Shared list of result lines, created on the first load and never reset here, so results from
	 * earlier loads stay and an identical line is not added twice.
	 */
	public static ScoreMatch scoreMatch=null;

	private TabHost tabHost=null;
	/**
	 * Rebuilt on each UpdateListView call: team i of the day's array goes to teamsLeft when i is
	 * even and to teamsRight when i is odd.
	 */
	private List<String> teamsLeft,teamsRight,teamLeftScore,teamRightScore;
	/**
	 * These start values are replaced by arrays built from the day's teams on the first
	 * UpdateListView call.
	 */
	private int flagsLeft[]={R.drawable.civ,R.drawable.angola},
			flagsRight[]={R.drawable.togo,R.drawable.nigeria};
	/**
	 * Filled from string resources in onCreate; each knockout date array is indexed by
	 * currentPosition minus the first day of its phase.
	 */
	private String[] phasesName=null,
			datePhasesPoules=null,
			dateQuartFinale=null,
			dateDemiFinale=null,
			dateClassement=null,
			dateFinale=null,
			pouleA=null,
			pouleB=null,
			pouleC=null,
			pouleD=null;
	private List<ScoreMatch> scores = null;

	/*************************ListViewResultPhasePoule******************************/
	private Button previousButton=null, nextButton=null;
	private TextView phaseTextView=null, dateTextView=null;
	/**
	 * currentPosition (0 to 16) picks the phase and date label, while currentDay picks the Day_
	 * team array and decides whether the group table is filled. Both start at the same day number,
	 * and each button click moves both by one.
	 */
	private int currentPosition=0,currentDay=0;
	private boolean firstSemiFinal=true;
	private ListView listView=null;
	private ResultListViewAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_resultats);

		// The resource arrays are read once here, but FillRankingArrayByGroup reads the group
		// arrays from resources again instead of from these fields.
		phasesName=getResources().getStringArray(R.array.Phases);
		datePhasesPoules=getResources().getStringArray(R.array.PhasesDePoules);
		dateQuartFinale=getResources().getStringArray(R.array.QuartsDeFinales);
		dateDemiFinale=getResources().getStringArray(R.array.DemiFinales);
		dateClassement=getResources().getStringArray(R.array.ClassementFinales);
		dateFinale=getResources().getStringArray(R.array.Finales);
		teamsLeft=new ArrayList<String>();
		teamsRight=new ArrayList<String>();
		teamLeftScore=new ArrayList<String>();
		teamRightScore=new ArrayList<String>();
		// Day number 0 to 16 from today's date; obtainTeamsBoth reads it, so it must be set before
		// the first UpdateListView call below.
		currentDay=SelectRightDate();
		pouleA=getResources().getStringArray(R.array.pouleA);
		pouleB=getResources().getStringArray(R.array.pouleB);
		pouleC=getResources().getStringArray(R.array.pouleC);
		pouleD=getResources().getStringArray(R.array.pouleD);

		//List View
		listView=(ListView)findViewById(R.id.resultListView);

		//Buttons
		nextButton=(Button)findViewById(R.id.nextResultsButton);
		previousButton=(Button)findViewById(R.id.previousResultsButton);

		//Text View
		phaseTextView=(TextView)findViewById(R.id.phaseTextView);
		dateTextView=(TextView)findViewById(R.id.dateTextView);

		//Recuperation du type de phase
		switch(obtainPhase()){
		case Poules : 

			phaseTextView.setText(phasesName[0]);
			// Group days map straight to an index of datePhasesPoules; a date outside the
			// tournament gives 0, and then the previous button starts disabled.
			currentPosition=SelectRightDate();
			dateTextView.setText(datePhasesPoules[currentPosition]);

			if(currentPosition==0)
				previousButton.setEnabled(false);

			break; 
		case QuartFinale : 	

			phaseTextView.setText(phasesName[1]);

			// currentPosition keeps the day (12 to 16), as the buttons read it. Each knockout
			// phase's date array is indexed from its own first day. Day 12 gives
			// dateQuartFinale[0] and day 13 gives [1], while days 14, 15 and 16 each give index 0
			// of their own array.
			currentPosition=SelectRightDate();

			dateTextView.setText(dateQuartFinale[currentPosition-12]);

			break;	
		case DemiFinale : 	

			phaseTextView.setText(phasesName[2]);

			currentPosition=SelectRightDate();

			dateTextView.setText(dateDemiFinale[currentPosition-14]);

			break;	
		case Classement : 	

			phaseTextView.setText(phasesName[3]);

			currentPosition=SelectRightDate();

			dateTextView.setText(dateClassement[currentPosition-15]);

			break;	
		case Finale : 	

			phaseTextView.setText(phasesName[4]);

			currentPosition=SelectRightDate();

			dateTextView.setText(dateFinale[currentPosition-16]);
			// The last day: no next one.
			nextButton.setEnabled(false);

			break;	
		}

		// Built after the labels are set; on days 12 to 16 obtainTeamsBoth returns an empty list,
		// so the adapter gets empty team and flag arrays.
		listView.setAdapter(UpdateListView());

		nextButton.setOnClickListener(nextResultButtonListener);
		previousButton.setOnClickListener(previousResultButtonListener);

		// Only group days, 0 to 11, have a standings table to fill.
		if(currentDay<12)
			FillRankingArrayByGroup();
	}

	/**
	 * Sets the nine standings header labels, the group name and the column titles, to black.
	 */
	private void applyThemeBlack(){
		((TextView)findViewById(R.id.groupeTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.jTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.vTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.nTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.dbTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.bpTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.cTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.dTextView)).setTextColor(Color.parseColor("#000000"));
		((TextView)findViewById(R.id.ptsTextView)).setTextColor(Color.parseColor("#000000"));
	}
	/**
	 * Sets the same nine header labels as applyThemeBlack to the color #FFFFE1.
	 */
	private void applyThemeWhite(){
		((TextView)findViewById(R.id.groupeTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.jTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.vTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.nTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.dbTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.bpTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.cTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.dTextView)).setTextColor(Color.parseColor("#FFFFE1"));
		((TextView)findViewById(R.id.ptsTextView)).setTextColor(Color.parseColor("#FFFFE1"));
	}


	/**************************************************************************************************
	 ***************************  Methodes Outils  ****************************************************
	 **************************************************************************************************/

	private ResultListViewAdapter UpdateListView(){

		// The lists are reused across calls, so they are cleared before refilling; obtainTeamsBoth
		// rebuilds the day's list from resources on every call inside the loop.
		teamsLeft.clear();
		teamsRight.clear();
		teamLeftScore.clear();
		teamRightScore.clear();
		for (int i = 0; i < obtainTeamsBoth().size(); i++) {
			if(i%2==0)
				teamsLeft.add(obtainTeamsBoth().get(i));
			else
				teamsRight.add(obtainTeamsBoth().get(i));
		}
		// Flags are split like the teams, even indices left and odd right, so flag i lines up with
		// team i only when each team name matches exactly one flag keyword. With four teams and
		// four flags, flagsLeft gets flags 0 and 2 and flagsRight gets flags 1 and 3.
		flagsLeft=new int[obtainTeamsFlags().length/2];
		flagsRight=new int[flagsLeft.length];

		int x=0,y=0;
		for (int i = 0; i < obtainTeamsFlags().length; i++) {
			if(i%2==0)
				flagsLeft[x++]=obtainTeamsFlags()[i];
			else
				flagsRight[y++]=obtainTeamsFlags()[i];
		}

		teamLeftScore.add("3");
		teamLeftScore.add("2");
		teamRightScore.add("0");
		teamRightScore.add("1");

		// A new adapter is returned each time, and the callers install it with setAdapter in place
		// of the previous one.
		return new ResultListViewAdapter(ResultatsActivity.this,teamsLeft,teamsRight,teamLeftScore,teamRightScore,flagsLeft, flagsRight);
	}


	/**
	 * Advances one day. The branch depends on the next position: 1 to 11 stay in the groups, 12
	 * and 13 are quarter-finals, 14 is the semi-final, 15 is classification and 16 is the final.
	 */
	private View.OnClickListener nextResultButtonListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			//Next
			if((currentPosition+1) >= 0 && (currentPosition+1) < 12 ){
				phaseTextView.setText(phasesName[0]);
				dateTextView.setText(datePhasesPoules[++currentPosition]);
			}else if((currentPosition+1) < 14){
				phaseTextView.setText(phasesName[1]);
				// From 11 the step lands on 12 and shows dateQuartFinale[0]. From 12 the else
				// branch shows dateQuartFinale[1] and sets 13 directly, which is the same as 12 +
				// 1.
				if(currentPosition==11)
					dateTextView.setText(dateQuartFinale[++currentPosition-12]);
				else{
					dateTextView.setText(dateQuartFinale[currentPosition-11]);
					currentPosition=13;//Hack pour la deuxieme date

				}
			}else if((currentPosition+1) < 15){
				phaseTextView.setText(phasesName[2]);
				dateTextView.setText(dateDemiFinale[++currentPosition-14]);
			}else if((currentPosition+1) < 16){
				phaseTextView.setText(phasesName[3]);
				dateTextView.setText(dateClassement[++currentPosition-15]);
			}else{
				phaseTextView.setText(phasesName[4]);
				dateTextView.setText(dateFinale[++currentPosition-16]);
				nextButton.setEnabled(false);
			}

			// Any step forward leaves the position above 0, so previous is enabled again.
			if(currentPosition>0)
				previousButton.setEnabled(true);

			// Kept in step with currentPosition so obtainTeamsBoth loads the new day's teams; past
			// 11 it returns an empty list.
			currentDay++;

			listView.setAdapter(UpdateListView());

			if(currentDay<12)
				FillRankingArrayByGroup();

		}
	};

	/**
	 * Steps back one day, mirroring the next listener; the branch depends on the position it moves
	 * to.
	 */
	private View.OnClickListener previousResultButtonListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			//Previous
			if((currentPosition-1) >= 0 && (currentPosition-1) < 12 ){
				phaseTextView.setText(phasesName[0]);
				dateTextView.setText(datePhasesPoules[--currentPosition]);

				if(currentPosition==0)
					previousButton.setEnabled(false);

			}else if((currentPosition-1) >= 12 && (currentPosition-1) < 14){
				phaseTextView.setText(phasesName[1]);
				// From 14 the step lands on 13 and shows dateQuartFinale[1]. From 13 the else
				// branch shows dateQuartFinale[0] and sets 12.
				if(currentPosition==14)
					dateTextView.setText(dateQuartFinale[--currentPosition-12]);
				else{
					dateTextView.setText(dateQuartFinale[currentPosition-13]);
					currentPosition=12;//Hack pour la deuxieme date

				}
			}else if((currentPosition-1) >= 14 && (currentPosition-1) < 15){
				phaseTextView.setText(phasesName[2]);
				dateTextView.setText(dateDemiFinale[--currentPosition-14]);
			}else if((currentPosition-1) >= 15 && (currentPosition-1) < 16){
				phaseTextView.setText(phasesName[3]);
				dateTextView.setText(dateClassement[--currentPosition-15]);
			}else if((currentPosition-1) >= 16 ){
				phaseTextView.setText(phasesName[4]);
				dateTextView.setText(dateFinale[--currentPosition-16]);
				nextButton.setEnabled(true);
			}

			// Every step back leaves the position at 15 or below, so next is enabled again,
			// including after leaving the final day.
			if(currentPosition<=16)
				nextButton.setEnabled(true);

			currentDay--;


			listView.setAdapter(UpdateListView());
			if(currentDay<12)
				FillRankingArrayByGroup();

		}
	};


	/**
	 * Maps today's day and month to a day number. 20 to 30 January give 1 to 11. February days go
	 * through ranges checked in order: 1 or 2 give 12, 3 gives 13, 4 to 6 give 14, 7 to 9 give 15
	 * and 10 gives 16. The year is ignored, and every other date, 31 January included, gives 0.
	 * For 5 February (day 5, month 2), the first two February tests fail and day<=6 matches,
	 * giving 14.
	 */
	private int SelectRightDate(){
		int currentday=0;
		Date today = new Date();
		//25/08/09
		SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yy");
		// The dd/MM/yy pattern puts the day at characters 0 and 1 and the month at 3 and 4, which
		// the two substring calls below read.
		String todayDate = formater.format(today);

		//Debut des phases de poules
		int day = Integer.valueOf(todayDate.substring(0,2));
		int month = Integer.valueOf(todayDate.substring(3,5));
		//Date du Debut : 20 Janvier
		if(day==20 && month==1)
			currentday = 1;
		else if(day==21 && month==1)
			currentday = 2;
		else if(day==22 && month==1)
			currentday = 3;
		else if(day==23 && month==1)
			currentday = 4;
		else if(day==24 && month==1)
			currentday = 5;
		else if(day==25 && month==1)
			currentday = 6;
		else if(day==26 && month==1)
			currentday = 7;
		else if(day==27 && month==1)
			currentday = 8;
		else if(day==28 && month==1)
			currentday = 9;
		else if(day==29 && month==1)
			currentday = 10;
		else if(day==30 && month==1)
			currentday = 11;

		else if(day<=2 && month==2)
			currentday = 12;
		else if(day==3 && month==2)
			currentday = 13;
		else if(day<=6 && month==2)
			currentday = 14;
		else if(day<=9 && month==2)
			currentday = 15;
		else if(day<=10 && month==2)
			currentday = 16;

		else if(day>19 && month==1)
			return 0;

		return currentday;
	}

	/**
	 * Turns the day number into a phase: below 12 is the groups, 12 and 13 are quarter-finals, 14
	 * is the semi-final, 15 is classification and anything higher is the final.
	 */
	private Phases obtainPhase(){
		Phases currentPhase=null;
		int currentday = SelectRightDate();

		if(currentday < 12)
			currentPhase=Phases.Poules;
		else if(currentday < 14)
			currentPhase=Phases.QuartFinale;
		else if(currentday < 15)
			currentPhase=Phases.DemiFinale;
		else if(currentday < 16)
			currentPhase=Phases.Classement;
		else
			currentPhase=Phases.Finale;

		return currentPhase;
	}


	/**
	 * Scans the day's team names and, for each keyword a name contains (ignoring case), appends
	 * that flag's drawable id. A name that matches no keyword adds nothing, and a name that
	 * matches several adds several, which shifts the pairing made in UpdateListView.
	 */
	private int[] obtainTeamsFlags(){
		List<String> flagsTemp=new ArrayList<String>();
		int[] flags=null;

		for (String equipe : obtainTeamsBoth()) {
			if(equipe.toLowerCase().contains("S.A".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.afsud));
			if(equipe.toLowerCase().contains("Algérie".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.algerie));
			if(equipe.toLowerCase().contains("Angola".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.angola));
			if(equipe.toLowerCase().contains("B.F".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.burkina));
			if(equipe.toLowerCase().contains("Cap-vert".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.capvert));
			if(equipe.toLowerCase().contains("C.I".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.civ));
			if(equipe.toLowerCase().contains("Ethiopie".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.ethiopie));
			if(equipe.toLowerCase().contains("Ghana".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.ghana));
			if(equipe.toLowerCase().contains("Mali".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.mali));
			if(equipe.toLowerCase().contains("Maroc".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.maroc));
			if(equipe.toLowerCase().contains("Niger".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.niger));
			if(equipe.toLowerCase().contains("Nigéria".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.nigeria));
			if(equipe.toLowerCase().contains("R.D.C".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.rdc));
			if(equipe.toLowerCase().contains("Togo".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.togo));
			if(equipe.toLowerCase().contains("Tunisie".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.tunisie));
			if(equipe.toLowerCase().contains("Zambie".toLowerCase()))
				flagsTemp.add(String.valueOf(R.drawable.zambie));
		}

		// The ids were kept as strings, so each one is parsed back to int; an empty team list
		// gives an empty array.
		flags = new int[flagsTemp.size()];
		for (int i = 0; i < flagsTemp.size(); i++) {
			flags[i]=Integer.valueOf(flagsTemp.get(i));
		}
		return flags;
	}

	/**
	 * @description Obtenir les equipes qui joue dans le block selectionner 
	 * @return
	 */
	private List<String> obtainTeamsBoth(){
		List<String> teams=new ArrayList<String>();
		// currentDay 0 to 11 loads Day_1 to Day_12, one resource array per value; any other value,
		// such as a knockout day, leaves the list empty. Names come in pairs, and UpdateListView
		// splits each pair into left and right.
		if(currentDay+1 ==1){
			for (String team : getResources().getStringArray(R.array.Day_1)) {
				teams.add(team);
			}				
		}else if(currentDay+1 ==2){
			for (String team : getResources().getStringArray(R.array.Day_2)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==3){
			for (String team : getResources().getStringArray(R.array.Day_3)) {
				teams.add(team);
			}
		}else if(currentDay +1 ==4){
			for (String team : getResources().getStringArray(R.array.Day_4)) {
				teams.add(team);
			}
		}else if(currentDay +1 ==5){
			for (String team : getResources().getStringArray(R.array.Day_5)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==6){
			for (String team : getResources().getStringArray(R.array.Day_6)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==7){
			for (String team : getResources().getStringArray(R.array.Day_7)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==8){
			for (String team : getResources().getStringArray(R.array.Day_8)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==9){
			for (String team : getResources().getStringArray(R.array.Day_9)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==10){
			for (String team : getResources().getStringArray(R.array.Day_10)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==11){
			for (String team : getResources().getStringArray(R.array.Day_11)) {
				teams.add(team);
			}
		}else if(currentDay+1 ==12){
			for (String team : getResources().getStringArray(R.array.Day_12)) {
				teams.add(team);
			}
		}
		return teams;
	}


	/**
	 * Picks the group with a member playing on the current day, then shows the group's name and
	 * four teams. It puts SelectRightDate()+1 in the played column until scores arrive, then
	 * starts the score load if a network is connected.
	 */
	private void FillRankingArrayByGroup(){

		String[] matches = null;

		//TODO hack à revoir
		if(obtainTeamsBoth().contains(getResources().getStringArray(R.array.pouleA)[1])){ // equipe en seconde position dans la poule
			matches = getResources().getStringArray(R.array.pouleA);
			((TextView)findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(R.array.poules)[0]);		
		}else if(obtainTeamsBoth().contains(getResources().getStringArray(R.array.pouleB)[0])){
			matches = getResources().getStringArray(R.array.pouleB);
			((TextView)findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(R.array.poules)[1]);
		}else if(obtainTeamsBoth().contains(getResources().getStringArray(R.array.pouleC)[3])){
			matches = getResources().getStringArray(R.array.pouleC);
			((TextView)findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(R.array.poules)[2]);
		}else if(obtainTeamsBoth().contains(getResources().getStringArray(R.array.pouleD)[2])){
			matches = getResources().getStringArray(R.array.pouleD);
			((TextView)findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(R.array.poules)[3]);
		}

		((TextView)findViewById(R.id.team1_TextView)).setText(matches[0]);		
		((TextView)findViewById(R.id.team2_TextView)).setText(matches[1]);		
		((TextView)findViewById(R.id.team3_TextView)).setText(matches[2]);		
		((TextView)findViewById(R.id.team4_TextView)).setText(matches[3]);		

		//Number of day
		((TextView)findViewById(R.id.team1_jTextView)).setText(String.valueOf(SelectRightDate()+1));		
		((TextView)findViewById(R.id.team2_jTextView)).setText(String.valueOf(SelectRightDate()+1));		
		((TextView)findViewById(R.id.team3_jTextView)).setText(String.valueOf(SelectRightDate()+1));		
		((TextView)findViewById(R.id.team4_jTextView)).setText(String.valueOf(SelectRightDate()+1));		

		// Without a connected network, the table keeps only the names and the placeholder played
		// count.
		if(checkConnectionState())
			getScoresFormService("http://www.matchendirect.fr/rss/foot-qualifications-can-coupe-afrique-c1792.xml");
	}


	/**
	 * Methode pour connaitre l'etat du réseau
	 */
	private boolean checkConnectionState(){
		// Returns true at the first network the system reports in the CONNECTED state; a null
		// array or no connected entry gives false.
		ConnectivityManager connecManager = 
				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfoArray = connecManager.getAllNetworkInfo();

		if(netInfoArray!=null){
			for(int i=0; i<netInfoArray.length; i++){
				if(netInfoArray[i].getState()==NetworkInfo.State.CONNECTED)
					return true;
			}
		}
		return false;
	}


	private void getScoresFormService(String url1){
		// Starts the feed request; the worker below learns it has finished only when
		// FeedService.feedResult becomes non-null.
		FeedService.getFeedFromUrl(url1);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Spins on the worker thread, not the UI thread, until a result is set.
				while(FeedService.feedResult==null)
				{}

				scoreFeed=FeedService.feedResult;
				// Cleared after it is taken, so the next request waits for its own result instead
				// of reusing this one.
				FeedService.feedResult=null;

				if(scoreMatch == null){
					scoreMatch=new ScoreMatch();
				}

				// A feed that could not be loaded has no entries: no result is added then.
				for (Entry e : scoreFeed.getEntries() == null ? new Entry[0] : scoreFeed.getEntries()) {
					// Only titles holding both the prefix and a final score are kept, with the
					// prefix cut off, so "CAN 2013 - Qualification : Mali - Togo (score final :
					// 2-1)" is stored as "Mali - Togo (score final : 2-1)".
					if(e.getTitle().contains("CAN 2013 - Qualification : ")
							&&
							e.getTitle().contains("(score final : "))
					{
						String result=e.getTitle().substring("CAN 2013 - Qualification : ".length());
						if(!scoreMatch.getResults().contains(result))
							scoreMatch.addResult(result);
					}
				}

				// View updates must run on the UI thread, so the tally is posted there once the
				// results are collected.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FillArrayScore();
					}
				});
			}
		})
		.start();
	}

	/**
	 * Builds the standings from scoreMatch for the four teams shown in the table, in row order, so
	 * index j of each array feeds row j+1.
	 */
	private void FillArrayScore(){
		List<String> teams=new ArrayList<String>();
		teams.add((String)((TextView)findViewById(R.id.team1_TextView)).getText());		
		teams.add((String)((TextView)findViewById(R.id.team2_TextView)).getText());		
		teams.add((String)((TextView)findViewById(R.id.team3_TextView)).getText());		
		teams.add((String)((TextView)findViewById(R.id.team4_TextView)).getText());	

		int teamsPts[]=new int[4],
				teamsDB[]=new int[4],
				teamsBP[]=new int[4],
				teamsC[]=new int[4],
				teamsD[]=new int[4],
				teamsN[]=new int[4],
				teamsV[]=new int[4],
				teamsJ[]=new int[4];

		int j=0;
		for (String teamName : teams) { 
			// Short names from the table are swapped for the longer forms looked for in result
			// lines; other names are matched as they are.
			if(teamName.equals("S.A"))
				teamName="Afrique du Sud";
			else if(teamName.equals("R.D.C"))
				teamName="RD Congo";
			else if(teamName.equals("C.I"))
				teamName="Cote d'Ivoire";
			else if(teamName.equals("B.F"))
				teamName="Burkina Faso";			

			for (String line : scoreMatch.getResults()) {
				// Any result line containing the name counts as one match played by that team.
				if(line.contains(teamName)){
					//(score final : 0-1)
					int teamRightPts,teamLeftPts;
					// teamRightPts is the number between "(score final : " and the last "-", the
					// goals of the team listed first. teamLeftPts runs from after the last "-" up
					// to the closing parenthesis, the goals of the team listed second. For "(score
					// final : 2-1)" they are 2 and 1.
					teamRightPts = Integer.valueOf(line.substring(line.indexOf("(score final : ")+
							"(score final : ".length() ,
							line.lastIndexOf("-")));
					teamLeftPts = Integer.valueOf(line.substring(
							line.lastIndexOf("-")+1,
							line.length()-1));

					teamsJ[j]++;

					//C'est la premiere equipe (a Gauche)
					if(line.startsWith(teamName)){
						if(teamRightPts>teamLeftPts){
							teamsPts[j]+=3;
							teamsV[j]++;
						}else if(teamRightPts==teamLeftPts){
							teamsPts[j]+=1;
							teamsN[j]++;
						}else{
							teamsD[j]++;
						}

						Log.i(line,teamName+"-Left");


						teamsBP[j]+=teamRightPts;
						teamsC[j]+=teamLeftPts;
					}else{// Elle est à Droite
						if(teamLeftPts>teamRightPts){
							teamsPts[j]+=3;
							teamsV[j]++;
						}else if(teamLeftPts==teamRightPts){
							teamsPts[j]+=1;
							teamsN[j]++;
						}else{
							teamsD[j]++;
						}

						Log.i(line,teamName+"-Right");

						teamsBP[j]+=teamLeftPts;
						teamsC[j]+=teamRightPts;
					}

					// Recomputed after each counted line, so it always equals goals scored minus
					// goals conceded so far; Togo's example ends at -1.
					teamsDB[j]=teamsBP[j]-teamsC[j];
				}//fin de est ce une bonne ligne ?
			}
			// Moves to the next table row, whether or not any line matched this team.
			j++;
		}

		((TextView)findViewById(R.id.team1_ptsTextView)).setText(String.valueOf(teamsPts[0]));		
		((TextView)findViewById(R.id.team2_ptsTextView)).setText(String.valueOf(teamsPts[1]));	
		((TextView)findViewById(R.id.team3_ptsTextView)).setText(String.valueOf(teamsPts[2]));	
		((TextView)findViewById(R.id.team4_ptsTextView)).setText(String.valueOf(teamsPts[3]));	

		((TextView)findViewById(R.id.team1_vTextView)).setText(String.valueOf(teamsV[0]));		
		((TextView)findViewById(R.id.team2_vTextView)).setText(String.valueOf(teamsV[1]));	
		((TextView)findViewById(R.id.team3_vTextView)).setText(String.valueOf(teamsV[2]));	
		((TextView)findViewById(R.id.team4_vTextView)).setText(String.valueOf(teamsV[3]));	

		((TextView)findViewById(R.id.team1_nTextView)).setText(String.valueOf(teamsN[0]));		
		((TextView)findViewById(R.id.team2_nTextView)).setText(String.valueOf(teamsN[1]));	
		((TextView)findViewById(R.id.team3_nTextView)).setText(String.valueOf(teamsN[2]));	
		((TextView)findViewById(R.id.team4_nTextView)).setText(String.valueOf(teamsN[3]));	

		((TextView)findViewById(R.id.team1_dTextView)).setText(String.valueOf(teamsD[0]));		
		((TextView)findViewById(R.id.team2_dTextView)).setText(String.valueOf(teamsD[1]));	
		((TextView)findViewById(R.id.team3_dTextView)).setText(String.valueOf(teamsD[2]));	
		((TextView)findViewById(R.id.team4_dTextView)).setText(String.valueOf(teamsD[3]));	

		((TextView)findViewById(R.id.team1_bpTextView)).setText(String.valueOf(teamsBP[0]));		
		((TextView)findViewById(R.id.team2_bpTextView)).setText(String.valueOf(teamsBP[1]));	
		((TextView)findViewById(R.id.team3_bpTextView)).setText(String.valueOf(teamsBP[2]));	
		((TextView)findViewById(R.id.team4_bpTextView)).setText(String.valueOf(teamsBP[3]));	


		((TextView)findViewById(R.id.team1_cTextView)).setText(String.valueOf(teamsC[0]));		
		((TextView)findViewById(R.id.team2_cTextView)).setText(String.valueOf(teamsC[1]));	
		((TextView)findViewById(R.id.team3_cTextView)).setText(String.valueOf(teamsC[2]));	
		((TextView)findViewById(R.id.team4_cTextView)).setText(String.valueOf(teamsC[3]));	

		((TextView)findViewById(R.id.team1_dbTextView)).setText(String.valueOf(teamsDB[0]));		
		((TextView)findViewById(R.id.team2_dbTextView)).setText(String.valueOf(teamsDB[1]));	
		((TextView)findViewById(R.id.team3_dbTextView)).setText(String.valueOf(teamsDB[2]));	
		((TextView)findViewById(R.id.team4_dbTextView)).setText(String.valueOf(teamsDB[3]));	


		((TextView)findViewById(R.id.team1_jTextView)).setText(String.valueOf(teamsJ[0]));		
		((TextView)findViewById(R.id.team2_jTextView)).setText(String.valueOf(teamsJ[1]));	
		((TextView)findViewById(R.id.team3_jTextView)).setText(String.valueOf(teamsJ[2]));	
		((TextView)findViewById(R.id.team4_jTextView)).setText(String.valueOf(teamsJ[3]));	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_resultats, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The info item opens a cancelable legend dialog with an upper-case title; every item,
		// this one included, still goes on to the superclass handler.
		case R.id.menu_info_resultats:
			//Boite de dialog d'information
			Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.lengends_dialog);
			dialog.setTitle(getResources().getString(R.string.title_lengends_dialog).toUpperCase());
			dialog.setCancelable(true);
			dialog.show();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
