// Stand-in for a Google Maps marker image; nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
	BitmapDescriptor()
	{
	}
}
