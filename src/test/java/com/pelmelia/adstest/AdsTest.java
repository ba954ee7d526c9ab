package com.pelmelia.adstest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.landing_fragment.IncidentReportList_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.NotificationDetails_LandingFragment;
import elrenor.hawk.security.utility.AppSettings;

/** The screens show the ad server's banner, interstitial and video, and CheckAdsMyWay's images with their click. */
public class AdsTest extends AppTest {

    private final String id = String.valueOf(1000 + new Random().nextInt(8999));

    @Before
    public void loggedIn() {
        AppSettings.setSp_UserID(app, "ads" + id);
        AppSettings.setLanguage(app, "English");
    }

    @Test
    public void reportListShowsBannerAndCampaignImageAndCountsTheClick() {
        Activity landing = start(IncidentReportList_LandingFragment.class);
        waitFor(() -> landing.findViewById(R.id.sss) != null);
        SquareImageView banner = landing.findViewById(R.id.sss);
        ImageView campaign = landing.findViewById(R.id.ImageAdIncident);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getDrawable() != null && campaign.getDrawable() != null);

        campaign.performClick();
        waitFor(() -> !ShadowLog.getLogsForTag("Addvertise Add Click==").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Addvertise Add Click==").get(0).msg.contains("Click added."));
    }

    @Test
    public void notificationDetailsShowInterstitialThenVideo() {
        Bundle bundle = new Bundle();
        bundle.putString("notiid", id);
        bundle.putString("notitype", "General Message");
        bundle.putString("message", "Ads " + id);
        start(NotificationDetails_LandingFragment.class, new Intent().putExtra("bundle", bundle));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && adImage().getDrawable() != null);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        ArrayList<View> close = new ArrayList<>();
        interstitial.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertFalse(interstitial.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // the video ad follows two seconds later
        VideoViewActivity video = next(VideoViewActivity.class);
        VideoView player = video.findViewById(R.id.videoad);
        assertEquals("https://ads.adstest.example/ad_images/video_ad.mp4", shadowOf(player).getVideoPath());
        video.findViewById(R.id.closepopup).performClick();
        assertTrue(video.isFinishing());
    }

    private void start(Class<? extends Activity> screen, Intent intent) {
        Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
    }

    /** The image of the interstitial dialog. */
    private static ImageView adImage() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}
