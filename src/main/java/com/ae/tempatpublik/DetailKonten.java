/*
 * Shows the detail screen for one place. It reads the place code and the user's location from the
 * starting intent and fetches that place's JSON from detail-tempat.php in the background. When the
 * fetch ends, it fills in the name, the description and the first image, then wires up four
 * buttons. The fields la, lo, tiket, telp and gambar1 to gambar3 carry the response values to
 * those buttons, which open the map, show the opening hours, offer a dial prompt and open the
 * gallery.
 */
package com.ae.tempatpublik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailKonten extends Activity{
	
	private TextView tvgpslat,tvgpslon, tvLocation;

	/**
	 * This is the intent extra name under which the list screens pass the place code, and that
	 * code becomes the kode query value sent to the server.
	 */
	private static final String in_kode = "id_konten";
	/**
	 * These fields are filled only in onPostExecute, so they stay null until the response is read
	 * and a row sets them.
	 */
	private String qkd, la, lo, tiket, telp;
	String lokasi, longi, lati;
	private String gambar1, gambar2, gambar3;
	/**
	 * isi holds the base URL from Koneksi, and every request path here is appended to it.
	 */
	public String isi, lo_Koneksi;
	
	JSONArray artikel = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_konten);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		tvgpslon = (TextView) findViewById(R.id.tvgpslonDet);
        tvgpslat = (TextView) findViewById(R.id.tvgpslatDet);
        tvLocation = (TextView) findViewById(R.id.txtMyLocDet);
		
		ImageButton btn_map = (ImageButton) findViewById(R.id.btn_map);
		ImageButton btn_tiket = (ImageButton) findViewById(R.id.tiket); 
		ImageButton btn_telp = (ImageButton) findViewById(R.id.telpon);
		ImageButton btn_ga = (ImageButton) findViewById(R.id.gallery);
		
		// lokasi, longi and lati are the user's place name and coordinates as text. This screen
		// only displays them and forwards them to MapActivity as the start point.
		Intent in = getIntent();
		qkd = in.getStringExtra(in_kode);
		lokasi = in.getStringExtra("lokasi");
    	longi = in.getStringExtra("longGPS");
    	lati = in.getStringExtra("latGPS");
    	tvLocation.setText("Berada disekitar: "+ lokasi);
    	tvgpslon.setText(longi);
    	tvgpslat.setText(lati);
		
		Koneksi lo_Koneksi = new Koneksi();
		isi = lo_Koneksi.isi_koneksi();
		String link_url;
		// For base URL B and code 12, this gives B followed by detail-tempat.php?kode=12, with the
		// code appended as it came in the intent and no URL encoding.
		link_url= isi+"detail-tempat.php?kode="+qkd;
		// The fetch runs in the background, and the listeners are set on the UI thread once it
		// ends, so the buttons only see values that the response filled in.
		new AsyncTask<Void, Void, JSONObject>() {
		protected JSONObject doInBackground(Void... v) {
		JSONParser jParser = new JSONParser();
		return jParser.AmbilJson(link_url);
		}
		protected void onPostExecute(JSONObject json) {
		try{
				// The response must be an object holding a konten array. A missing key or field
				// throws JSONException, and the listeners below are set even then, using whatever
				// the fields hold at that point.
				artikel = json.getJSONArray("konten");
				// Each row overwrites the same views and fields, so when the array has several
				// rows the last one wins. An empty array leaves the views untouched and the fields
				// null.
				for(int i=0; i<artikel.length(); i++)
				{
					JSONObject ar = artikel.getJSONObject(i);
					TextView nama = (TextView)findViewById(R.id.nama2);
					TextView des = (TextView)findViewById(R.id.isi);
			     	ImageView image = (ImageView) findViewById(R.id.img_detail);
					ImageLoader imgLoader = new ImageLoader (getApplicationContext());
					
					String nama_d = ar.getString("nm_konten");//label artikel
					String url_d = ar.getString("gambar1");//label gambar
					String url_e = ar.getString("gambar2");//label gambar
					String url_f = ar.getString("gambar3");//label gambar
					String des_d = ar.getString("deskripsi");//label isi
					String lat_d = ar.getString("lat");//label lat
					String lon_d = ar.getString("lon");//label lon
					String tiket_d = ar.getString("jam");//label jam operasional
					String telp_d = ar.getString("telp");//label no telp
					
					nama.setText(nama_d);
					des.setText(des_d);
					// Only the first image is shown here, while all three URLs are kept for the
					// gallery button.
					imgLoader.DisplayImage(url_d, image);
					
					la=lat_d;
					lo=lon_d;
					tiket=tiket_d;
					telp=telp_d;
					gambar1 = url_d;
					gambar2 = url_e;
					gambar3 = url_f;
				}
			}
			catch(JSONException e){
				
				}
						btn_map.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v){
								
								//pindah ke map
								Intent inmap = new Intent(getApplicationContext(), MapActivity.class);
								// The user's position is sent as latGPS/longGPS and the place's
								// position as latObjek/longObjek, which are the keys MapActivity
								// reads.
								inmap.putExtra("latGPS", lati);
								inmap.putExtra("longGPS", longi);
								inmap.putExtra("latObjek", la);
								inmap.putExtra("longObjek", lo);
								startActivity(inmap);
								
								}
											   
							});
						btn_tiket.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v){
										AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailKonten.this);
 
										alertDialog.setTitle("Jam Operasional");
										// tiket holds the jam value from the response, so this
										// dialog shows that text.
										alertDialog.setMessage(tiket);
										
										alertDialog.setIcon(R.drawable.tiket);
										
										alertDialog.setNegativeButton("Ok",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which){
												dialog.cancel();
												}
											});
										alertDialog.show();
										
								}
						});
						btn_telp.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v){
										AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailKonten.this);
 
										alertDialog.setTitle("Panggil?");
										alertDialog.setMessage(telp);
										alertDialog.setIcon(R.drawable.telp);
										
										alertDialog.setPositiveButton("Call", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												Toast.makeText(getApplicationContext(), telp, Toast.LENGTH_SHORT).show(); 
												// ACTION_DIAL only opens the dialer with the number
												// filled in, and the user still places the call. A
												// number of 123 gives the uri "tel: 123".
												Intent intelp = new Intent (Intent.ACTION_DIAL, Uri.parse("tel: "+telp)); 
												startActivity(intelp); 
												Toast.makeText(getApplicationContext(),"You clicked on Call",Toast.LENGTH_SHORT).show(); 
												}
											});
						
										alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												Toast.makeText(getApplicationContext(),"You clicked on NO", Toast.LENGTH_SHORT).show(); 
												dialog.cancel(); 
												} 
											}); 
										alertDialog.show(); 
								}
						});
						btn_ga.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v){
									Intent ingallery = new Intent (getApplicationContext(),GalleryActivity.class);
									// The three image URLs go under image1 to image3. Any URL the
									// response did not supply is sent as null.
									ingallery.putExtra("image1",gambar1);
									ingallery.putExtra("image2",gambar2);
									ingallery.putExtra("image3",gambar3);
									startActivity(ingallery);
								}
						});
		}
		}.execute();
		}
}
