package com.ae.tempatpublik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the three images of a place, sent by DetailKonten as image1, image2 and image3. One that
 * is null stays blank.
 */
public class GalleryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		Intent in = getIntent();
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		imgLoader.DisplayImage(in.getStringExtra("image1"), (ImageView) findViewById(R.id.image1));
		imgLoader.DisplayImage(in.getStringExtra("image2"), (ImageView) findViewById(R.id.image2));
		imgLoader.DisplayImage(in.getStringExtra("image3"), (ImageView) findViewById(R.id.image3));
	}
}
