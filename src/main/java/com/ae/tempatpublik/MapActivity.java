/*
 * Shows the place on a map and offers a route. It reads the user's and the place's coordinates as
 * strings from the intent and parses the place's pair to doubles for a marker. It also
 * reverse-geocodes that point into an address line that is only logged. The route button builds a
 * maps URL that uses the user's position as the start and the place as the destination.
 */
package com.ae.tempatpublik;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class MapActivity extends FragmentActivity {
 
	/**
	 * These static strings hold the raw extras, so they persist across instances of this screen
	 * and are reused by the route button.
	 */
	static String Glat,Glong,Olat,Olong; 
	/**
	 * la and lo hold the parsed place coordinates that setupMap uses for the marker, the camera
	 * and geocoding.
	 */
	private double la, lo;
    private GoogleMap map;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
 
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	Glong = extras.getString("longGPS");
        	Glat = extras.getString("latGPS");
        	Olong = extras.getString("longObjek");
        	Olat = extras.getString("latObjek");
        	
        	
        }        
        // The place coordinates must be numeric text, so "-6.57" parses to -6.57. They are parsed
        // before setupMap, which relies on la and lo.
        lo=Double.parseDouble(Olong);
		la=Double.parseDouble(Olat);
		
        //panggil map 
		setupMap();
		Button btn_jalur = (Button) findViewById(R.id.bjalur); 
		btn_jalur.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// For user -6.5,107.7 and place -6.6,107.8, this opens a maps URL with
				// saddr=-6.5,107.7 and daddr=-6.6,107.8, leaving the handling to whatever app
				// takes ACTION_VIEW.
				Intent injalur = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?&saddr=" + Glat + "," + Glong + "&daddr="+ Olat + "," + Olong));
				startActivity(injalur);
			
				}				   
		});                     
    }
    
    private void setupMap() {
        // The null check makes repeat calls do nothing once the map has been obtained. If getMap
        // returns null, no marker or camera move is made.
        if (map == null) {
            map = ((SupportMapFragment) 
                    getSupportFragmentManager().findFragmentById(R.id.maps)).getMap();
            if (map != null) {
            	String alamatTeks = "";
                Geocoder geocoder = new Geocoder(getApplicationContext());
                List<Address> alamat = null;
                
                try {
					// Only one result is requested, and an IOException leaves alamat null, so the
					// formatting below is skipped.
					alamat = geocoder.getFromLocation(la, lo, 1);
				} catch (IOException e) {
				}
                
                if(alamat!=null && alamat.size() > 0){
                	Address address = alamat.get(0);
                	// The first address line is used when the address has one, otherwise that part
                	// is empty.
                	alamatTeks = String.format("%s, %s, %s", 
								address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0)
								: "", address.getLocality(), address.getCountryName());
                }
                // The marker is placed even when geocoding finds nothing.
                map.addMarker(new MarkerOptions().position(new LatLng(la, lo))
                		.title("Lokasi")
                		.snippet("Objek disini"));
                // The camera centres on the place at zoom level 10.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(la, lo), 10));
                // The address text is only logged, and it is an empty string when no address was
                // found.
                Log.d("alamat",alamatTeks);
            }
        }
    }
   
}
