package com.ae.tempatpublik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a web service image in an ImageView, fetched on the calling thread like the screens' data.
 */
public class ImageLoader {

	public ImageLoader(Context context){
	}

	/**
	 * A null url, a failed fetch or data that is no image leaves the view as it is.
	 */
	public void DisplayImage(String url, ImageView imageView){
		if (url == null) return;
		try (InputStream is = new URL(url).openStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			if (bitmap != null) imageView.setImageBitmap(bitmap);
		} catch (IOException e) {
		}
	}
}
