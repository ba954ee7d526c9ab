// Stand-in for a Google Maps camera move; the map draws nothing, so it carries nothing.
package com.google.android.gms.maps;

public final class CameraUpdate
{
	CameraUpdate()
	{
	}
}
