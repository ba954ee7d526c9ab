// Stand-in for the Google Maps marker image factory; nothing is drawn, so the resource is not read.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
	private BitmapDescriptorFactory()
	{
	}

	public static BitmapDescriptor fromResource(int resourceId)
	{
		return new BitmapDescriptor();
	}
}
