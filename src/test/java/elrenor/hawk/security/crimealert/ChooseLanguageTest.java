package elrenor.hawk.security.crimealert;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import org.junit.Test;

import elrenor.hawk.security.R;
import elrenor.hawk.security.utility.AppSettings;

/** The language screen offers five languages; Continue stores the choice and opens the welcome screen. */
public class ChooseLanguageTest extends AccountTest {

    @Test
    public void chosenLanguageIsStoredAndWelcomeOpens() {
        start(SplashFragmentActivity.class);
        ActivityChooseLanguage screen = next(ActivityChooseLanguage.class);
        assertEquals(5, ((Spinner) screen.findViewById(R.id.spnstate)).getCount());
        pick(screen, R.id.spnstate, String::valueOf, "Hausa");
        screen.findViewById(R.id.submit_areaaaa).performClick();
        assertEquals("Hausa", AppSettings.getLanguage(app));
        assertEquals("2", AppSettings.getSpinnerID(app));
        next(ActivityEagleEyeInfo.class);
    }
}
