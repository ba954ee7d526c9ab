package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.GroupsTest.click;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.newProcess;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.HTTPUtils;

/** The terms of use, opened from the main menu, with the screen's impression counted for the user. */
public class TermsTest extends AppTest {

    @Test
    public void termsShownAndImpressionCounted() {
        newProcess();
        String me = registerUser("Ada", newCellNumber());
        Activity screen = landAs(me);
        click(screen, R.id.img_eagleeye);
        click(screen, R.id.terms);
        assertTrue(shows(screen.findViewById(R.id.home_frame), screen.getString(R.string.la_terms_text)));

        // Asking the server counts one more impression each time: the count passes the number of
        // asks once the screen's own impression has arrived.
        int[] asks = {0};
        waitFor(() -> new JSONObject(HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Add_ScreenImpression_New&screen_id=22&u_id=" + me))
                .getInt("count") > ++asks[0]);
    }
}
