package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.GroupsTest.newProcess;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.press;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.service.IntentServiceCallerInfo;
import elrenor.hawk.security.crimealert.service.IntentServiceCurrentLocation;

/** The emergency numbers of the state the phone is in; a tap calls one and reports the call. */
public class PhoneForHelpTest extends AppTest {

    @Test
    public void stateNumbersListedAndCalled() throws Exception {
        newProcess();
        ReflectionHelpers.setStaticField(Class.forName("elrenor.hawk.security.location.CurrentLocation"), "lm", null);
        locateAt(6.6, 3.35);
        LandingFragmentActivity landing = landAs(registerUser("Ada", newCellNumber()));
        Robolectric.buildIntentService(IntentServiceCurrentLocation.class, started(IntentServiceCurrentLocation.class)).create().handleIntent();
        waitFor(() -> "6.6".equals(ConstantsServerZuma.latitudevalue));

        HomeGridTest.cell(landing.findViewById(R.id.grid_general_gridview), "Armed Robbery").performClick();
        waitFor(() -> MainMenuTest.screen(landing) instanceof ChooseSelection);
        press(landing.findViewById(R.id.selection_phonenumbers));
        row(landing, R.id.listView1Phone, "Call : 08000250251");
        press(row(landing, R.id.listView1Phone, "Call : 08000250252").findViewById(R.id.phone_mainframe));
        Robolectric.buildIntentService(IntentServiceCallerInfo.class, started(IntentServiceCallerInfo.class)).create().handleIntent();
        assertEquals("", ConstantsServerZuma.clickedNumberonemergencyscreen);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08000250252", call.getDataString());
    }

    /** The intent that started this service, passing over the services started before it. */
    Intent started(Class<?> service) {
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getName() + " not started");
    }
}
