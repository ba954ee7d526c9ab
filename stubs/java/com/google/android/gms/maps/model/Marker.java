// Stand-in for a Google Maps marker: keeps the options it was added with; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker
{
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options)
	{
		this.options = options;
	}

	public LatLng getPosition()
	{
		return options.getPosition();
	}

	public String getTitle()
	{
		return options.getTitle();
	}

	public void showInfoWindow()
	{
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown()
	{
		return infoWindowShown;
	}
}
