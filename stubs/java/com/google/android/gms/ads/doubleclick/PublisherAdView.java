// Stand-in for the Google Mobile Ads publisher banner view (an ad service): an empty view that loads nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout
{
	public PublisherAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
