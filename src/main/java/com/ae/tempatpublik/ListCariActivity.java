/*
 * Runs a name search. It URL-encodes the query text passed in by the main menu and requests
 * cari-tempat.php with it in the background. Each konten row becomes a map of code, name, address
 * and image URL, and these maps feed an AdapterKonten list. Tapping a row opens DetailKonten with
 * that row's code and the user's location strings, which this screen only displays and forwards.
 */
package com.ae.tempatpublik;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListCariActivity extends Activity {
	
	private TextView tvgpslat,tvgpslon, tvLocation;

	/**
	 * These strings serve as the map keys for each row handed to the adapter, and cr_kode is also
	 * the extra name DetailKonten reads the place code from.
	 */
	static String cr_kode = "id_konten",cr_alamat = "alamat",in_nmkonten = "nm_konten", cr_gambar = "gambar1";
	
	JSONArray str_json = null;
	public String isi, lo_Koneksi;
	String urlquery, lokasi, longi, lati;
	ListView list;
	AdapterKonten adapter;
	/**
	 * This list is filled only in onPostExecute and is then given to the adapter.
	 */
	ArrayList<HashMap<String, String>> data_map2 = new ArrayList<HashMap<String, String>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	  { 
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.list_konten);
		  
		  tvgpslon = (TextView) findViewById(R.id.tvgpslonList);
		  tvgpslat = (TextView) findViewById(R.id.tvgpslatList);
		  tvLocation = (TextView) findViewById(R.id.txtMyLoclist);
		  
		  Koneksi lo_Koneksi = new Koneksi();
		  isi = lo_Koneksi.isi_koneksi();
		  
		  Intent in = getIntent();
		  // The search text arrives under the nm_konten extra that MenuUtamaActivity sets from its
		  // dialog.
		  String cari = in.getStringExtra(in_nmkonten);
		  lokasi = in.getStringExtra("lokasi");
		  longi = in.getStringExtra("longGPS");
		  lati = in.getStringExtra("latGPS");
		  tvLocation.setText("Berada disekitar: "+ lokasi);
		  tvgpslon.setText(longi);
		  tvgpslat.setText(lati);
		  
		  try {
			  	// Encoding keeps spaces and symbols valid in the query string, so "taman kota"
			  	// becomes "taman+kota". UTF-8 support is required of every Java platform, so the
			  	// catch below is not expected to run.
			  	String query = URLEncoder.encode(cari, "utf-8");
				urlquery = isi + "cari-tempat.php?cari="+query;
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		  
		  // The anonymous AsyncTask captures this local copy of the URL.
		  String link_url=urlquery;
		  // The fetch runs in the background, and the rows are built on the UI thread once it ends.
		  new AsyncTask<Void, Void, JSONObject>() {
		  protected JSONObject doInBackground(Void... v) {
		  JSONParser jParser = new JSONParser();
		  return jParser.AmbilJson(link_url);
		  }
		  protected void onPostExecute(JSONObject json) {
		  
		  try { 
	     // A missing konten array or missing row field throws JSONException. The rows read before
	     // the error are kept, and the list is still built below.
	     str_json = json.getJSONArray("konten");
	     for(int i=0; i<str_json.length(); i++){	
	 	   JSONObject ar = str_json.getJSONObject(i);
	 	   String kd = ar.getString("id_konten");
	 	   String nama = ar.getString("nm_konten");
	 	   String alamat = ar.getString("alamat");
	 	   String gambar = ar.getString("gambar1");
	 	   HashMap<String,String>map=new HashMap<String,String>();
	 	   map.put(cr_kode, kd);
		   map.put(in_nmkonten, nama);
		   map.put(cr_alamat, alamat);
		   map.put(cr_gambar, gambar);
		   data_map2.add(map);
      	}
	     }
	     catch (JSONException e) { 
	     e.printStackTrace(); 
	     }
	       // The adapter is created after the loop whether or not parsing succeeded, so an empty
	       // or failed response shows an empty list.
	       list=(ListView)findViewById(R.id.listkonten);
	       adapter=new AdapterKonten(ListCariActivity.this, data_map2);
	       list.setAdapter(adapter);
	       list.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	      		 
	      		@Override 
	      		public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	      		// The code is taken from the row's kode TextView, so the adapter must put the
	      		// row's id_konten there.
	      		String kode = ((TextView) view.findViewById(R.id.kode)).getText().toString(); 
	      		Intent in = new Intent(getApplicationContext(), DetailKonten.class); 
	      		// The location extras are passed along so that DetailKonten and the map screen can
	      		// show the user's position.
	      		in.putExtra(cr_kode, kode);
	      		in.putExtra("lokasi", lokasi);
	        	in.putExtra("latGPS", lati);
	        	in.putExtra("longGPS", longi);
	        	
	        	
	      		startActivity(in);    
	      		} 
	      		});
		  }
		  }.execute();
  }
}
