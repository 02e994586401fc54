/*
 * Adapter giving the procedure list one row per entry of the array passed in, each row built from
 * procedure_listrow. Rows are recycled: a new row is inflated only when the list offers none, and
 * its views are cached in a ViewHolder tag so later calls skip findViewById.
 */
package com.sydafen.dermace;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ProceduresAdapter extends BaseAdapter {
	Activity context;
	String[] procedures;


	// procedures will be the ListView content (array of procedure titles)
	public ProceduresAdapter (Activity c, String[] procedures){
		context = c;
		this.procedures = procedures;
	}

	public int getCount() {
		return procedures.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * pos is below getCount, so it indexes Variables.procedures, the same array Procedure passes
	 * to the constructor.
	 */
	public View getView(int pos, View view_convert, ViewGroup group) {
		View v = view_convert;
		ViewHolder holder;

		LayoutInflater inflater = context.getLayoutInflater();

		if(v == null) {
			v = inflater.inflate(R.layout.procedure_listrow, null);

			holder = new ViewHolder();

			holder.txtViewTitle = (TextView)v.findViewById(R.id.textView1);
			holder.imgPhoto = (ImageView)v.findViewById(R.id.imageView1);
			
			v.setTag(holder);
		}
		else {
			holder = (ViewHolder)v.getTag();

		}
		// Set the title on every call so recycled rows show the right procedure
		holder.txtViewTitle.setText(Variables.procedures[pos]);
		return (v);
	}

	private class ViewHolder {
		TextView txtViewTitle;
		ImageView imgPhoto;
	}

}
