package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.GroupsTest.alertSaying;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.click;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.newProcess;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;

/** Friends invited by SMS from the phone's contacts, the app's users among them marked. */
public class InviteFriendsTest extends AppTest {

    String bola = newCellNumber(), chidi = newCellNumber();
    Activity screen;

    @Before
    public void openFriends() {
        newProcess();
        registerUser("Bola", bola);
        putContacts("Bola Friend", bola, "Chidi Other", chidi);
        screen = landAs(registerUser("Ada", newCellNumber()));
        click(screen, R.id.img_friend);
        waitFor(() -> row(screen, R.id.listviewContact, "Bola Friend").findViewById(R.id.imageeagle).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inviteOneContact() {
        assertEquals(View.INVISIBLE, row(screen, R.id.listviewContact, "Chidi Other").findViewById(R.id.imageeagle).getVisibility());
        row(screen, R.id.listviewContact, "Chidi Other").findViewById(R.id.imageviewclothing).performClick();
        click(screen, R.id.buttonSend);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + chidi, sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Download android app"));
    }

    @Test
    public void inviteOneContactOffline() {
        click(screen, R.id.img_eagleeye);
        setOnline(false);
        click(screen, R.id.btn_friends);
        row(screen, R.id.listviewContact, "Chidi Other").findViewById(R.id.imageviewclothing).performClick();
        click(screen, R.id.buttonSend);
        assertEquals("smsto:" + chidi, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void inviteAllContacts() {
        click(screen, R.id.buttonCheckall);
        assertEquals("UNCHECK ALL", ((TextView) screen.findViewById(R.id.buttonCheckall)).getText().toString());
        assertTrue(((CheckBox) row(screen, R.id.listviewContact, "Chidi Other").findViewById(R.id.imageviewclothing)).isChecked());
        click(screen, R.id.buttonSend);
        assertEquals("smsto:" + bola + ", " + chidi, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void noContactSelected() {
        click(screen, R.id.buttonSend);
        alertSaying("Please select contacts");
    }
}
