/*
 * Stand-in for Google Maps' CameraUpdate: a camera move that the map stand-in, drawing nothing,
 * takes and drops.
 */
package com.google.android.gms.maps;

public class CameraUpdate {
}
