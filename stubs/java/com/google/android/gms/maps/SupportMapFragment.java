// Stand-in for the Google Maps support fragment: shows an empty view and hands out one GoogleMap
// (a renderer that draws nothing) to every getMapAsync callback, at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment
{
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return new View(inflater.getContext());
	}

	public void getMapAsync(OnMapReadyCallback callback)
	{
		callback.onMapReady(map);
	}
}
