/*
 * Shows the activity_header layout with no title bar and looks up its notification icon and count
 * button.
 */
package elrenor.hawk.security.crimealert;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import elrenor.hawk.security.R;

public class ActivityHeader extends Activity {
    ImageView imgnotification;
    Button notificationcountbutton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_header);
        imgnotification = (ImageView) findViewById(R.id.imgnotification);
        notificationcountbutton = (Button) findViewById(R.id.notificationcountbutton);
    }
}
