package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.ActivityUserRegistration;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.HTTPUtils;

/** The main menu buttons open their screens and the menu counts its impression; the language change. */
public class MainMenuTest extends AppTest {

    @Test
    public void everyButtonOpensItsScreenAndTheMenuIsCounted() throws Exception {
        putContacts("Ada", "08031234567");
        LandingFragmentActivity home = landAs(registerUser("Menu", newCellNumber()));
        Object[][] buttons = {{R.id.img_eagleeye_report, IncidentReports.class}, {R.id.managereport, IncidentReports.class},
                {R.id.img_findme, ViewGroupFragment.class}, {R.id.img_friend, FriendGroups.class}, {R.id.btn_friends, FriendGroups.class},
                {R.id.imgnotification, NotificationList.class}, {R.id.notifications, NotificationList.class},
                {R.id.terms, TermPrivacy.class}, {R.id.findMeLocation, FindMeNotificationList.class},
                {R.id.AllCategories, CrimeCategoryFragment.class}};
        for (Object[] button : buttons) {
            home.findViewById(R.id.img_eagleeye).performClick();
            waitFor(() -> screen(home) instanceof MainMenu);
            home.findViewById((Integer) button[0]).performClick();
            waitFor(() -> ((Class<?>) button[1]).isInstance(screen(home)));
            waitForTasks();
        }
        home.findViewById(R.id.img_eagleeye).performClick();
        waitFor(() -> screen(home) instanceof MainMenu);
        home.findViewById(R.id.updateprofile).performClick();
        assertEquals(ActivityUserRegistration.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        waitForTasks();

        String next = HTTPUtils.doHTTPGetRequest(UrlForRequest.url + "Task=Add_ScreenImpression_New&screen_id=7&u_id=" + AppSettings.getSp_UserID(app));
        assertEquals(buttons.length + 2 + "", new JSONObject(next).getString("count"));
    }

    @Test
    public void languageChoiceSwitchesMenuImagesAndCategoryNames() throws Exception {
        LandingFragmentActivity home = landAs(registerUser("Menu", newCellNumber()));
        home.findViewById(R.id.img_eagleeye).performClick();
        waitFor(() -> screen(home) instanceof MainMenu);
        Spinner languages = home.findViewById(R.id.spnstateeee);
        languages.setSelection(2);  // Hausa
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Hausa", AppSettings.getLanguage(app));
        assertEquals("Abokai", ((TextView) home.findViewById(R.id.btn_friends)).getText().toString());
        assertEquals(R.drawable.btn_friend_hausa, shadowOf(((ImageView) home.findViewById(R.id.img_friend)).getDrawable()).getCreatedFromResId());

        home.findViewById(R.id.AllCategories).performClick();
        waitFor(() -> screen(home) instanceof CrimeCategoryFragment);
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Fashi da makami");
        assertEquals(R.drawable.btn_findme_hausa, shadowOf(((ImageView) home.findViewById(R.id.img_findme)).getDrawable()).getCreatedFromResId());

        home.findViewById(R.id.img_eagleeye).performClick();
        waitFor(() -> screen(home) instanceof MainMenu);
        ((Spinner) home.findViewById(R.id.spnstateeee)).setSelection(0);  // English
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Friends", ((TextView) home.findViewById(R.id.btn_friends)).getText().toString());
    }

    static Fragment screen(LandingFragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_frame);
    }
}
