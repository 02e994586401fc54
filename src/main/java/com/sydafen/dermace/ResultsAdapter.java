/*
 * Feeds a ListView with one row per tint: the tint's title and a swatch whose background colour is
 * parsed from a six-digit hex string. The row count comes from titles, so images must be at least
 * as long. getView reuses recycled rows through a ViewHolder kept in the view's tag, so the
 * findViewById lookups run only when a row is first inflated.
 */
package com.sydafen.dermace;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultsAdapter extends BaseAdapter {
	Activity context;
	String[] titles;
	String[] images;

	// titles and images (hex colours) will be the ListView content, one row a tint
	public ResultsAdapter(Activity context, String[] titles, String[] descriptions, String[] images, String[] ids) {
		super();
		this.context = context;
		this.titles = titles;
		this.images = images;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();

		// A null convertView means there is no recycled row, so one is inflated and its holder is
		// attached as the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.results_listrow, null);
			holder = new ViewHolder();
			holder.txtViewTitle = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.imgColour = (ImageView) convertView
					.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtViewTitle.setText(titles[position]);
		// Adding "#" lets parseColor read the bare hex, so "000004" becomes opaque 0xff000004;
		// text that isn't valid hex makes parseColor throw IllegalArgumentException.
		holder.imgColour.setBackgroundColor(Color.parseColor("#" + images[position]));

		return convertView;
	}

	private class ViewHolder {
		TextView txtViewTitle;
		ImageView imgColour;
	}
}
