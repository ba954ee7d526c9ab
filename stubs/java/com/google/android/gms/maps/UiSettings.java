// Stand-in for the Google Maps UI settings: the map draws nothing, so the settings change nothing.
package com.google.android.gms.maps;

public class UiSettings
{
	UiSettings()
	{
	}

	public void setZoomControlsEnabled(boolean enabled)
	{
	}

	public void setMyLocationButtonEnabled(boolean enabled)
	{
	}

	public void setCompassEnabled(boolean enabled)
	{
	}

	public void setRotateGesturesEnabled(boolean enabled)
	{
	}

	public void setZoomGesturesEnabled(boolean enabled)
	{
	}
}
