/*
 * An activity that pages through tournament match days, one day per swipe, showing that day's
 * fixtures with flags and scores and, on group days, the group's standings table. The start day
 * comes from today's date through SelectRightDate. currentPosition picks the phase and date label,
 * currentDay picks the day's team array, and goNext or goPrevious move both by one and then
 * animate the list before rebuilding it. On group days FillRankingArrayByGroup writes the table's
 * team names and, when a network is connected, getScoresFormService reads the group feed on a
 * worker thread and adds final-score titles to the static scoreMatch. Back on the UI thread it
 * recomputes standings with FillArrayScore and match scores with FillScore, and UpdateListView
 * then builds a new adapter from the field lists.
 */
package com.ixdeno.miagegi.can2013;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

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

/**
 * The activity is its own gesture listener: the touch listeners set in onCreate and onTouchEvent
 * all pass events to one GestureDetector, and only onFling acts on them.
 */
public class SlidingResultActivity extends Activity implements
		GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector = null;
	private ViewFlipper viewFlipper = null;
	private List<ListView> resultLists = null;
	/**
	 * Team names of the shown day, split by match row. UpdateListView clears and refills these
	 * same list objects and hands them to each new adapter.
	 */
	private List<String> teamsLeft = null;
	private List<String> teamsRight = null;
	/**
	 * Scores per match row, as text, parallel to teamsLeft and teamsRight. Before each adapter
	 * rebuild they are either filled by FillScore or reset to two "?" entries.
	 */
	private List<String> teamLeftScore = null;
	private List<String> teamRightScore = null;
	/**
	 * Replaced on the first UpdateListView call, which onCreate makes before the list is shown.
	 */
	private int[] flagsLeft = { R.drawable.civ, R.drawable.angola };
	private int[] flagsRight = { R.drawable.togo, R.drawable.nigeria };
	private String[] phasesName = null;
	private String[] datePhasesPoules = null;
	private String[] dateQuartFinale = null;
	private String[] dateDemiFinale = null;
	private String[] dateClassement = null;
	private String[] dateFinale = null;

	private String[] pouleA = null;
	private String[] pouleB = null;
	private String[] pouleC = null;
	private String[] pouleD = null;
	/**
	 * These are static, so they live as long as the process and are shared by every instance of
	 * this activity. scoreMatch is there from the start, so a day can be filled before any feed
	 * is read.
	 */
	public static Feed scoreFeed = null;
	public static ScoreMatch scoreMatch = new ScoreMatch();
	private List<ScoreMatch> scores = null;
	private TextView phaseTextView = null;
	private TextView dateTextView = null;
	private int currentPosition = 0;// position du jour affiché
	/**
	 * Selects the Day_ array that obtainTeamsBoth reads, with currentDay 0 reading Day_1. It moves
	 * together with currentPosition, and values below 12 mark group days.
	 */
	private int currentDay = 0;
	private boolean firstSemiFinal = true;
	private ListView listView = null;
	private ResultListViewAdapter adapter = null;
	private LinearLayout layoutSlide=null;
	/**
	 * Stays true until the first UpdateListView call seeds both score lists with two "?" entries,
	 * because no score has been computed at that point.
	 */
	private boolean first=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sliding_result);

		gestureDetector = new GestureDetector(this);

        layoutSlide=(LinearLayout)findViewById(R.id.layoutSlide);

		phasesName = getResources().getStringArray(R.array.Phases);
		datePhasesPoules = getResources().getStringArray(
				R.array.PhasesDePoules);
		dateQuartFinale = getResources().getStringArray(R.array.QuartsDeFinales);
		dateDemiFinale = getResources().getStringArray(R.array.DemiFinales);
		dateClassement = getResources().getStringArray(R.array.ClassementFinales);
		dateFinale = getResources().getStringArray(R.array.Finales);

		// listsview---------------------------//
		teamsLeft = new ArrayList<String>();
		teamsRight = new ArrayList<String>();
		teamLeftScore = new ArrayList<String>();
		teamRightScore = new ArrayList<String>();

		// Must be set before UpdateListView and FillRankingArrayByGroup below, since
		// obtainTeamsBoth reads it to pick the day's teams.
		currentDay = SelectRightDate();

		pouleA = getResources().getStringArray(R.array.pouleA);
		pouleB = getResources().getStringArray(R.array.pouleB);
		pouleC = getResources().getStringArray(R.array.pouleC);
		pouleD = getResources().getStringArray(R.array.pouleD);

		listView = (ListView) findViewById(R.id.resultListView);

		// A ListView handles its own touches, so flings over the list reach the detector only
		// through this listener. Row selection and focus are dropped before each event is passed
		// on.
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				listView.setSelected(false);
				listView.clearFocus();
				return gestureDetector.onTouchEvent(event);
			}
		});

		// The standings table and its rows forward touches as well, so a swipe anywhere over them
		// also pages days.
		findViewById(R.id.mainTableLayout)
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});

		findViewById(R.id.subTableLayout1)
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});
		findViewById(R.id.subTableLayout2)
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});
		findViewById(R.id.subTableLayout3)
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});
		findViewById(R.id.subTableLayout4)
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});
		findViewById(R.id.subTableLayout5)
				.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				});

		phaseTextView = (TextView) findViewById(R.id.phaseTextView);
		dateTextView = (TextView) findViewById(R.id.dateTextView);
		// Each case subtracts its phase's first global index, so that phase's date array starts at
		// 0; for example index 15 shows dateClassement[0].
		switch (obtainPhase()) {
		case Poules:
			phaseTextView.setText(phasesName[0]);
			currentPosition = SelectRightDate();
			dateTextView.setText(datePhasesPoules[currentPosition]);
			if (currentPosition == 0) {

			}
			break;
		case QuartFinale:
			phaseTextView.setText(phasesName[1]);
			// currentPosition keeps the global index; less 12 it indexes dateQuartFinale. For
			// example, day 13 gives dateQuartFinale[1].
			currentPosition = SelectRightDate();
			dateTextView.setText(dateQuartFinale[currentPosition - 12]);
			break;
		case DemiFinale:
			phaseTextView.setText(phasesName[2]);
			currentPosition = SelectRightDate();
			dateTextView.setText(dateDemiFinale[currentPosition - 14]);
			break;
		case Classement:
			phaseTextView.setText(phasesName[3]);
			currentPosition = SelectRightDate();
			dateTextView.setText(dateClassement[currentPosition - 15]);
			break;
		case Finale:
			phaseTextView.setText(phasesName[4]);
			currentPosition = SelectRightDate();
			dateTextView.setText(dateFinale[currentPosition - 16]);
			break;

		default:
			break;
		}
		// recupération de l'adapteur
		listView.setAdapter(UpdateListView());

		// This also starts the score fetch for the day's group when a network is connected. Only
		// group days (0 to 11) have a group, as when swiping.
		if (currentDay < 12)
			FillRankingArrayByGroup();

	}

	/**
	 * Rebuilds teamLeftScore and teamRightScore, one entry per match row, from the results
	 * collected in scoreMatch.
	 */
	private void FillScore() {
		teamLeftScore.clear();
		teamRightScore.clear();
		// These locals shadow the fields of the same names, so the adapter's team lists are left
		// untouched here.
		List<String> teamsLeft = new ArrayList<String>();
		List<String> teamsRight = new ArrayList<String>();
		// Day arrays alternate left and right teams, so [A, B, C, D] gives match rows A–B and C–D.
		for (int i = 0; i < obtainTeamsBoth().size(); i++) {
			if (i % 2 == 0) {
				teamsLeft.add(obtainTeamsBoth().get(i));
			} else {
				teamsRight.add(obtainTeamsBoth().get(i));
			}

		}
		// correction
		for (int i = 0; i < teamsLeft.size(); i++) {
			if (teamsLeft.get(i).equals("S.A")) {
				teamsLeft.set(i, "Afrique du Sud");
			} else if (teamsLeft.get(i).equals("R.D.C")) {
				teamsLeft.set(i, "RD Congo");
			} else if (teamsLeft.get(i).equals("C.I")) {
				teamsLeft.set(i, "Cote d'Ivoire");
			} else if (teamsLeft.get(i).equals("B.F")) {
				teamsLeft.set(i, "Burkina Faso");
			}
		}
		// correction
		for (int i = 0; i < teamsRight.size(); i++) {
			if (teamsRight.get(i).equals("S.A")) {
				teamsRight.set(i, "Afrique du Sud");
			} else if (teamsRight.get(i).equals("R.D.C")) {
				teamsRight.set(i, "RD Congo");
			} else if (teamsRight.get(i).equals("C.I")) {
				teamsRight.set(i, "Cote d'Ivoire");
			} else if (teamsRight.get(i).equals("B.F")) {
				teamsRight.set(i, "Burkina Faso");
			}
		}

		// A result belongs to match i when it contains both team names, with both sides
		// lower-cased and trimmed before comparing.
		for (int i = 0; i < teamsLeft.size(); i++) {
			for (String chaine : scoreMatch.getResults()) {
				if (chaine.toLowerCase().trim()
						.contains(teamsLeft.get(i).toLowerCase().trim())
						&& chaine.toLowerCase().trim()
								.contains(teamsRight.get(i).toLowerCase().trim())) {

					// The first score runs from after "(score final : " up to the last '-'. The
					// second runs from after that '-' to just before the last character. A result
					// ending in "(score final : 2-1)" gives scoreA 2 and scoreB 1, and
					// Integer.valueOf throws on any other shape.
					int scoreA = Integer.valueOf(chaine.substring(chaine
							.indexOf("(score final : ")
							+ "(score final : ".length(),
							chaine.lastIndexOf("-")));

					int scoreB = Integer.valueOf(chaine.substring(
							chaine.lastIndexOf("-") + 1, chaine.length() - 1));

					// scoreA belongs to the team named first in the result, so it goes left only
					// when the result starts with the left team; otherwise the pair is swapped.
					// This startsWith test is case-sensitive, unlike the match test above.
					if (chaine.startsWith(teamsLeft.get(i))) {
						// ajout top gauche
						teamLeftScore.add(String.valueOf(scoreA));

						// ajout top droite
						teamRightScore.add(String.valueOf(scoreB));

					} else {
						// ajout top gauche
						teamLeftScore.add(String.valueOf(scoreB));

						// ajout top droite
						teamRightScore.add(String.valueOf(scoreA));

					}

					Log.i(String.valueOf(i), chaine + " " + teamsLeft.get(i)
							+ "-" + teamsRight.get(i));

				}
				Log.i("flux", chaine);

			}
			// Runs after each match. A "?" pair is added only while both lists are still empty,
			// that is, for the first match when it has no result.
			if ((teamLeftScore.size() == 0) & (teamRightScore.size() == 0)) {
				teamLeftScore.add("?");
				teamRightScore.add("?");
			}
		}
		// With two matches and at most one result each, the lists end with two entries in match
		// order. No result at all leaves ["?"] after the loop, which this pads to ["?", "?"]. A
		// result only for the first match gives [score, "?"], and one only for the second gives
		// ["?", score].
		if ((teamLeftScore.size() == 1) & (teamRightScore.size() == 1)) {
			teamLeftScore.add("?");
			teamRightScore.add("?");

		}

	}

	/**
	 * Rebuilds the team lists and flag arrays for currentDay and wraps them, with the current
	 * score lists, in a new adapter that callers set on listView. Scores are not computed here, so
	 * after the first call the callers fill or reset teamLeftScore and teamRightScore beforehand.
	 */
	private ResultListViewAdapter UpdateListView() {
		teamsLeft.clear();
		teamsRight.clear();
		for (int i = 0; i < obtainTeamsBoth().size(); i++) {
			if (i % 2 == 0) {
				teamsLeft.add(obtainTeamsBoth().get(i));
			} else {
				teamsRight.add(obtainTeamsBoth().get(i));
			}

		}
		// Flags come in team order from obtainTeamsFlags and are split the same way as the names,
		// with even positions going left.
		flagsLeft=new int[obtainTeamsFlags().length / 2];
		flagsRight=new int[flagsLeft.length];
		for (int x=0, y=0, i = 0; i < obtainTeamsFlags().length; i++) {
			if (i % 2 == 0) {
				flagsLeft[x++]= obtainTeamsFlags()[i];
			} else {
				flagsRight[y++]= obtainTeamsFlags()[i];
			}

		}
		
		if(first){
			teamLeftScore.add("?");
			teamLeftScore.add("?");		
			teamRightScore.add("?");
			teamRightScore.add("?");				
			
			first=false;			
		}

		// retour de l'adapteur a partir des listes
		return new ResultListViewAdapter(this,
				teamsLeft, teamsRight, teamLeftScore, teamRightScore,
				flagsLeft, flagsRight);
	}

	/**
	 * Moves one day forward: advances currentPosition, updates the phase and date labels and keeps
	 * currentDay in step. It then slides the list off to the left and rebuilds the table and list
	 * once the slide ends.
	 */
	private void goNext() {
		if (((currentPosition + 1) >= 0) && ((currentPosition + 1) < 12)) {

			phaseTextView.setText(phasesName[0]);

			currentPosition = currentPosition + 1;

			dateTextView.setText(datePhasesPoules[currentPosition]);

		} else if ((currentPosition + 1) < 14) {
			phaseTextView.setText(phasesName[1]);
			if (currentPosition == 11) {

				currentPosition = currentPosition + 1;

				dateTextView.setText(dateQuartFinale[currentPosition - 12]);

			} else {
				dateTextView.setText(dateQuartFinale[currentPosition - 11]);
				currentPosition = 13;
			}

		} else if ((currentPosition + 1) < 15) {
			phaseTextView.setText(phasesName[2]);
			currentPosition = currentPosition + 1;
			dateTextView.setText(dateDemiFinale[currentPosition - 14]);

		} else if ((currentPosition + 1) < 16) {
			phaseTextView.setText(phasesName[3]);
			currentPosition = currentPosition + 1;
			dateTextView.setText(dateClassement[currentPosition - 15]);
		} else {
			phaseTextView.setText(phasesName[4]);
			currentPosition = currentPosition + 1;
			dateTextView.setText(dateFinale[currentPosition - 16]);
		}
		// currentPosition is at least 1 after every branch above, so currentDay always advances,
		// and it stays equal to currentPosition when both started from SelectRightDate.
		if (currentPosition > 0) {
			currentDay++;
		}

		// Slides the list one full display width to the left over 1000 ms. Without fillAfter the
		// list returns to its place at the end, by which time it already holds the rebuilt
		// content.
		TranslateAnimation animation = new TranslateAnimation(0, -this
				.getWindowManager().getDefaultDisplay().getWidth(), 0, 0);

		animation.setDuration(1000);

		listView.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The group table and feed refresh wait for the end of the slide, so the new day's
				// content replaces the old only after the list has moved out.
				if (currentDay < 12) {
					FillRankingArrayByGroup();
				}

				// When offline, or on a knockout day (no feed read holds its result), both score
				// lists are reset to two '?' entries, one per match row.
				if (checkConnectionState() && currentDay < 12) {
					FillScore();
				} else {
					teamLeftScore.clear();
					teamRightScore.clear();
					teamLeftScore.add("?");
					teamLeftScore.add("?");
					teamRightScore.add("?");
					teamRightScore.add("?");
				}
				listView.setAdapter(UpdateListView());

			}
		});

	}

	/**
	 * Mirror of goNext: moves one day back, updates the labels, keeps currentDay in step and
	 * slides the list to the right before rebuilding it.
	 */
	private void goPrevious() {
		if (((currentPosition - 1) >= 0) && ((currentPosition - 1) < 12)) {
			phaseTextView.setText(phasesName[0]);

			currentPosition = currentPosition - 1;

			dateTextView.setText(datePhasesPoules[currentPosition]);
			if (currentPosition == 0) {

			}
		} else if (((currentPosition - 1) >= 12) && ((currentPosition - 1) < 14)) {
			phaseTextView.setText(phasesName[1]);
			if (currentPosition == 14) {

				currentPosition = currentPosition - 1;

				dateTextView.setText(dateQuartFinale[currentPosition - 12]);

			} else {
				dateTextView.setText(dateQuartFinale[currentPosition - 13]);
				currentPosition = 12;
			}

		} else if (((currentPosition - 1) >= 14) && ((currentPosition - 1) < 15)) {
			phaseTextView.setText(phasesName[2]);
			currentPosition = currentPosition - 1;
			dateTextView.setText(dateDemiFinale[currentPosition - 14]);

		} else if (((currentPosition - 1) >= 15) && ((currentPosition - 1) < 16)) {
			phaseTextView.setText(phasesName[3]);
			currentPosition = currentPosition - 1;
			dateTextView.setText(dateClassement[currentPosition - 15]);

		} else if ((currentPosition - 1) >= 16) {
			phaseTextView.setText(phasesName[4]);
			currentPosition = currentPosition - 1;
			dateTextView.setText(dateFinale[currentPosition - 16]);
		}
		// onFling only calls this when currentDay is above 0 and never lets the position pass 16,
		// so the position is at most 15 here and currentDay always steps back with it.
		if (currentPosition <= 16) {
			currentDay--;
		}

		// Same one-second slide as goNext, but toward the right edge.
		TranslateAnimation animation = new TranslateAnimation(0, this
				.getWindowManager().getDefaultDisplay().getWidth(), 0, 0);

		animation.setDuration(1000);

		listView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (currentDay < 12) {
					FillRankingArrayByGroup();
				}
				if (checkConnectionState() && currentDay < 12) {
					FillScore();
				} else {
					teamLeftScore.clear();
					teamRightScore.clear();
					teamLeftScore.add("?");
					teamLeftScore.add("?");
					teamRightScore.add("?");
					teamRightScore.add("?");
				}

				listView.setAdapter(UpdateListView());

			}
		});

	}

	/**
	 * Maps today's date to the global day index shared by currentPosition and currentDay. January
	 * 20 gives 1 and January 30 gives 11; 1–2 February give 12, 3 February 13, 4–6 February 14,
	 * 7–9 February 15 and 10 February 16. Any other date gives 0. Indexes 0 to 11 are group days,
	 * 12 and 13 quarter-finals, 14 the semi-finals, 15 the classification match and 16 the final,
	 * as split by obtainPhase.
	 */
	private int SelectRightDate() {
		int valueReturn = 0;
		final SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yy");// ne conserve que le jour, le mois et l'année

		final Date date = new Date();// récupère la date
		String value = formater.format(date);
		// The "dd/MM/yy" pattern puts the day at characters 0–1 and the month at 3–4. "03/02/13"
		// gives day 3 and month 2, which the chain below maps to 13, and the year is never read.
		int day = Integer.valueOf(value.substring(0, 2));
		int month = Integer.valueOf(value.substring(3, 5));
		if ((day <= 19) && (month == 1)) {
			valueReturn = 0;
		} else if ((day == 20) && (month== 1)) {
			valueReturn = 1;
		} else if ((day == 21) && (month == 1)) {
			valueReturn = 2;
		} else if ((day == 22) && (month == 1)) {
			valueReturn = 3;
		} else if ((day == 23) && (month == 1)) {
			valueReturn = 4;
		} else if ((day == 24) && (month ==1)) {
			valueReturn = 5;
		} else if ((day == 25) && (month == 1)) {
			valueReturn = 6;
		} else if ((day == 26) && (month == 1)) {
			valueReturn = 7;
		} else if ((day == 27) && (month == 1)) {
			valueReturn = 8;
		} else if ((day == 28) && (month == 1)) {
			valueReturn = 9;
		} else if ((day == 29) && (month == 1)) {
			valueReturn = 10;
		} else if ((day == 30) && (month == 1)) {
			valueReturn = 11;
		} else if ((day <= 2) && (month == 2)) {
			valueReturn = 12;
		} else if ((day == 3) && (month == 2)) {
			valueReturn = 13;
		} else if ((day <= 6) && (month == 2)) {
			valueReturn = 14;
		} else if ((day <= 9) && (month == 2)) {
			valueReturn = 15;
		} else if ((day <= 10) && (month == 2)) {
			valueReturn = 16;
		}
		return valueReturn;
	}

	/**
	 * Reads today's date again instead of currentPosition, so it gives the phase of today, not of
	 * the day being shown; for example index 13 gives QuartFinale.
	 */
	private Phases obtainPhase() {
		Phases phase;
		int value = SelectRightDate();
		if (value < 12) {
			phase = Phases.Poules;
		} else if (value < 14) {
			phase = Phases.QuartFinale;
		} else if (value < 15) {

			phase = Phases.DemiFinale;
		} else if (value < 16) {

			phase = Phases.Classement;
		} else {
			phase = Phases.Finale;
		}

		return phase;
	}

	/**
	 * Builds drawable ids for the current day's team names, in team order, for UpdateListView to
	 * split. The tests are lower-case substring checks and are not exclusive. A name containing
	 * none of the listed names adds no flag and one containing two adds both, so the length
	 * follows the matches rather than the team count.
	 */
	private int[] obtainTeamsFlags() {
		List<String> flagsTemp = new ArrayList<String>();

		for (String chaine : obtainTeamsBoth()) {
			if (chaine.toLowerCase().contains("S.A".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._sa2));

			}
			if (chaine.toLowerCase().contains(
					"Algérie".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._algerie2));

			}
			if (chaine.toLowerCase().contains("Angola".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._angola2));

			}
			if (chaine.toLowerCase().contains("B.F".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._burkina2));

			}
			if (chaine.toLowerCase().contains("Cap-vert".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._cap_vert2));

			}
			if (chaine.toLowerCase().contains("C.I".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._civ2));

			}
			if (chaine.toLowerCase().contains("Ethiopie".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._ethiopie2));

			}
			if (chaine.toLowerCase().contains("Ghana".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._ghana2));

			}
			if (chaine.toLowerCase().contains("Mali".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._mali2));

			}
			if (chaine.toLowerCase().contains("Maroc".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._morocco2));

			}
			if (chaine.toLowerCase().contains("Niger".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._niger2));

			}
			if (chaine.toLowerCase().contains("Nigéria".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._nigeria2));

			}
			if (chaine.toLowerCase().contains("R.D.C".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._congo2));

			}
			if (chaine.toLowerCase().contains("Togo".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._togo2));

			}
			if (chaine.toLowerCase().contains("Tunisie".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._tunis2));

			}
			if (chaine.toLowerCase().contains("Zambie".toLowerCase())) {
				flagsTemp.add(String.valueOf(R.drawable._zamb2));

			}
			if (chaine.toLowerCase().equals("")) {
				flagsTemp.add(String.valueOf(R.drawable.question));
			}
		}

		// Ids were collected as text and are parsed back into ints here.
		int[] flags = new int[flagsTemp.size()];
		for (int i = 0; i < flagsTemp.size(); i++) {

			flags[i] = Integer.valueOf(flagsTemp.get(i));
		}
		return flags;

	}

	/**
	 * Copies the string array Day_N with N = currentDay + 1, so currentDay 13 reads Day_14. A
	 * currentDay outside 0 to 16 gives an empty list, and the list is reloaded from resources on
	 * every call.
	 */
	private List<String> obtainTeamsBoth() {
		List<String> teams = new ArrayList<String>();

		if (currentDay + 1 == 1) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_1)) {
				teams.add(chaine);

			}

		} else if (currentDay + 1 == 2) {

			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_2)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 3) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_3)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 4) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_4)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 5) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_5)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 6) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_6)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 7) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_7)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 8) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_8)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 9) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_9)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 10) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_10)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 11) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_11)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 12) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_12)) {
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 13) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_13)) {

				if (chaine == "") {
					chaine = "?";
				}
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 14) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_14)) {

				if (chaine == "") {
					chaine = "?";
				}
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 15) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_15)) {

				if (chaine == "") {
					chaine = "?";
				}

				teams.add(chaine);

			}
		} else if (currentDay + 1 == 16) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_16)) {
				if (chaine == "") {
					chaine = "?";
				}
				teams.add(chaine);

			}
		} else if (currentDay + 1 == 17) {
			// teams
			for (String chaine : getResources().getStringArray(R.array.Day_17)) {
				if (chaine == "") {
					chaine = "?";
				}
				teams.add(chaine);

			}
		}

		return teams;
	}

	/**
	 * Finds the day's group by testing, in this order, whether the day's teams include one chosen
	 * member of each group array: index 1 of pouleA, 0 of pouleB, 3 of pouleC, 2 of pouleD. It
	 * then labels the group, writes its four names in array order and sets the played column to
	 * "-" until FillArrayScore replaces it.
	 */
	private void FillRankingArrayByGroup() {
		String[] pouleX = null;
		if (obtainTeamsBoth().contains(
				getResources().getStringArray(R.array.pouleA)[1])) {
			pouleX = getResources().getStringArray(R.array.pouleA);
			((TextView) findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(
	                R.array.poules)[0]);
		} else if (obtainTeamsBoth().contains(
				getResources().getStringArray(R.array.pouleB)[0])) {
			pouleX = getResources().getStringArray(R.array.pouleB);
			((TextView) findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(
	                R.array.poules)[1]);
		} else if (obtainTeamsBoth().contains(
				getResources().getStringArray(R.array.pouleC)[3])) {
			pouleX = getResources().getStringArray(R.array.pouleC);
		((TextView) findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(
                R.array.poules)[2]);
		} else if (obtainTeamsBoth().contains(
				getResources().getStringArray(R.array.pouleD)[2])) {
			pouleX = getResources().getStringArray(R.array.pouleD);
			((TextView) findViewById(R.id.groupeTextView)).setText(getResources().getStringArray(
	                R.array.poules)[3]);
		}

		((TextView) findViewById(R.id.team1_TextView)).setText(pouleX[0]);
		((TextView) findViewById(R.id.team2_TextView)).setText(pouleX[1]);
		((TextView) findViewById(R.id.team3_TextView)).setText(pouleX[2]);
		((TextView) findViewById(R.id.team4_TextView)).setText(pouleX[3]);

		((TextView) findViewById(R.id.team1_jTextView)).setText("-");
		((TextView) findViewById(R.id.team2_jTextView)).setText("-");
		((TextView) findViewById(R.id.team3_jTextView)).setText("-");
		((TextView) findViewById(R.id.team4_jTextView)).setText("-");

		// The same tests, in the same order, pick which group feed to read. Without a connection
		// the table keeps only the names and "-".
		if (checkConnectionState()) {
			if (obtainTeamsBoth().contains(
					getResources().getStringArray(R.array.pouleA)[1])) {
				getScoresFormService("http://www.matchendirect.fr/rss/foot-can-coupe-afrique-des-nations-groupe-a-c951.xml");
			} else if (obtainTeamsBoth().contains(
					getResources().getStringArray(R.array.pouleB)[0])) {
				getScoresFormService("http://www.matchendirect.fr/rss/foot-can-coupe-afrique-des-nations-groupe-b-c954.xml");
			} else if (obtainTeamsBoth().contains(
					getResources().getStringArray(R.array.pouleC)[3])) {
				getScoresFormService("http://www.matchendirect.fr/rss/foot-can-coupe-afrique-des-nations-groupe-c-c952.xml");
			} else if (obtainTeamsBoth().contains(
					getResources().getStringArray(R.array.pouleD)[2])) {
				getScoresFormService("http://www.matchendirect.fr/rss/foot-can-coupe-afrique-des-nations-groupe-d-c953.xml");
			}
		}
	}
	/**
	 * Returns true as soon as any network reported by ConnectivityManager is in state CONNECTED,
	 * and false when the array is null.
	 */
	private boolean checkConnectionState(){
		boolean isConnected=false;		
		ConnectivityManager connectivity=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo[] networksState=connectivity.getAllNetworkInfo();
		if(networksState!=null){
			for(int i=0;i<networksState.length ;i++){					
				if(networksState[i].getState()==android.net.NetworkInfo.State.CONNECTED){				
					isConnected=true;					
					break;
				}
			}
		}		
		return isConnected;
	}

	/**
	 * Starts a feed load for the given address, then on a worker thread waits for
	 * FeedService.feedResult and copies the day's final results for the group into scoreMatch.
	 */
	private void getScoresFormService(String query) {
		// The first two characters of the date label, between spaces, are matched against the day
		// of each entry's published date, so the label has to start with a two-digit day.
		String day = " " + ((TextView) findViewById(R.id.dateTextView))
				.getText().subSequence(0, "XX".length()) + " ";
		// The worker below loops until FeedService.feedResult is non-null after this call.
		FeedService.getFeedFromUrl(query);
		
		new Thread(new Runnable() {

			@Override
			public void run() {

				// attente active du résultat du service de flux
				while (FeedService.feedResult == null) {
				}
				// Clearing the static result right after taking it makes the next call wait for
				// its own feed instead of reusing this one.
				scoreFeed = FeedService.feedResult;
				FeedService.feedResult = null;

				// scoreMatch is static and kept across calls, so results from earlier days and
				// groups accumulate in it.
				// A feed that could not be loaded has no entries: no result is added then.
				for (Entry et : scoreFeed.getEntries() == null ? new Entry[0] : scoreFeed.getEntries()) {
					// Each group branch keeps entries published in 2013 on the shown day whose
					// title has that group's prefix and "(score final : ". The prefix is cut off,
					// so scoreMatch holds text ending like "(score final : 2-1)", and a result
					// already held is not added again.
					if (obtainTeamsBoth().contains(
							getResources().getStringArray(R.array.pouleA)[1])) {
						if ((et.getPublishedDate().contains("2013"))
								&& (et.getPublishedDate().contains(day))
								&& (et.getTitle()
										.contains("CAN 2013 - Groupe A : ")
										&& et.getTitle().contains(
												"(score final : "))) {
							String res = et.getTitle().substring(
									"CAN 2013 - Groupe A : ".length());
							if (!(scoreMatch.getResults().contains(res)))
								scoreMatch.addResult(res);
						}

					} else if (obtainTeamsBoth().contains(
							getResources().getStringArray(R.array.pouleB)[0])) {
						if ((et.getPublishedDate().contains("2013"))
								&& (et.getPublishedDate().contains(day))
								&& (et.getTitle()
										.contains("CAN 2013 - Groupe B : ")
										&& et.getTitle().contains(
												"(score final : "))) {
							String res = et.getTitle().substring(
									"CAN 2013 - Groupe B : ".length());
							if (!(scoreMatch.getResults().contains(res)))
								scoreMatch.addResult(res);
						}
					} else if (obtainTeamsBoth().contains(
							getResources().getStringArray(R.array.pouleC)[3])) {
						if ((et.getPublishedDate().contains("2013"))
								&& (et.getPublishedDate().contains(day))
								&& (et.getTitle()
										.contains("CAN 2013 - Groupe C : ")
										&& et.getTitle().contains(
												"(score final : "))) {
							String res = et.getTitle().substring(
									"CAN 2013 - Groupe C : ".length());
							if (!(scoreMatch.getResults().contains(res)))
								scoreMatch.addResult(res);
						}
					} else if (obtainTeamsBoth().contains(
							getResources().getStringArray(R.array.pouleD)[2])) {
						if ((et.getPublishedDate().contains("2013"))
								&& (et.getPublishedDate().contains(day))
								&& (et.getTitle()
										.contains("CAN 2013 - Groupe D : ")
										&& et.getTitle().contains(
												"(score final : "))) {
							String res = et.getTitle().substring(
									"CAN 2013 - Groupe D : ".length());
							if (!(scoreMatch.getResults().contains(res)))
								scoreMatch.addResult(res);
						}
					}

				}

				
				// Views may only be changed on the UI thread, so the standings, scores and adapter
				// are rebuilt there once all entries have been read.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Reads the team names that FillRankingArrayByGroup wrote into the table
						// before it started this fetch.
						FillArrayScore();
						if (checkConnectionState()) {
							FillScore();
						} else {
							teamLeftScore.clear();
							teamRightScore.clear();
							teamLeftScore.add("?");
							teamLeftScore.add("?");
							teamRightScore.add("?");
							teamRightScore.add("?");
						}
						listView.setAdapter(UpdateListView());

					}
				});
			}
		}).start();

	}

	/**
	 * Computes the group table from every result in scoreMatch that names a team and writes it to
	 * the rows in the order of the four team-name views. For each result the team plays one more
	 * game and gets 3 points for a win, 1 for a draw and none for a loss. Its goals for and
	 * against come from its side of the score.
	 */
	private void FillArrayScore() {

		List<String> teams = new ArrayList<String>();
		teams.add((String) ((TextView) findViewById(R.id.team1_TextView))
				.getText());
		teams.add((String) ((TextView) findViewById(R.id.team2_TextView))
				.getText());
		teams.add((String) ((TextView) findViewById(R.id.team3_TextView))
				.getText());
		teams.add((String) ((TextView) findViewById(R.id.team4_TextView))
				.getText());

		int[] teamsPts = { 0, 0, 0, 0 };
		int[] teamsDB = { 0, 0, 0, 0 };
		int[] teamsBP = { 0, 0, 0, 0 };
		int[] teamsC = { 0, 0, 0, 0 };
		int[] teamsD = { 0, 0, 0, 0 };
		int[] teamsN = { 0, 0, 0, 0 };
		int[] teamsV = { 0, 0, 0, 0 };
		int[] teamsJ = { 0, 0, 0, 0 };

		
			// Row index, advanced once per team, so every array follows the order of the team-name
			// views.
			int i = 0;
		for (String team : teams) {
			if(team.equals("S.A")){
				team="Afrique du Sud";
			}
			else if(team.equals("R.D.C")){
				team="RD Congo";
			}
			else if(team.equals("C.I")){
				team="Cote d\'Ivoire";
			}
			else if(team.equals("B.F")){
				team="Burkina Faso";
			}
			for (String chaine : scoreMatch.getResults()) {
				// A case-sensitive substring test, unlike FillScore. It counts each result
				// containing the name, including results from other days held in scoreMatch.
				if (chaine.contains(team)) {

					int scoreA = Integer.valueOf(chaine.substring(chaine
							.indexOf("(score final : ")
							+ "(score final : ".length(),
							chaine.lastIndexOf("-")));

					int scoreB = Integer.valueOf(chaine.substring(
							chaine.lastIndexOf("-") + 1, chaine.length() - 1));
					teamsJ[i]++;

					// A team named first takes scoreA as its own. In a result ending "(score final
					// : 2-1)" it gets 3 points, one win, 2 for, 1 against and a difference of 1,
					// while the team named second gets a loss with 1 for and 2 against.
					if (chaine.startsWith(team)) {
						if (scoreA > scoreB) {

							teamsPts[i] = teamsPts[i] + 3;

							teamsV[i]++;
						} else if (scoreA == scoreB) {
							teamsPts[i]++;

							teamsN[i]++;
						} else {
							teamsD[i]++;
						}
						Log.i(chaine, team + "-Left");
						teamsBP[i] += scoreA;
						teamsC[i] += scoreB;

					} else {
						if (scoreA < scoreB) {

							teamsPts[i] = teamsPts[i] + 3;

							teamsV[i]++;
						} else if (scoreA == scoreB) {

							teamsPts[i]++;

							teamsN[i]++;
						} else {
							teamsD[i]++;
						}
						Log.i(chaine, team + "-Right");

						teamsBP[i] += scoreB;
						teamsC[i] += scoreA;

					}
					// Recomputed after each result, so it always equals goals for minus goals
					// against counted so far.
					teamsDB[i] = teamsBP[i] - teamsC[i];
				}

			}

			i++;
		}

		((TextView) findViewById(R.id.team1_ptsTextView))
				.setText(String.valueOf(teamsPts[0]));
		((TextView) findViewById(R.id.team2_ptsTextView))
				.setText(String.valueOf(teamsPts[1]));
		((TextView) findViewById(R.id.team3_ptsTextView))
				.setText(String.valueOf(teamsPts[2]));
		((TextView) findViewById(R.id.team4_ptsTextView))
				.setText(String.valueOf(teamsPts[3]));

		((TextView) findViewById(R.id.team1_vTextView))
				.setText(String.valueOf(teamsV[0]));
		((TextView) findViewById(R.id.team2_vTextView))
				.setText(String.valueOf(teamsV[1]));
		((TextView) findViewById(R.id.team3_vTextView))
				.setText(String.valueOf(teamsV[2]));
		((TextView) findViewById(R.id.team4_vTextView))
				.setText(String.valueOf(teamsV[3]));

		((TextView) findViewById(R.id.team1_nTextView))
				.setText(String.valueOf(teamsN[0]));
		((TextView) findViewById(R.id.team2_nTextView))
				.setText(String.valueOf(teamsN[1]));
		((TextView) findViewById(R.id.team3_nTextView))
				.setText(String.valueOf(teamsN[2]));
		((TextView) findViewById(R.id.team4_nTextView))
				.setText(String.valueOf(teamsN[3]));

		((TextView) findViewById(R.id.team1_dTextView))
				.setText(String.valueOf(teamsD[0]));
		((TextView) findViewById(R.id.team2_dTextView))
				.setText(String.valueOf(teamsD[1]));
		((TextView) findViewById(R.id.team3_dTextView))
				.setText(String.valueOf(teamsD[2]));
		((TextView) findViewById(R.id.team4_dTextView))
				.setText(String.valueOf(teamsD[3]));

		((TextView) findViewById(R.id.team1_bpTextView))
				.setText(String.valueOf(teamsBP[0]));
		((TextView) findViewById(R.id.team2_bpTextView))
				.setText(String.valueOf(teamsBP[1]));
		((TextView) findViewById(R.id.team3_bpTextView))
				.setText(String.valueOf(teamsBP[2]));
		((TextView) findViewById(R.id.team4_bpTextView))
				.setText(String.valueOf(teamsBP[3]));

		((TextView) findViewById(R.id.team1_cTextView))
				.setText(String.valueOf(teamsC[0]));
		((TextView) findViewById(R.id.team2_cTextView))
				.setText(String.valueOf(teamsC[1]));
		((TextView) findViewById(R.id.team3_cTextView))
				.setText(String.valueOf(teamsC[2]));
		((TextView) findViewById(R.id.team4_cTextView))
				.setText(String.valueOf(teamsC[3]));

		((TextView) findViewById(R.id.team1_dbTextView))
				.setText(String.valueOf(teamsDB[0]));
		((TextView) findViewById(R.id.team2_dbTextView))
				.setText(String.valueOf(teamsDB[1]));
		((TextView) findViewById(R.id.team3_dbTextView))
				.setText(String.valueOf(teamsDB[2]));
		((TextView) findViewById(R.id.team4_dbTextView))
				.setText(String.valueOf(teamsDB[3]));

		((TextView) findViewById(R.id.team1_jTextView))
				.setText(String.valueOf(teamsJ[0]));
		((TextView) findViewById(R.id.team2_jTextView))
				.setText(String.valueOf(teamsJ[1]));
		((TextView) findViewById(R.id.team3_jTextView))
				.setText(String.valueOf(teamsJ[2]));
		((TextView) findViewById(R.id.team4_jTextView))
				.setText(String.valueOf(teamsJ[3]));

	}

	/**
	 * Only the information item is handled: it opens a cancelable dialog with the legend layout
	 * and an upper-case title. The call then still goes on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_info_resultats:

            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.lengends_dialog);
            dialog.setTitle(getResources().getString(
                    R.string.title_lengends_dialog).toUpperCase());
            dialog.setCancelable(true);
            dialog.show();
            
            break;
		
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// On place le fichier de ressources menu dans le Menu par défaut

		getMenuInflater().inflate(R.menu.activity_resultats, menu);

		return true;
	}

	/**
	 * Of the gesture callbacks, only onFling acts; the others do nothing or return false.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent motion1, MotionEvent motion2,
			float velocityX, float velocityY) {

		// A fling counts only when the finger travels more than half the display width. Right to
		// left moves forward and left to right moves back.
		if (motion2.getRawX() < motion1.getRawX()) {
			// le swap est de droite à gauche, donc on incremente
			if (motion1.getRawX() - motion2.getRawX() > (this
					.getWindowManager().getDefaultDisplay().getWidth() / 2)
			) {
				// Day 16 is the last, so there is no move past it. From day 12 on the standings
				// table is hidden, since only days below 12 have a group.
				if (currentDay < 16) {
					goNext();

				}
				if (currentDay > 11)
					findViewById(R.id.mainTableLayout)
							.setVisibility(View.GONE);

			}

		} else {
			// le swap est de gauche à droite, donc on decremente
			if (motion2.getRawX() - motion1.getRawX() > (this
					.getWindowManager().getDefaultDisplay().getWidth() / 2)

			) {
				// Day 0 is the first; the table is shown again once the shown day is a group day.
				if (currentDay > 0)
					goPrevious();
				if (currentDay <= 11)
					findViewById(R.id.mainTableLayout)
							.setVisibility(View.VISIBLE);

			}
		}

		// The fling is reported as handled whether or not it moved a day.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent motion1, MotionEvent motion2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches that no child view consumed reach the activity here and go to the same detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {// l'event principal transmis au détecteur de gestes
		return gestureDetector.onTouchEvent(me);

	}
}
