package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.constant.NotificationCount;

/** The home grid from the server with its images and the unread badge, then offline from the file cache. */
public class HomeGridTest extends AppTest {

    @Test
    public void gridWithImagesAndBadgeOnlineThenFromCacheOffline() throws Exception {
        String user = registerUser("Grid", newCellNumber());
        locateAt(6.6, 3.35);
        ResolveInfo launcher = new ResolveInfo();  // a home screen that shows badge counts
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "org.example.launcher";
        launcher.activityInfo.name = "BadgeReceiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        CrimeCategoryFragment.categorylist.clear();  // a new process: no list in memory yet

        LandingFragmentActivity home = landAs(user);
        GridView grid = home.findViewById(R.id.grid_general_gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        View armedRobbery = cell(grid, "Armed Robbery");
        ImageView icon = armedRobbery.findViewById(R.id.grid_item_general_img);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        Button badge = home.findViewById(R.id.notificationcountbutton);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        int unread = NotificationCount.getTotalNotification(app);
        assertTrue(unread > 0);
        assertEquals("" + unread, badge.getText().toString());
        Intent launcherBadge = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) launcherBadge = i;
        assertEquals(unread, launcherBadge.getIntExtra("badge_count", -1));
        int categories = grid.getAdapter().getCount();

        setOnline(false);
        CrimeCategoryFragment.categorylist.clear();
        LandingFragmentActivity offline = start(LandingFragmentActivity.class);
        GridView cached = offline.findViewById(R.id.grid_general_gridview);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(categories, cached.getAdapter().getCount());
        ImageView cachedIcon = cell(cached, "Armed Robbery").findViewById(R.id.grid_item_general_img);
        waitFor(() -> cachedIcon.getDrawable() instanceof BitmapDrawable);
        assertEquals("" + unread, ((Button) offline.findViewById(R.id.notificationcountbutton)).getText().toString());
    }

    /** The grid cell showing this category name, scrolling down to it as a user does. */
    static View cell(GridView grid, String name) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView label = grid.getChildAt(i).findViewById(R.id.grid_item_general_txt);
                if (name.equals(label.getText().toString())) found[0] = grid.getChildAt(i);
            }
            if (found[0] == null && grid.getChildCount() > 0 && grid.getLastVisiblePosition() < grid.getCount() - 1) {
                grid.setSelection(grid.getLastVisiblePosition() + 1);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
