/*
 * Shows one row per stadium name, with its icon taken from icons at the same position, so icons
 * must hold at least as many items as names. A row is inflated from the layout given to the
 * constructor only when no recycled row comes in, and both its views are overwritten on each call.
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
 * Une ligne par stade : son icône et son nom.
 */
public class StadiumAdapter extends ArrayAdapter<String> {

	private int layout			= 0;
	private TypedArray icons	= null;

	public StadiumAdapter(Context context, int layout, String[] names, TypedArray icons) {
		super(context, layout, names);
		this.layout = layout;
		this.icons = icons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(this.layout, parent, false);

		((ImageView) row.findViewById(R.id.stadium_icon)).setImageDrawable(this.icons.getDrawable(position));
		((TextView) row.findViewById(R.id.stadium_text)).setText(getItem(position));
		return row;
	}
}
