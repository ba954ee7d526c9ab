package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.utility.AppSettings;

/** Call for help from both selection screens: the complaint comes back from the server, the number is written to the contacts, the phone dials it. */
public class CallForHelpTest extends AppTest {

    @Test
    public void fromACrimeCategoryTheHelpLineIsSavedAndDialled() throws Exception {
        locateAt(6.6, 3.35);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS); // the user allows the contacts group
        LandingFragmentActivity home = landAs(registerUser("Helpme", newCellNumber()));
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Armed Robbery").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        home.findViewById(R.id.selection_phoneforhelp).performClick();

        Intent dial = started(Intent.ACTION_DIAL);
        String number = dial.getData().getSchemeSpecificPart();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your call for help (Armed Robbery) was recorded"));
        assertEquals(ChooseSelection.complaint_id, AppSettings.getcomplaint_id(app));
        List<ContentProviderOperation> contact = shadowOf(home.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
        ContentProviderResult[] raw = {new ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/9"))};
        ContentValues name = contact.get(1).resolveValueBackReferences(raw, 1), phone = contact.get(2).resolveValueBackReferences(raw, 2);
        assertEquals("Calling Police", name.getAsString(StructuredName.DISPLAY_NAME));
        assertEquals(number, phone.getAsString(Phone.NUMBER));
        assertEquals(9L, (long) phone.getAsLong(Phone.RAW_CONTACT_ID));
    }

    @Test
    public void fromAServiceTheProviderIsSavedAndCalled() throws Exception {
        locateAt(6.6, 3.35);
        String user = registerUser("Helpme", newCellNumber());
        keepServiceLists(user);
        LandingFragmentActivity home = landAs(user);
        long saved = ContentUris.parseId(home.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues())); // a contact the user has
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Service Complaint").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ServiceComplaints);
        ServicePickersTest.radio(home, "Ikeja Electric").performClick();
        home.findViewById(R.id.imgSubmitt).performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelectionForService);
        home.findViewById(R.id.selection_requestresponse).performClick();  // slot two: call for help (no request response here)

        Intent call = started(Intent.ACTION_CALL);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(home.getContentResolver()).getInsertStatements();
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, inserts.get(1).getUri()); // the number gets a contact of its own
        ContentValues row = inserts.get(2).getContentValues();
        assertEquals("Calling Police", row.getAsString(Phone.LABEL));
        assertNotEquals(saved, (long) row.getAsLong(Phone.RAW_CONTACT_ID));
        assertEquals(call.getData().getSchemeSpecificPart(), row.getAsString(Phone.NUMBER));
        assertNotEquals("", AppSettings.getcomplaint_id(app));
    }

    @Test
    public void offlineShowsTheInternetErrorAndAsksNothing() throws Exception {
        locateAt(6.6, 3.35);
        LandingFragmentActivity home = landAs(registerUser("Helpme", newCellNumber()));
        HomeGridTest.cell(home.findViewById(R.id.grid_general_gridview), "Armed Robbery").performClick();
        waitFor(() -> MainMenuTest.screen(home) instanceof ChooseSelection);
        setOnline(false);
        home.findViewById(R.id.selection_phoneforhelp).performClick();
        assertEquals(app.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        waitForTasks();
        assertEquals("", AppSettings.getcomplaint_id(app));
    }

    /** Waits for the activity the app starts with this action (the dialer). */
    Intent started(String action) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(app).getNextStartedActivity()) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
