package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.utility.AppSettings;

/** J1: the launcher asks its permissions, stores the push token and routes on the stored user. */
public class StartTest extends AppTest {

    @Test
    public void newUserGoesToLanguageScreen() {
        start(SplashFragmentActivity.class);
        assertNotNull(AppSettings.getFCM_Token(app));
        next(ActivityChooseLanguage.class);
    }

    @Test
    public void storedUserGoesToLanding() {
        AppSettings.setSp_UserID(app, "41");
        AppSettings.setLanguage(app, "English");
        start(SplashFragmentActivity.class);
        next(LandingFragmentActivity.class);
    }
}
