/*
 * Builds one list row per country. The superclass keeps the countries array and uses it for
 * getCount and getItem. trainers, victories and icons are parallel collections that getView reads
 * at the same position. Each of them must hold at least as many items as countries, or getView
 * fails when it indexes the shorter one.
 */
package com.ixdeno.miagegi.can2013.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdeno.miagegi.can2013.R;

/**
 * Une ligne par équipe : drapeau, nom, entraîneur et titres, tous lus à la même position.
 */
public class ImageTextListViewAdapter extends ArrayAdapter<String> {

	private int layout;
	private String[] trainers;
	private String[] victories;
	private TypedArray icons;

	public ImageTextListViewAdapter(Context context, int layout, String[] countries, String[] trainers, String[] victories, TypedArray icons) {
		super(context, layout, countries);
		this.layout = layout;
		this.trainers = trainers;
		this.victories = victories;
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Only a missing row is inflated; a recycled row has all four of its views overwritten, so
		// nothing from its earlier position stays.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(this.layout, parent, false);
		}
		((ImageView) row.findViewById(R.id.option_icon)).setImageDrawable(this.icons.getDrawable(position));
		((TextView) row.findViewById(R.id.option_text)).setText(getItem(position));
		((TextView) row.findViewById(R.id.option_entraineur)).setText(this.trainers[position]);
		((TextView) row.findViewById(R.id.option_coupes)).setText(this.victories[position]);
		return row;
	}
}
