/*
 * Feeds a list or grid from a list of string maps, one map per row. getView reuses the recycled
 * row view when the list passes one. Each row's text comes straight from the map's keys, and its
 * image goes through the single ImageLoader that the constructor makes for all rows.
 * AdapterMenuUtama reuses these fields and overrides only getView.
 */
package com.ae.tempatpublik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the place lists: image, name and address, with id_konten in the hidden R.id.kode view
 * that the lists' clicks read.
 */
public class AdapterKonten extends BaseAdapter {

	protected Activity activity;
	protected ArrayList<HashMap<String, String>> data;
	protected ImageLoader imageLoader;

	public AdapterKonten(Activity a, ArrayList<HashMap<String, String>> d){
		activity = a;
		data = d;
		imageLoader = new ImageLoader(a.getApplicationContext());
	}

	public int getCount(){
		return data.size();
	}

	public Object getItem(int position){
		return data.get(position);
	}

	public long getItemId(int position){
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent){
		View vi = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.item_konten, parent, false);
		HashMap<String, String> konten = data.get(position);
		((TextView) vi.findViewById(R.id.kode)).setText(konten.get("id_konten"));
		((TextView) vi.findViewById(R.id.nama)).setText(konten.get("nm_konten"));
		((TextView) vi.findViewById(R.id.alamat)).setText(konten.get("alamat"));
		// A reused view is re-tagged with the new url, so a late image for the row's previous
		// place is not drawn over this one.
		imageLoader.DisplayImage(konten.get("gambar1"), (ImageView) vi.findViewById(R.id.gambar));
		return vi;
	}
}
