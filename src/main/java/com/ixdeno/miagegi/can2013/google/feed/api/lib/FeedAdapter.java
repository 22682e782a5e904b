/*
 * Shows each feed Entry as a row of the row layout: its title, its plain-text snippet and the
 * fixed rss_80 thumbnail. When a row is first inflated, its three views are kept in a
 * NewsActivity.ViewHolder set as the row's tag. A recycled row reads them back from the tag
 * instead of calling findViewById again.
 */
package com.ixdeno.miagegi.can2013.google.feed.api.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdeno.miagegi.can2013.NewsActivity;
import com.ixdeno.miagegi.can2013.R;

/**
 * Adaptateur de la liste des actualités : une ligne (layout row) par entrée du flux
 */
public class FeedAdapter extends ArrayAdapter<Entry> {
	private LayoutInflater inflater = null;

	public FeedAdapter(Context context, Entry[] entries) {
		super(context, R.layout.row, entries);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsActivity.ViewHolder holder;
		// A recycled row already holds its views
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.row, parent, false);
			holder = new NewsActivity.ViewHolder();
			holder.ThumnailImageView = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.titleView);
			holder.DescriptionTextView = (TextView) convertView.findViewById(R.id.DescriptionView);
			convertView.setTag(holder);
		} else
			holder = (NewsActivity.ViewHolder) convertView.getTag();

		// getItem reads the array given to the constructor. Of the entry, only the title and the
		// snippet are shown here; the date and the HTML content are left for other screens.
		Entry entry = getItem(position);
		holder.titleTextView.setText(entry.getTitle());
		holder.DescriptionTextView.setText(entry.getContentSnippet());
		holder.ThumnailImageView.setImageResource(R.drawable.rss_80);
		return convertView;
	}
}
