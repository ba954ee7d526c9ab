package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;

/** The service complaint, utility accident and utility theft pickers hand the chosen type and provider to the selection screen. */
public class ServicePickersTest extends AppTest {

    @Test
    public void eachPickerHandsTypeAndProviderToItsSelectionScreen() throws Exception {
        LandingFragmentActivity home = landServiceUser();
        Object[][] pickers = {{"Service Complaint", ServiceComplaints.class, R.id.imgSubmitt, "Water", ChooseSelectionForService.class},
                {"Utility Accidents And Repairs", UtilityAccidentRepair.class, R.id.imgSubmit, "Water Pipes", ChooseSelectionForService.class},
                {"Utility Theft & Vandalism", UtilityTheft.class, R.id.imgSubmittt, "Water", ChooseSelection.class}};
        for (Object[] picker : pickers) {
            HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), (String) picker[0]).performClick();
            waitFor(() -> ((Class<?>) picker[1]).isInstance(MainMenuTest.screen(home)));
            RadioButton type = radio(home, (String) picker[3]);
            type.performClick();
            RadioButton provider = radio(home, "Lagos Water Corporation");
            provider.performClick();
            home.findViewById((Integer) picker[2]).performClick();
            waitFor(() -> ((Class<?>) picker[4]).isInstance(MainMenuTest.screen(home)));
            Bundle handed = MainMenuTest.screen(home).getArguments();
            assertEquals(picker[0], handed.getString("crimename"));
            assertEquals("" + provider.getId(), handed.getString("ProviderId"));
            assertEquals("" + type.getId(), handed.getString("user_type"));
            home.findViewById(R.id.img_eagleeye).performClick();
            waitFor(() -> MainMenuTest.screen(home) instanceof MainMenu);
            home.findViewById(R.id.AllCategories).performClick();
            waitFor(() -> MainMenuTest.screen(home) instanceof CrimeCategoryFragment);
        }
    }

    @Test
    public void providersFollowTheTypeAndOneMustBeChosen() throws Exception {
        LandingFragmentActivity home = landServiceUser();
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Service Complaint").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ServiceComplaints);
        assertEquals(Arrays.asList("Electricity", "Water", "Telecommunication", "Waste Collection",
                "Abuja Electricity Distribution", "Eko Electricity Distribution (EKEDP)", "Ikeja Electric"), radios(home));
        home.findViewById(R.id.imgSubmitt).performClick();
        assertEquals("Please Select Service Provider", "" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        radio(home, "Telecommunication").performClick();
        assertEquals(Arrays.asList("Airtel Nigeria", "MTN Nigeria"), radios(home).subList(4, radios(home).size()));
        assertTrue(MainMenuTest.screen(home) instanceof ServiceComplaints);
    }

    /** Lands a new user whose service types and providers are stored as registration keeps them. */
    LandingFragmentActivity landServiceUser() throws Exception {
        locateAt(6.6, 3.35);
        String user = registerUser("Picker", newCellNumber());
        keepServiceLists(user);
        return landAs(user);
    }

    /** The texts of the screen's radio buttons: the types, then the providers of the checked type. */
    static List<String> radios(LandingFragmentActivity home) {
        List<String> texts = new ArrayList<>();
        collect(MainMenuTest.screen(home).getView(), texts, null);
        return texts;
    }

    static RadioButton radio(LandingFragmentActivity home, String text) {
        List<RadioButton> found = new ArrayList<>();
        collect(MainMenuTest.screen(home).getView(), new ArrayList<>(), b -> { if (b.getText().toString().equals(text)) found.add(b); });
        return found.get(0);
    }

    static void collect(View view, List<String> texts, java.util.function.Consumer<RadioButton> each) {
        if (view instanceof RadioButton) {
            texts.add(((RadioButton) view).getText().toString());
            if (each != null) each.accept((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, each);
        }
    }
}
