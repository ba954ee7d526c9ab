package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.constant.ConstantsServerZuma;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.model.BackPathManage;

/** Groups made from the phone's contacts, listed, edited and deleted. */
public class GroupsTest extends AppTest {

    String bola = newCellNumber(), chidi = newCellNumber(), name = "Family " + bola, me;
    Activity screen;

    @Before
    public void openGroups() {
        newProcess();
        registerUser("Bola", bola);
        putContacts("Bola Friend", bola, "Chidi Other", chidi);
        me = registerUser("Ada", newCellNumber());
        screen = landAs(me);
        click(screen, R.id.img_friend);
        click(screen, R.id.imgViewGroup);
    }

    /** The group holds the ticked contacts: the edit screen ticks its members, and the edit changes them. */
    @Test
    public void createListEditDelete() {
        click(screen, R.id.btnCreateGrp);
        ((EditText) screen.findViewById(R.id.edtGrpname)).setText(name);
        box(screen, "Bola Friend").performClick();
        click(screen, R.id.btnCreateGrp);
        ok("created with 1 contact");

        tapRow(screen, R.id.listData, name);
        waitFor(() -> box(screen, "Bola Friend").isChecked());
        assertFalse(box(screen, "Chidi Other").isChecked());
        ((EditText) screen.findViewById(R.id.edtGrpname)).setText(name + " renamed");
        box(screen, "Chidi Other").performClick();
        click(screen, R.id.btnCreateGrp);
        ok(name + " renamed updated");

        click(screen, R.id.imgViewGroup);
        tapRow(screen, R.id.listData, name + " renamed");
        waitFor(() -> box(screen, "Chidi Other").isChecked() && box(screen, "Bola Friend").isChecked());
        click(screen, R.id.txt_bottomback);
        click(screen, R.id.imgViewGroup);
        press(row(screen, R.id.listData, name + " renamed").findViewById(R.id.imgCross));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("deleted"));
        waitFor(() -> ((ListView) screen.findViewById(R.id.listData)).getCount() == 0);
    }

    @Test
    public void registeredContactsAreMarked() {
        click(screen, R.id.btnCreateGrp);
        waitFor(() -> row(screen, R.id.listviewContact, "Bola Friend").findViewById(R.id.imageeagle).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row(screen, R.id.listviewContact, "Chidi Other").findViewById(R.id.imageeagle).getVisibility());
    }

    @Test
    public void noContactSelected() {
        click(screen, R.id.btnCreateGrp);
        ((EditText) screen.findViewById(R.id.edtGrpname)).setText(name);
        row(screen, R.id.listviewContact, "Bola Friend");
        click(screen, R.id.btnCreateGrp);
        alertSaying("Please select contacts");
    }

    @Test
    public void noContactLeftInEdit() {
        post("Task", "Create_New_Group", "group_name", name, "user_id", me, "cont_name", "Bola Friend", "cont_num", bola);
        click(screen, R.id.img_friend);
        click(screen, R.id.imgViewGroup);
        tapRow(screen, R.id.listData, name);
        waitFor(() -> box(screen, "Bola Friend").isChecked());
        box(screen, "Bola Friend").performClick();
        click(screen, R.id.btnCreateGrp);
        alertSaying("Please select contacts");
    }

    /** A back step onto the group list's place in the path opens the list. */
    @Test
    public void backFromMainMenuReturnsToGroupList() {
        click(screen, R.id.img_eagleeye);
        click(screen, R.id.txt_bottomback);
        assertTrue(screen.findViewById(R.id.btnCreateGrp).isShown());
    }

    /** The edit screen, rebuilt by a back step without the list's arguments, shows the group it showed. */
    @Test
    public void backToEditShowsItsGroup() {
        post("Task", "Create_New_Group", "group_name", name, "user_id", me, "cont_name", "Bola Friend", "cont_num", bola);
        click(screen, R.id.img_friend);
        click(screen, R.id.imgViewGroup);
        tapRow(screen, R.id.listData, name);
        waitFor(() -> box(screen, "Bola Friend").isChecked());
        click(screen, R.id.img_eagleeye);
        click(screen, R.id.txt_bottomback);
        waitFor(() -> box(screen, "Bola Friend").isChecked());
        assertEquals(name, ((EditText) screen.findViewById(R.id.edtGrpname)).getText().toString());
    }

    /** The app's navigation state as a new process starts with it. */
    static void newProcess() {
        TrackAppPath.clearAllPath();
        BackPathManage.backManage = false;
        ConstantsServerZuma.flag_findme_click = false;
        ConstantsServerZuma.flag_report_share = false;
    }

    static CheckBox box(Activity a, String contact) {
        return row(a, R.id.listviewContact, contact).findViewById(R.id.imageviewclothing);
    }

    static void click(Activity a, int id) {
        press(a.findViewById(id));
    }

    static void press(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows this text, once it shows. */
    static View row(Activity a, int list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            ListView l = a.findViewById(list);
            for (int i = 0; l != null && i < l.getChildCount(); i++) {
                if (shows(l.getChildAt(i), text)) {
                    found[0] = l.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the list item that shows this text, as a touch on the row does. */
    static void tapRow(Activity a, int list, String text) {
        View row = row(a, list, text);
        ListView l = a.findViewById(list);
        int position = l.getPositionForView(row);
        l.performItemClick(row, position, l.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Confirms the alert that says this. */
    static void ok(String text) {
        alertSaying(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog alertSaying(String text) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(text);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
