/*
 * Lists the places in one category. It reads the category id and the user's location from the
 * intent, fetches list-tempat.php for that id in the background, and turns each konten row into a
 * map of code, name, address and image URL for an AdapterKonten list. Tapping a row opens
 * DetailKonten with that row's code and the same location strings.
 */
package com.ae.tempatpublik;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListKontenActivity extends Activity {

	private TextView tvgpslat,tvgpslon, tvLocation;
	
	/**
	 * in_id is the extra name MenuUtamaActivity uses for the chosen category. The other names
	 * serve both as row map keys for the adapter and, for in_kode, as the extra DetailKonten
	 * reads.
	 */
	static String in_id = "id_kategori",in_kode = "id_konten",in_alamat = "alamat",
		in_nmkonten = "nm_konten", in_gambar = "gambar1";
	
	JSONArray str_json = null;
	public String isi, lo_Koneksi;
	String lokasi, longi, lati;
	ListView list;
	AdapterKonten adapter;
	/**
	 * This list is filled only in onPostExecute, before the adapter is built.
	 */
	ArrayList<HashMap<String, String>> data_map2 = new ArrayList<HashMap<String, String>>();
	
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	  { 
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.list_konten);
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		  
		  tvgpslon = (TextView) findViewById(R.id.tvgpslonList);
		  tvgpslat = (TextView) findViewById(R.id.tvgpslatList);
		  tvLocation = (TextView) findViewById(R.id.txtMyLoclist);
	      Koneksi lo_Koneksi = new Koneksi();
			isi = lo_Koneksi.isi_koneksi();
	      Intent in = getIntent();
	      // The category id comes from the grid cell the user tapped on the main menu.
	      String kode = in.getStringExtra(in_id);
	      lokasi = in.getStringExtra("lokasi");
	      longi = in.getStringExtra("longGPS");
	      lati = in.getStringExtra("latGPS");
	      tvLocation.setText("Berada disekitar: "+ lokasi);
	      tvgpslon.setText(longi);
	      tvgpslat.setText(lati);
	      String link_url;
	      // For category 3 this gives the base URL followed by list-tempat.php?kode=3, with the id
	      // appended unencoded.
	      link_url= isi+"list-tempat.php?kode="+kode;
	      // The fetch runs in the background, and the rows are built on the UI thread once it ends.
	      new AsyncTask<Void, Void, JSONObject>() {
	      protected JSONObject doInBackground(Void... v) {
	      JSONParser jParser = new JSONParser();
		  return jParser.AmbilJson(link_url);
	      }
	      protected void onPostExecute(JSONObject json) {
	      try { 
	        // If parsing stops with JSONException, the rows added so far stay in data_map2 and are
	        // still shown.
	        str_json = json.getJSONArray("konten");
	        for(int i=0; i<str_json.length(); i++){	
	    	   JSONObject ar = str_json.getJSONObject(i);
	    	   String kd = ar.getString("id_konten");
	    	   String nama = ar.getString("nm_konten");
	    	   String alamat = ar.getString("alamat");
	    	   String gambar = ar.getString("gambar1");
	    	   HashMap<String,String>map=new HashMap<String,String>();
	    	   map.put(in_kode, kd);
	    	   map.put(in_nmkonten, nama);
	    	   map.put(in_alamat, alamat);
	    	   map.put(in_gambar, gambar);
	    	   data_map2.add(map);
	    	   } 
	    	   } 
	       catch (JSONException e) { 
	       e.printStackTrace(); 
	       }
	       // The list and adapter are set up after parsing in every case, so a failed or empty
	       // response gives an empty list.
	       list=(ListView)findViewById(R.id.listkonten);
	       adapter=new AdapterKonten(ListKontenActivity.this, data_map2);
	       list.setAdapter(adapter);
	       list.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	    		 
	    		@Override 
	    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	    		// The code is read back from the row's kode TextView, which the adapter has to
	    		// fill with id_konten.
	    		String kode = ((TextView) view.findViewById(R.id.kode)).getText().toString(); 
	    		Intent in = new Intent(getApplicationContext(), DetailKonten.class); 
	    		in.putExtra(in_kode, kode);
	    		in.putExtra("lokasi", lokasi);
	        	// The user's location strings are forwarded unchanged to the detail screen.
	        	in.putExtra("latGPS", lati);
	        	in.putExtra("longGPS", longi);
	    		startActivity(in);    
	    		} 
	    		});
	      }
	      }.execute();
	    }
	}
