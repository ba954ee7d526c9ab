/*
 * Plays one video ad full screen. onCreate reads the "ad_image" extra that VideoAd sets and uses
 * it as the video path. It attaches a MediaController and starts playback. Tapping the close image
 * finishes the activity, and onDestroy stops playback.
 */
package com.pelmelia.adstest;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

public class VideoViewActivity extends Activity {
    VideoView videoView;
    ImageView closepopup;
    String ad_image;

    boolean toastmsg;
    String exceptionmsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if this call
        // comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_ads);
        Log.e("addddeeeee", "");
        Bundle b = getIntent().getExtras();

        if (b != null) {
            // The extra stays null if the intent lacks "ad_image", since Bundle.getString returns
            // null for a missing key.
            ad_image = b.getString("ad_image");
        }

        videoView = (VideoView) findViewById(R.id.videoad);
        closepopup = (ImageView) findViewById(R.id.closepopup);
        closepopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (ad_image.equalsIgnoreCase("") || ad_image.equalsIgnoreCase("")) {
            if (toastmsg) {
                Toast.makeText(VideoViewActivity.this, "No display any Ad", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (toastmsg) {
                Toast.makeText(VideoViewActivity.this, "I have get Ad", Toast.LENGTH_SHORT).show();
            }
        }

        try {
            MediaController mediaController = new MediaController(VideoViewActivity.this);
            // Anchoring the controller to the VideoView places its play and seek bar over the
            // video.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoPath(ad_image);
            videoView.start();
        }
        catch (Exception e)
        {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the underlying media player, so the video does not keep playing
        // after the activity is gone.
        videoView.stopPlayback();
    }
}
