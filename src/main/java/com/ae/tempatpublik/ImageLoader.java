package com.ae.tempatpublik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a web service image in an ImageView, fetched in the background like the list and detail
 * screens' data.
 */
public class ImageLoader {

	public ImageLoader(Context context){
	}

	/**
	 * A null url, a failed fetch or data that is no image leaves the view as it is, and so does an
	 * image that arrives after a reused row's view was given another url.
	 */
	public void DisplayImage(final String url, final ImageView imageView){
		imageView.setTag(url);
		if (url == null) return;
		new AsyncTask<Void, Void, Bitmap>() {
			protected Bitmap doInBackground(Void... v) {
				try (InputStream is = new URL(url).openStream()) {
					return BitmapFactory.decodeStream(is);
				} catch (IOException e) {
					return null;
				}
			}
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null && url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
			}
		}.execute();
	}
}
