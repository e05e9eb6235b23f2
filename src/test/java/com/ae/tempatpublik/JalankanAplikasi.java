package com.ae.tempatpublik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its user does and prints what the main menu shows; the README's start
 * command runs it. It does the host's part only: the web service stand-in, the location
 * permission, a GPS fix and the geocoder's answer. The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JalankanAplikasi.GeocoderSubang.class)
public class JalankanAplikasi {

	/** The host's geocoder, which names every position Subang. */
	@Implements(Geocoder.class)
	public static class GeocoderSubang {
		@Implementation
		protected List<Address> getFromLocation(double lat, double lon, int max) {
			Address alamat = new Address(new Locale("id", "ID"));
			alamat.setLocality("Subang");
			return Collections.singletonList(alamat);
		}
	}

	/** Grants the location permission and turns GPS on. */
	static ShadowLocationManager gps() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return gps;
	}

	static Location fix(double lat, double lon) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lon);
		loc.setTime(System.currentTimeMillis());
		return loc;
	}

	/** Starts the app's launcher activity from the package's launch intent, as Android does. */
	static Activity luncurkan() {
		Application app = RuntimeEnvironment.getApplication();
		return buka(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** The app's background work (AsyncTask), held until latar() runs it. */
	static final PausedExecutorService tertahan = new PausedExecutorService();

	/** Runs the background work and what it hands back to the screens until none is left. */
	static void latar() {
		do shadowOf(Looper.getMainLooper()).idle(); while (tertahan.runAll() > 0);
	}

	/** Starts the activity that the intent names and returns it once shown, its fetches still held. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tampil(Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(tertahan);
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that the intent names and returns it once shown and loaded. */
	static <T extends Activity> T buka(Intent intent) {
		T activity = tampil(intent);
		latar();
		return activity;
	}

	/** The app started with a GPS fix in Subang: the main menu that it opens. */
	static MenuUtamaActivity mulai() {
		gps().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(-6.5697, 107.7587));
		return buka(shadowOf(luncurkan()).getNextStartedActivity());
	}

	@Test
	public void jalankan() throws Exception {
		HttpServer server = WebServiceStandIn.start();
		MenuUtamaActivity menu = mulai();
		for (int id : new int[] {R.id.tvmyloc, R.id.tvgpslat, R.id.tvgpslong}) {
			System.out.println(((TextView) menu.findViewById(id)).getText());
		}
		GridView grid = menu.findViewById(R.id.gridView);
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("[" + ((TextView) grid.getChildAt(i).findViewById(R.id.nama)).getText() + "]");
		}
		server.stop(0);
	}
}
