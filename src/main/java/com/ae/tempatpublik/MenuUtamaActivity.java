/*
 * Shows the main menu. The category list is fetched from kategori.php and shown in a grid, and
 * tapping a cell opens ListKontenActivity for that category. A search button opens a text dialog
 * whose input goes to ListCariActivity. The user's place name and coordinates from the starting
 * intent are displayed and passed on to both screens, and the back key asks for confirmation
 * before finishing.
 */
package com.ae.tempatpublik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuUtamaActivity extends Activity{
	
	private TextView tvgpslat,tvgpslon, tvLocation;
	
	/**
	 * in_nmkonten is the extra name ListCariActivity reads the search text from, and in_gambar is
	 * the row key for a category's icon URL.
	 */
	static String in_nmkonten = "nm_konten", in_gambar = "icon";
	/**
	 * in_id is both the row key for the category id and the extra name ListKontenActivity reads it
	 * from. in_kategori keys the category name.
	 */
	static String in_id = "id_kategori" , in_kategori = "nm_kategori";
	
	JSONArray str_json = null;
	public String isi, lo_Koneksi;
	String lokasi, longi, lati;
	GridView grid;
	AdapterMenuUtama adapter;
	ArrayList<HashMap<String, String>> data_map = new ArrayList<HashMap<String, String>>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//mengambil data dari main
        Button btn_cari = (Button) findViewById(R.id.btnsrch);
		tvgpslon = (TextView) findViewById(R.id.tvgpslong);
        tvgpslat = (TextView) findViewById(R.id.tvgpslat);
        tvLocation = (TextView) findViewById(R.id.tvmyloc);
        
        // The place name and coordinates come from the extras this screen is started with, and
        // they are kept as strings for forwarding.
        Bundle extras = getIntent().getExtras();
        lokasi = extras.getString("lokasi");
		longi = extras.getString("longGPS");
		lati = extras.getString("latGPS");
		tvLocation.setText("Berada disekitar: "+ lokasi);
        tvgpslon.setText(longi);
        tvgpslat.setText(lati);
		
		Koneksi lo_Koneksi = new Koneksi();
		isi = lo_Koneksi.isi_koneksi();
		//mendapatkan data gridview menu utama
		String link_url;
		link_url=isi+"kategori.php";
		JSONParser jParser = new JSONParser();
		// Unlike the list and detail screens, the category JSON is fetched directly in onCreate
		// instead of in an AsyncTask, so the grid is filled before onCreate returns.
		JSONObject json = jParser.AmbilJson(link_url);
		try {
			// A missing konten array or row field throws JSONException. The categories read so far
			// are kept, and the grid below is still built.
			str_json = json.getJSONArray("konten");
			for(int i=0; i<str_json.length(); i++)
		     { 
		     JSONObject ar = str_json.getJSONObject(i);
		     String id = ar.getString("id_kategori");
		     String kategori = ar.getString("nm_kategori");
		     String gambar = ar.getString("icon");
		     
		     HashMap<String,String> map=new HashMap<String,String>();
		     
		     map.put(in_id, id);
		     map.put(in_kategori, kategori);
		     map.put(in_gambar, gambar);
		     data_map.add(map);
		     }
		     } 
		     catch (JSONException e)
		     { 
		     e.printStackTrace(); 
		     }
		     // The grid and adapter are set up after parsing in every case, so an empty or failed
		     // response gives an empty grid.
		     grid=(GridView)findViewById(R.id.gridView);
		     adapter=new AdapterMenuUtama(this, data_map);
		     grid.setAdapter(adapter); 
		     
		     grid.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		    		 
					@Override 
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
					// The category id is read back from the cell's kdkategori TextView, so the
					// adapter must put id_kategori there.
					String kate = ((TextView) view.findViewById(R.id.kdkategori)).getText().toString();
					Intent in = new Intent(getApplicationContext(), ListKontenActivity.class); 
					in.putExtra(in_id, kate);
					in.putExtra("lokasi", lokasi);
		        	in.putExtra("latGPS", lati);
		        	in.putExtra("longGPS", longi);
					startActivity(in);   
					} 
					});
		     
		 // The search dialog is built anew on each tap, each time with a fresh EditText.
		 btn_cari.setOnClickListener(new View.OnClickListener(){
				public void onClick(View view){
						AlertDialog.Builder alert = new AlertDialog.Builder(MenuUtamaActivity.this);
						alert.setTitle("Cari Konten");
						final EditText txtcari = new EditText (MenuUtamaActivity.this);
						alert.setView(txtcari);
						txtcari.isFocusable();
						alert.setPositiveButton("cari", new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which){
									// The text is passed as typed, and ListCariActivity
									// URL-encodes it before the request.
									String cari = txtcari.getText().toString();
									Intent incari = new Intent (getApplicationContext(), ListCariActivity.class); 
									incari.putExtra(in_nmkonten, cari);
									incari.putExtra("lokasi", lokasi);
						    		incari.putExtra("latGPS", lati);
						    		incari.putExtra("longGPS", longi);
									startActivity(incari);   
								}
						});
						// The empty listener only lets the button close the dialog without
						// starting a search.
						alert.setNegativeButton("batal", new DialogInterface.OnClickListener(){
								
								public void onClick(DialogInterface dialog, int whichButton){
							}
					});
					alert.show();
				}
						
		   });
		     
		Button btn_help = (Button) findViewById(R.id.btn_help);
		btn_help.setOnClickListener(new View.OnClickListener() {                
			@Override
	          public void onClick(View v) {
				  Intent i = new Intent (getApplicationContext(), Bantuan.class);
				  startActivity(i);
			   }
		       });
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the screen stays open unless OK is pressed and
		// finish runs. Cancel just closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(this).setIcon(
					android.R.drawable.ic_dialog_alert).setTitle("Keluar!")
					.setMessage("Apakah anda yakin keluar?").setNegativeButton(
							android.R.string.cancel, null).setPositiveButton(
							android.R.string.ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							}).show();

			return true;
		} else {

			// Every other key gets the default handling.
			return super.onKeyDown(keyCode, event);
		}

	}
}
