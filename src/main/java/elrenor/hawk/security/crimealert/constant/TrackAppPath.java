package elrenor.hawk.security.crimealert.constant;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import elrenor.hawk.security.R;
import elrenor.hawk.security.baseclasses.BaseFragmentAbstract;
import elrenor.hawk.security.crimealert.fragment.ChooseSelection;
import elrenor.hawk.security.crimealert.fragment.CreateGroupFragment;
import elrenor.hawk.security.crimealert.fragment.CrimeCategoryFragment;
import elrenor.hawk.security.crimealert.fragment.EditGroupFragment;
import elrenor.hawk.security.crimealert.fragment.FindMeNotificationList;
import elrenor.hawk.security.crimealert.fragment.FriendGroups;
import elrenor.hawk.security.crimealert.fragment.IncidentReportDetails;
import elrenor.hawk.security.crimealert.fragment.IncidentReportShare;
import elrenor.hawk.security.crimealert.fragment.IncidentReports;
import elrenor.hawk.security.crimealert.fragment.MainMenu;
import elrenor.hawk.security.crimealert.fragment.NotificationDetails;
import elrenor.hawk.security.crimealert.fragment.NotificationList;
import elrenor.hawk.security.crimealert.fragment.ReportCrimeFragment;
import elrenor.hawk.security.crimealert.fragment.RequestResponse;
import elrenor.hawk.security.crimealert.fragment.TermPrivacy;
import elrenor.hawk.security.crimealert.fragment.ViewGroupFragment;
import elrenor.hawk.security.utility.UtilityMethods;

import java.util.ArrayList;
import java.util.List;

public class TrackAppPath
{
	// Stack of visited screen paths
	public static List<String> appTrakingPath = new ArrayList<String>(); 
	
	public static void addPath(String PathName)
	{
		appTrakingPath.add(PathName);
	}
	
	/**
	 * Throws IndexOutOfBoundsException when the list is empty; check isEmpty first.
	 */
	public static void removeLastOnePath()
	{
		appTrakingPath.remove(appTrakingPath.size() - 1);  
	}
	
	public static void clearAllPath()
	{
		appTrakingPath.clear();
	}
	
	/**
	 * Throws on an empty list, so changePath also requires at least one stored path.
	 */
	public static String getLastPath()
	{
		return appTrakingPath.get(appTrakingPath.size() - 1);  
	}
	
	public static boolean isEmpty()
	{
		return appTrakingPath.size() ==0;
	}
	
	// Opens the fragment that belongs to the last stored path
	public static void changePath(FragmentActivity activity, Bundle bundle)
	{
		// Current Fragment
		BaseFragmentAbstract frag = null;
		// Matching is exact on the whole string: "A0" and "A00" are different screens.
		if (getLastPath().equals("0")) 
		{// Crime Category Fragment			
			frag = new CrimeCategoryFragment();
			
		}else if (getLastPath().equals("00")) 
		{// ChooseSelection Fragment
			frag = new ChooseSelection();	
			
		}else if (getLastPath().equals("01")) 
		{// Report Crime Fragment
			frag = new ReportCrimeFragment();	
			
		}else if (getLastPath().equals("02")) 
		{// Request Response Fragment
			frag = new RequestResponse();	
			
		}else if (getLastPath().equals("03")) 
		{// no fragment for this path

		}else if (getLastPath().equals("A")) 
		{// Main Menu Fragment
			frag = new MainMenu();	
			
		}else if (getLastPath().equals("B")) 
		{// Friend Groups Fragment
			frag = new FriendGroups();	
			
		}else if (getLastPath().equals("C")) 
		{// no fragment for this path
			
		}else if (getLastPath().equals("D")) 
		{// View Group Fragment (group management)
			frag = new ViewGroupFragment();
		}else if (getLastPath().equals("A0")) 
		{// Incident Reports Fragment
			frag = new IncidentReports();	
			
		}else if (getLastPath().equals("A00")) 
		{// Incident Report Details Fragment
			frag = new IncidentReportDetails();	
			
		}else if (getLastPath().equals("A01")) 
		{// Incident Report Share Fragment
			frag = new IncidentReportShare();	
			
		}else if (getLastPath().equals("A02")) 
		{// View Group Fragment
			frag = new ViewGroupFragment();	
			
		}else if (getLastPath().equals("A1")) 
		{// no fragment for this path
			 
		}else if (getLastPath().equals("A3")) 
		{// Notification List Fragment
			frag = new NotificationList();	
			
		}else if (getLastPath().equals("A30")) 
		{// Notification Details Fragment
			frag = new NotificationDetails();	
			
		}else if (getLastPath().equals("A4")) 
		{// Terms of Use Fragment
			frag = new TermPrivacy();	
			
		}else if (getLastPath().equals("A5")) 
		{// Find Me Notification List Fragment
			frag = new FindMeNotificationList();	
			
		}     // For Group Details  
		     else if(getLastPath().equals("0")) 
		     { // Crime Category Fragment	
			 frag = new CrimeCategoryFragment();
			}
	         else if(getLastPath().equals("B")) 
		     {	// Friend Groups Fragment
	        	 frag = new FriendGroups();	
			}
	         else if(getLastPath().equals("B0")) 
		     { // view Groups show friends lsit
	        	 frag = new ViewGroupFragment();	
			}
	         else if(getLastPath().equals("B00")) 
		     { // Edit Groups
	        	 frag = new EditGroupFragment();	
			}
	         else if(getLastPath().equals("B01")) 
		     { // Create Group Fragment
	        	 frag = new CreateGroupFragment();	
			}
	         else if(getLastPath().equals("C")) 
		     {// no fragment for this path
			}
		     else if(getLastPath().equals("D")) 
		     { // View Group Fragment
		    	 frag = new ViewGroupFragment();	
			}
		// Paths with no fragment, such as "03" or "A1", or any unlisted value, pass frag here as
		// null; the tag is always CRIME_PHONE_FOR_CALL whichever fragment is shown.
		UtilityMethods.replaceFragment(frag, activity, R.id.home_frame, true, false, FragmentTag.CRIME_PHONE_FOR_CALL.name(), bundle);	
	}
	
	
}
