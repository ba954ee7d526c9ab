package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.GroupsTest.newProcess;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.press;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.crimealert.service.IntentServiceCallerInfo;
import elrenor.hawk.security.crimealert.service.IntentServiceCurrentLocation;
import elrenor.hawk.security.utility.UtilityMethods;

/** J32: the emergency numbers of the state the phone is in; a tap calls one and reports the call. */
public class PhoneForHelpTest extends AppTest {

    @Test
    public void stateNumbersListedAndCalled() throws Exception {
        newProcess();
        ReflectionHelpers.setStaticField(Class.forName("elrenor.hawk.security.location.CurrentLocation"), "lm", null);
        locateAt(6.6, 3.35);
        FragmentActivity landing = landAs(registerUser("Ada", newCellNumber()));
        Robolectric.buildIntentService(IntentServiceCurrentLocation.class, started(IntentServiceCurrentLocation.class)).create().handleIntent();
        waitFor(() -> "6.6".equals(ConstantsServerZuma.latitudevalue));

        // Nothing in the app opens this screen: it is hosted as the app hosts its other screens.
        UtilityMethods.replaceFragment(new PhoneForHelp(), landing, R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), null);
        shadowOf(Looper.getMainLooper()).idle();
        row(landing, R.id.listView1Phone, "Call : 08000250251");
        press(row(landing, R.id.listView1Phone, "Call : 08000250252").findViewById(R.id.phone_mainframe));
        started(IntentServiceCallerInfo.class);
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
