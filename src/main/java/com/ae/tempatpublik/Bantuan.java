package com.ae.tempatpublik;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen, opened by the main menu's help button: how to use the app.
 */
public class Bantuan extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bantuan);
	}
}
