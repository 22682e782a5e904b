/*
 * Fills a grid with one cell per string in labels. getCount and getItem read the list passed to
 * the constructor. getView inflates gridview_image_text_adapter only when no recycled cell comes
 * in. It then gives every cell the same logo_can image and the label at that position.
 */
package com.ixdeno.miagegi.can2013.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdeno.miagegi.can2013.R;

import java.util.List;

/**
 * Adapter de grille : une case (image et libellé) par chaîne de la liste.
 */
public class GridViewImageAdapter extends BaseAdapter {

	private Context context = null;
	private List<String> labels = null;

	public GridViewImageAdapter(Context context, List<String> labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return this.labels.size();
	}

	@Override
	public Object getItem(int position) {
		return this.labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		// A recycled cell is reused as it is; both of its views are overwritten below, so no label
		// from its earlier position stays.
		if (cell == null) {
			cell = LayoutInflater.from(this.context).inflate(
					R.layout.gridview_image_text_adapter, parent, false);
		}
		ImageView image = (ImageView) cell.findViewById(R.id.grid_item_image);
		image.setImageResource(R.drawable.logo_can);
		TextView label = (TextView) cell.findViewById(R.id.grid_item_label);
		label.setText(this.labels.get(position));
		return cell;
	}
}
