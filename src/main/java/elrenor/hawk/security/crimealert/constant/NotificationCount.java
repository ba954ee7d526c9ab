/*
 * Adds up the unread counts of three separate notification stores into one total.
 */
package elrenor.hawk.security.crimealert.constant;

import android.content.Context;
import android.util.Log;

import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;

public class NotificationCount {

	public static int getTotalNotification(Context context){
		
		FindMeNotificationReadUnreadDb findMeNotification = new FindMeNotificationReadUnreadDb(context);
		NotificationReadUnreadDb notification = new NotificationReadUnreadDb(context);
		IncidentReportsReadUnreadDb incidentReportNotification = new IncidentReportsReadUnreadDb(context);
		
		// The find-me and incident counters are called once here for logging and again in the
		// return, so those two stores are queried twice per call; only the second reads are
		// summed.
		Log.e("FInd me Cnt", "Find Me cnt : "+findMeNotification.getTotalUnreadNotification());
		Log.e("IncidentNotification ", "Incident Notification count : "+incidentReportNotification.getTotalUnreadNotification());
		
		return findMeNotification.getTotalUnreadNotification() + notification.getTotalUnreadNotification() + incidentReportNotification.getTotalUnreadNotification();
	}
}
