package com.ae.tempatpublik;

import static com.ae.tempatpublik.JalankanAplikasi.buka;
import static com.ae.tempatpublik.JalankanAplikasi.latar;
import static com.ae.tempatpublik.JalankanAplikasi.mulai;
import static com.ae.tempatpublik.JalankanAplikasi.tampil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JalankanAplikasi.GeocoderSubang.class)
public class TempatPublikTest {

	/**
	 * Shared by every test. Its port is the http.proxyPort value, which
	 * listOpensEmptyWhenServiceUnreachable changes and then restores.
	 */
	static HttpServer server;

	@BeforeClass
	public static void mulaiLayanan() throws Exception {
		server = WebServiceStandIn.start();
	}

	@AfterClass
	public static void hentikanLayanan() {
		server.stop(0);
	}

	/**
	 * Null when the activity started nothing, which the cancel checks rely on.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps row or tile i of a list or grid, as a finger does. */
	static void tap(Activity a, int list, int i) {
		AbsListView rows = a.findViewById(list);
		// Position and id are both i, matching the adapters' getItemId, which returns the
		// position.
		rows.performItemClick(rows.getChildAt(i), i, i);
	}

	/** Presses a dialog's button and lets its message run. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets the button's queued message run before the test checks what
		// it did.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog click(Activity a, int button) {
		a.findViewById(button).performClick();
		// The button's click listener is expected to have shown this dialog.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The menu, its first category (Taman), and the intent of that category's first place. */
	static Intent keDetail() {
		MenuUtamaActivity menu = mulai();
		tap(menu, R.id.gridView, 0);
		// buka loads the list, so row 0 exists when it is tapped.
		ListKontenActivity list = buka(next(menu));
		tap(list, R.id.listkonten, 0);
		return next(list);
	}

	static DetailKonten bukaDetail() {
		return buka(keDetail());
	}

	@Test
	public void startWithLastFixOpensMenuWithLocation() {
		MenuUtamaActivity menu = mulai();
		// The extras come from mulai's fix through String.valueOf, e.g. -6.5697 gives "-6.5697".
		assertEquals("Subang", menu.getIntent().getStringExtra("lokasi"));
		assertEquals("-6.5697", menu.getIntent().getStringExtra("latGPS"));
		assertEquals("107.7587", menu.getIntent().getStringExtra("longGPS"));
		assertEquals("Berada disekitar: Subang", text(menu.getWindow().getDecorView(), R.id.tvmyloc));
	}

