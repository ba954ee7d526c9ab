package elrenor.hawk.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import elrenor.hawk.security.crimealert.SplashFragmentActivity;

/**
 * The README's start command: launches the launcher activity in Robolectric, follows the
 * activities the app itself starts, prints each screen and draws the last one to
 * target/start-screen.png. Not a test (surefire runs it only when named with -Dtest).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void run() throws Exception {
        Activity screen = start(SplashFragmentActivity.class);
        System.out.println("screen: " + screen.getClass().getName());
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("screen: " + screen.getClass().getName());
        }
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start-screen.png");
    }

    private Intent nextStarted() {
        long end = System.currentTimeMillis() + 3000;
        Intent[] found = new Intent[1];
        try {
            waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null || System.currentTimeMillis() > end);
        } catch (AssertionError e) {
            return null;
        }
        return found[0];
    }
}
