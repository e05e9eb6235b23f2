package com.ae.tempatpublik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tiles of the main menu's category grid: icon and name, with id_kategori in the hidden
 * R.id.kdkategori view that the grid's click reads.
 */
public class AdapterMenuUtama extends AdapterKonten {

	public AdapterMenuUtama(Activity a, ArrayList<HashMap<String, String>> d){
		super(a, d);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View vi = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.item_kategori, parent, false);
		HashMap<String, String> kategori = data.get(position);
		((TextView) vi.findViewById(R.id.kdkategori)).setText(kategori.get("id_kategori"));
		((TextView) vi.findViewById(R.id.nama)).setText(kategori.get("nm_kategori"));
		imageLoader.DisplayImage(kategori.get("icon"), (ImageView) vi.findViewById(R.id.gambar));
		return vi;
	}
}
