/*
 * Supplies the base server URL that the screens put in front of their PHP endpoint names.
 */
package com.ae.tempatpublik;

public class Koneksi{

	public String isi_koneksi(){
		String isi ="http://10.0.2.2/skripsi/droid/";
		return isi;
	}
}
