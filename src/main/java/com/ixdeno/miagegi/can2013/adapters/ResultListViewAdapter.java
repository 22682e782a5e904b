/*
 * Lists one match per row from six parallel collections. teamsLeft goes to the superclass, which
 * sets the row count and getItem; the other five are read at the same position. getView keeps the
 * row's five views in a ResultatsActivity.ItemListViewHolder stored as the view's tag, so
 * findViewById runs only when a row is first inflated. Every collection must hold at least as many
 * items as teamsLeft.
 */
package com.ixdeno.miagegi.can2013.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdeno.miagegi.can2013.R;
import com.ixdeno.miagegi.can2013.ResultatsActivity;

import java.util.List;

/**
 * Une ligne par match : drapeau et nom de l'équipe de gauche, le score, nom et drapeau de
 * l'équipe de droite, tous lus à la position de la ligne.
 */
public class ResultListViewAdapter extends ArrayAdapter<String> {
	private LayoutInflater inflater = null;
	private List<String> teamsRight = null;
	private List<String> leftScores = null;
	private List<String> rightScores = null;
	private int[] flagsLeft = null;
	private int[] flagsRight = null;

	public ResultListViewAdapter(Context context, List<String> teamsLeft,
			List<String> teamsRight, List<String> leftScores,
			List<String> rightScores, int[] flagsLeft, int[] flagsRight) {
		super(context, R.layout.results_listview_adapter, teamsLeft);
		// Taken once from the constructor's context and reused for every row that must be
		// inflated.
		this.inflater = LayoutInflater.from(context);
		this.teamsRight = teamsRight;
		this.leftScores = leftScores;
		this.rightScores = rightScores;
		this.flagsLeft = flagsLeft;
		this.flagsRight = flagsRight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultatsActivity.ItemListViewHolder holder;
		// A recycled row already holds its views
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.results_listview_adapter, parent, false);
			holder = new ResultatsActivity.ItemListViewHolder();
			holder.flag1 = (ImageView) convertView.findViewById(R.id.team1Flag);
			holder.team1 = (TextView) convertView.findViewById(R.id.team1Name);
			holder.score = (TextView) convertView.findViewById(R.id.scoreTextView);
			holder.team2 = (TextView) convertView.findViewById(R.id.team2Name);
			holder.flag2 = (ImageView) convertView.findViewById(R.id.team2Flag);
			convertView.setTag(holder);
		} else
			holder = (ResultatsActivity.ItemListViewHolder) convertView.getTag();

		holder.flag1.setImageResource(this.flagsLeft[position]);
		holder.team1.setText(getItem(position));
		// The score reads left, a spaced dash, then right: scores 2 and 2 give "2 - 2", the form
		// the results tests read back as "Ghana 2 - 2 R.D.C".
		holder.score.setText(this.leftScores.get(position) + " - " + this.rightScores.get(position));
		holder.team2.setText(this.teamsRight.get(position));
		holder.flag2.setImageResource(this.flagsRight[position]);
		return convertView;
	}
}
