/*
 * Binds the skin-type numbers to list rows, each showing a title, a photo and an info icon. A row
 * view and its ViewHolder are built once and reused through the view tag. Each bind sets the info
 * icon's tag to the type number, and the icon's click handler copies that tag into
 * Variables.fpExample before opening the example screen.
 */
package com.sydafen.dermace;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SkinTypeAdapter extends BaseAdapter {
	String strTitle;
	Activity context;
	int[] skinTypes;

	public SkinTypeAdapter(Activity context, int[] skinTypes) {
		super();
		this.context = context;
		this.skinTypes = skinTypes;

	}

	@Override
	public int getCount() {
		return skinTypes.length;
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

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fp_listrow, null);
			holder = new ViewHolder();
			holder.txtViewTitle = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.imgPhoto = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.imgInfo = (ImageView) convertView
					.findViewById(R.id.imageView2);
			holder.imgInfo.setClickable(true);
			// This tag is overwritten by the switch below on every bind. That matters because the
			// listener is attached only when the view is created, so a recycled row must carry the
			// current type in its tag.
			holder.imgInfo.setTag(position);
			holder.imgInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag holds an Integer, so toString then valueOf gives back the number,
					// for example 3 for the third row.
					String currentPos = v.getTag().toString();
					Variables.fpExample = Integer.valueOf(currentPos);
					context.startActivity(new Intent(
							"com.sydafen.dermace.FPEXAMPLE"));
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A value outside 1–6 leaves the title, photo and tag from the last use of a recycled row.
		switch (skinTypes[position]) {
		case 1:
			holder.txtViewTitle.setText("Fitzpatrick 1");
			holder.imgPhoto.setImageResource(R.drawable.fp1);
			holder.imgInfo.setTag(1);
			break;
		case 2:
			holder.txtViewTitle.setText("Fitzpatrick 2");
			holder.imgPhoto.setImageResource(R.drawable.fp2);
			holder.imgInfo.setTag(2);
			break;
		case 3:
			holder.txtViewTitle.setText("Fitzpatrick 3");
			holder.imgPhoto.setImageResource(R.drawable.fp3);
			holder.imgInfo.setTag(3);
			break;
		case 4:
			holder.txtViewTitle.setText("Fitzpatrick 4");
			holder.imgPhoto.setImageResource(R.drawable.fp4);
			holder.imgInfo.setTag(4);
			break;
		case 5:
			holder.txtViewTitle.setText("Fitzpatrick 5");
			holder.imgPhoto.setImageResource(R.drawable.fp5);
			holder.imgInfo.setTag(5);
			break;
		case 6:
			holder.txtViewTitle.setText("Fitzpatrick 6");
			holder.imgPhoto.setImageResource(R.drawable.fp6);
			holder.imgInfo.setTag(6);
			break;
		}

		return convertView;

	}

	private class ViewHolder {
		TextView txtViewTitle;
		ImageView imgPhoto;
		ImageView imgInfo;
	}
}
