package com.ae.tempatpublik;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;

/**
 * Launcher: takes the device's GPS position, names the place with Geocoder, and hands both to
 * MenuUtamaActivity as lokasi, latGPS and longGPS.
 */
public class MainActivity extends Activity implements LocationListener {

	private LocationManager lm;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		// The last known fix is used at once; without one, the first update is awaited.
		Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (loc != null) {
			onLocationChanged(loc);
		} else {
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
		}
	}

	@Override
	public void onLocationChanged(Location loc){
		lm.removeUpdates(this);
		String lokasi = "";
		List<Address> alamat = null;
		try {
			alamat = new Geocoder(getApplicationContext()).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
		} catch (IOException e) {
		}
		if (alamat != null && alamat.size() > 0 && alamat.get(0).getLocality() != null) {
			lokasi = alamat.get(0).getLocality();
		}
		Intent in = new Intent(getApplicationContext(), MenuUtamaActivity.class);
		in.putExtra("lokasi", lokasi);
		in.putExtra("latGPS", String.valueOf(loc.getLatitude()));
		in.putExtra("longGPS", String.valueOf(loc.getLongitude()));
		startActivity(in);
		// The menu is the only screen left, so its exit dialog ends the app.
		finish();
	}
}
