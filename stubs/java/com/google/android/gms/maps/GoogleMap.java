// Stand-in for the Google Maps map: draws nothing; keeps the markers added so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap
{
	public static final int MAP_TYPE_NORMAL = 1;

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();

	GoogleMap()
	{
	}

	public void setMapType(int type)
	{
	}

	public void setMyLocationEnabled(boolean enabled)
	{
	}

	public UiSettings getUiSettings()
	{
		return uiSettings;
	}

	public void animateCamera(CameraUpdate update)
	{
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/** Not in the real map: the markers added so far, in order. */
	public List<Marker> getMarkers()
	{
		return markers;
	}
}
