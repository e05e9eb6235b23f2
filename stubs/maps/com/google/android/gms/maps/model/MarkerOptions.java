/*
 * Stand-in for Google Maps' MarkerOptions: a marker's position; title and snippet are dropped.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String text) {
        return this;
    }

    public MarkerOptions snippet(String text) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
