package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.constant.FragmentTag;
import elrenor.hawk.security.utility.UtilityMethods;

/** A category opens ChooseSelection with the slots its flags enable, and each slot opens its screen. */
public class ChooseSelectionTest extends AppTest {

    static final int[] SLOTS = {R.id.selection_filereport, R.id.selection_requestresponse, R.id.selection_phoneforhelp};

    @Test
    public void categoryShowsItsThreeSlotsAndTheyOpenTheirScreens() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = landAs(registerUser("Slots", newCellNumber()));
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Armed Robbery").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        assertEquals(Arrays.asList(R.drawable.btn_filereport, R.drawable.btn_requestresponse, R.drawable.btn_callforhelp), shownSlots(home));

        home.findViewById(R.id.selection_filereport).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ReportCrimeFragment);
        waitForTasks();
        home.findViewById(R.id.txt_bottomback).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        home.findViewById(R.id.selection_requestresponse).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof RequestResponse);
    }

    @Test
    public void slotsFollowTheCategoryFlagsInOrder() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = landAs(registerUser("Flags", newCellNumber()));
        int file = R.drawable.btn_filereport, request = R.drawable.btn_requestresponse, call = R.drawable.btn_callforhelp;
        Object[][] cases = {{"111", Arrays.asList(file, request, call)}, {"110", Arrays.asList(file, request)},
                {"101", Arrays.asList(file, call)}, {"100", Arrays.asList(file)}, {"011", Arrays.asList(request, call)},
                {"010", Arrays.asList(request)}, {"001", Arrays.asList(call)}, {"000", Arrays.asList()}};
        for (Object[] c : cases) {
            open(home, (String) c[0]);
            assertEquals((String) c[0], c[1], shownSlots(home));
        }
        open(home, "011").getView().findViewById(R.id.selection_filereport).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof RequestResponse);
    }

    /** Opens ChooseSelection as the grid does for a category with these file report, request response and call for help flags. */
    static ChooseSelection open(LandingFragmentActivity home, String flags) {
        Bundle category = new Bundle();
        category.putString("crimeid", "20");
        category.putString("crimename", "Car Accident");
        category.putString("file_report", flags.substring(0, 1));
        category.putString("request_response", flags.substring(1, 2));
        category.putString("call_for_help", flags.substring(2, 3));
        ChooseSelection screen = new ChooseSelection();
        UtilityMethods.replaceFragment(screen, home, R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), category);
        waitFor(() -> MainMenuTest.screen(home) == screen && screen.isResumed());
        return screen;
    }

    /** The images of the visible slots, left to right. */
    static List<Integer> shownSlots(LandingFragmentActivity home) {
        List<Integer> shown = new ArrayList<>();
        View root = MainMenuTest.screen(home).getView();
        for (int id : SLOTS) {
            ImageView slot = root.findViewById(id);
            if (slot.getVisibility() == View.VISIBLE) shown.add(shadowOf(slot.getDrawable()).getCreatedFromResId());
        }
        return shown;
    }
}
