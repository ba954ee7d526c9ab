// Stand-in for a Google Mobile Ads interstitial (an ad service): it never loads, so there is nothing to show.
package com.google.android.gms.ads;

public class InterstitialAd
{
	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}