	@Test
	public void startWithoutFixWaitsForUpdate() {
		ShadowLocationManager gps = JalankanAplikasi.gps();
		Activity main = JalankanAplikasi.luncurkan();
		// With no last fix, MainActivity only registers for updates and starts nothing yet.
		assertNull(next(main));
		gps.simulateLocation(JalankanAplikasi.fix(-6.5603, 107.7621));
		shadowOf(Looper.getMainLooper()).idle();
		Intent menu = next(main);
		assertEquals(MenuUtamaActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals("-6.5603", menu.getStringExtra("latGPS"));
		assertEquals("107.7621", menu.getStringExtra("longGPS"));
		// MainActivity finishes itself after starting the menu.
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuShowsCategoriesOfService() {
		ViewGroup grid = mulai().findViewById(R.id.gridView);
		assertEquals(3, grid.getChildCount());
		assertEquals("Rumah Sakit", text(grid.getChildAt(1), R.id.nama));
		assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.gambar)).getDrawable());
	}

	@Test
	public void tileOpensPlacesOfCategory() {
		MenuUtamaActivity menu = mulai();
		tap(menu, R.id.gridView, 1);
		Intent in = next(menu);
		assertEquals("2", in.getStringExtra("id_kategori"));
		ViewGroup rows = tampil(in).findViewById(R.id.listkonten);
		// tampil holds the list fetch, so no rows exist yet.
		assertEquals(0, rows.getChildCount());
		// runNext runs only the list fetch; the row's image fetch that it queues stays held, so
		// the drawable is still null until latar.
		JalankanAplikasi.tertahan.runNext();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rows.getChildCount());
		ImageView gambar = rows.getChildAt(0).findViewById(R.id.gambar);
		assertNull(gambar.getDrawable());
		latar();
		assertNotNull(gambar.getDrawable());
		assertEquals("RSUD Subang", text(rows.getChildAt(0), R.id.nama));
		assertEquals("Jl. Brigjen Katamso No. 37, Subang", text(rows.getChildAt(0), R.id.alamat));
	}

	@Test
	public void listOpensEmptyWhenServiceUnreachable() {
		System.setProperty("http.proxyPort", "9");
		try {
			ViewGroup grid = mulai().findViewById(R.id.gridView);
			assertEquals(0, grid.getChildCount());
			Intent in = new Intent(RuntimeEnvironment.getApplication(), ListKontenActivity.class).putExtra("id_kategori", "1");
			ViewGroup rows = buka(in).findViewById(R.id.listkonten);
			assertEquals(0, rows.getChildCount());
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
	}

	@Test
	public void searchDialogOpensMatchesAndCancelOpensNothing() {
		MenuUtamaActivity menu = mulai();
		// Cancel comes first: the negative button must open nothing.
		press(click(menu, R.id.btnsrch), AlertDialog.BUTTON_NEGATIVE);
		assertNull(next(menu));

		AlertDialog dialog = click(menu, R.id.btnsrch);
		((EditText) shadowOf(dialog).getView()).setText("taman kota");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		ListCariActivity hasil = tampil(next(menu));
		ViewGroup rows = hasil.findViewById(R.id.listkonten);
		assertEquals(0, rows.getChildCount());
		latar();
		assertEquals(1, rows.getChildCount());
		assertEquals("Taman Kota Subang", text(rows.getChildAt(0), R.id.nama));

		tap(hasil, R.id.listkonten, 0);
		Intent detail = next(hasil);
		assertEquals(DetailKonten.class.getName(), detail.getComponent().getClassName());
		// The id comes from the row's hidden R.id.kode view, which AdapterKonten fills with
		// id_konten.
		assertEquals("11", detail.getStringExtra("id_konten"));
	}

	@Test
	public void detailShowsPlace() {
		View detail = tampil(keDetail()).getWindow().getDecorView();
		// The detail fetch is still held here, so the name view is empty until latar runs it.
		assertEquals("", text(detail, R.id.nama2));
		latar();
		assertEquals("Taman Kota Subang", text(detail, R.id.nama2));
		assertEquals("Taman di pusat kota dengan jalur jogging dan taman bermain anak.", text(detail, R.id.isi));
		assertNotNull(((ImageView) detail.findViewById(R.id.img_detail)).getDrawable());
	}

	@Test
	public void tiketShowsOpeningHours() {
		ShadowAlertDialog dialog = shadowOf(click(bukaDetail(), R.id.tiket));
		assertEquals("Jam Operasional", dialog.getTitle());
		assertEquals("06.00 - 21.00", dialog.getMessage());
	}

	@Test
	public void telponCallOpensDialerAndNoDoesNot() {
		DetailKonten detail = bukaDetail();
		AlertDialog dialog = click(detail, R.id.telpon);
		// The dialog's message is the place's phone number from the detail data.
		assertEquals("0260411200", shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertNull(next(detail));

		press(click(detail, R.id.telpon), AlertDialog.BUTTON_POSITIVE);
		Intent dial = next(detail);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent's data is this exact string, with its space after "tel:".
		assertEquals("tel: 0260411200", dial.getDataString());
	}

	@Test
	public void galleryShowsThreeImages() {
		DetailKonten detail = bukaDetail();
		detail.findViewById(R.id.gallery).performClick();
		Intent in = next(detail);
		assertEquals("http://10.0.2.2/skripsi/droid/gambar/11c.png", in.getStringExtra("image3"));
		GalleryActivity gallery = buka(in);
		for (int id : new int[] {R.id.image1, R.id.image2, R.id.image3}) {
			assertNotNull(((ImageView) gallery.findViewById(id)).getDrawable());
		}
	}

	@Test
	public void mapMarksPlaceAndJalurRoutesFromUser() {
		DetailKonten detail = bukaDetail();
		detail.findViewById(R.id.btn_map).performClick();
		MapActivity map = buka(next(detail));
		SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.maps);
		LatLng marker = fragment.getMap().getMarkers().get(0).getPosition();
		assertEquals(-6.5712, marker.latitude, 1e-9);
		assertEquals(107.7583, marker.longitude, 1e-9);

		map.findViewById(R.id.bjalur).performClick();
		Intent route = next(map);
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// saddr is mulai's GPS fix, passed along as latGPS and longGPS; daddr is the place's own
		// coordinates, the same as the marker's.
		assertEquals("http://maps.google.com/maps?&saddr=-6.5697,107.7587&daddr=-6.5712,107.7583", route.getDataString());
	}

	@Test
	public void helpButtonOpensBantuan() {
		MenuUtamaActivity menu = mulai();
		menu.findViewById(R.id.btn_help).performClick();
		Bantuan bantuan = buka(next(menu));
		// The help layout's first child is a scroll container whose first child holds the help
		// text.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) bantuan.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Cara menggunakan aplikasi"));
	}

	@Test
	public void backAsksKeluarCancelStaysOkFinishes() {
		MenuUtamaActivity menu = mulai();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back on the menu asks "Keluar!". The negative button keeps the menu running; the
		// positive one finishes it, and with MainActivity already finished that ends the app.
		menu.dispatchKeyEvent(back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Keluar!", shadowOf(dialog).getTitle());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		menu.dispatchKeyEvent(back);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}
}
