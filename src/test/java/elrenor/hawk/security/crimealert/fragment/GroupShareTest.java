package elrenor.hawk.security.crimealert.fragment;

import static elrenor.hawk.security.crimealert.fragment.GroupsTest.click;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.newProcess;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.ok;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.press;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.row;
import static elrenor.hawk.security.crimealert.fragment.GroupsTest.tapRow;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;

/** A report shared with a group, through the share mode of the group list. */
public class GroupShareTest extends AppTest {

    @Test
    public void shareReportWithGroup() {
        newProcess();
        String bola = newCellNumber(), group = "Street " + bola;
        putContacts("Bola Friend", bola);
        registerUser("Bola", bola);
        String me = registerUser("Ada", newCellNumber());
        post("Task", "Create_New_Group", "group_name", group, "user_id", me, "cont_name", "Bola Friend", "cont_num", bola);
        post("Task", "add_new_crime", "uid", me, "type", "30", "description", "Two men with guns");

        Activity screen = landAs(me);
        click(screen, R.id.img_eagleeye_report);
        press(row(screen, R.id.listMainContainer, "Armed Robbery").findViewById(R.id.row_linear));
        click(screen, R.id.shareimg);
        click(screen, R.id.sharegrpimg);
        tapRow(screen, R.id.listData, group);
        ok("Report shared with the group " + group + "; 1 of them use the app.");
        assertNotNull(screen.findViewById(R.id.listMainContainer));
    }
}
