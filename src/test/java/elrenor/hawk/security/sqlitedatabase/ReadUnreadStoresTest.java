package elrenor.hawk.security.sqlitedatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.model.FindMeNotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.NotificationModel_ReadUnread;
import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;

/** The three read/unread stores and the unread total of the badge (NotificationCount). */
@RunWith(RobolectricTestRunner.class)
public class ReadUnreadStoresTest {

    @Test
    public void unreadRowsOfTheThreeStoresMakeTheBadgeAndReadingOneLowersIt() {
        Context context = RuntimeEnvironment.getApplication();
        ImagePath.setReportContext(context);  // as every screen does before the notification store is opened
        NotificationReadUnreadDb notifications = new NotificationReadUnreadDb(context);
        IncidentReportsReadUnreadDb reports = new IncidentReportsReadUnreadDb(context);
        FindMeNotificationReadUnreadDb findMe = new FindMeNotificationReadUnreadDb(context);
        assertEquals(0, NotificationCount.getTotalNotification(context));

        for (String[] n : new String[][]{{"n1", "0"}, {"n2", "1"}, {"n3", "0"}}) {
            NotificationModel_ReadUnread row = new NotificationModel_ReadUnread();
            row.setN_id(n[0]);
            row.setStatus(n[1]);
            notifications.addReport(row);
        }
        ReportModel_ReadUnread report = new ReportModel_ReadUnread();
        report.setC_id("c1");
        report.setStatus("0");
        reports.addReport(report);
        FindMeNotificationModel_ReadUnread note = new FindMeNotificationModel_ReadUnread();
        note.setFN_id("f1");
        note.setStatus("0");
        findMe.addReport(note);

        assertEquals(2, notifications.getTotalUnreadNotification());
        assertEquals(4, NotificationCount.getTotalNotification(context));
        assertTrue(reports.checkExist("c1"));
        assertFalse(reports.checkExist("c2"));

        notifications.changeStatus("n1");
        reports.changeStatus("c1");
        assertEquals("1", notifications.getStatus("n1"));
        assertEquals("1", reports.getStatus("c1"));
        assertEquals(Collections.singletonList("c1"), reports.getUnreadStatusId());
        assertEquals(2, NotificationCount.getTotalNotification(context));

        findMe.deleteReport("f1");
        notifications.clearAllReports();
        assertFalse(findMe.checkExist("f1"));
        assertEquals(0, NotificationCount.getTotalNotification(context));
    }
}
