/*
 * Process-wide store that screens and services share through one lazily created instance: it keeps
 * display metrics, SIM details, the selected state, contact and category lists, captured media
 * files and the report message in memory, and opens the app's private SharedPreferences on
 * request. The in-memory fields are not written anywhere by this class, so they last only as long
 * as the process.
 */
package elrenor.hawk.security.crimealert.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import elrenor.hawk.security.crimealert.constant.ConstantsZuma;

import java.io.File;
import java.util.ArrayList;

public class SharedDataModel {
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller shares the same
	 * fields.
	 */
	private static SharedDataModel instance = null;
	private DisplayMetrics displayMetrics;
	private SharedPreferences preferences;
	/**
	 * Starts null; the services in this document skip their upload while it is still null.
	 */
	private SimInfoDataModel simInfo = null;
	private StateDataModel selectedStateData = new StateDataModel();
    /**
     * Lists start empty rather than null, and getters return the live list, so an add by one
     * caller is seen by every other.
     */
    private ArrayList<EmergencyContactsDataModel> emergencyContactsList = new ArrayList<EmergencyContactsDataModel>();
    private ArrayList<CrimeCategoryDataModel> crimeCategoryList = new ArrayList<CrimeCategoryDataModel>();
    private File cameraImageFile;
	private File audioFile;
	/**
	 * Unlike the camera image and audio file, the video file is static and is reached through
	 * SharedDataModel.getVideoFile() without an instance.
	 */
	private static File videoFile;
	private ReportMessageDataModel reportMessageData = new ReportMessageDataModel();

	public static SharedDataModel getInstance(){
		if(instance == null){
			instance = new SharedDataModel();
		}
		
		return instance;
	}
	
	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public void setDisplayMetrics(final DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public SharedPreferences getPreferences(final Context context) {
		// The preferences file is opened from the given context on every call, and the last result
		// is also kept in the field.
		preferences = context.getSharedPreferences(ConstantsZuma.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
		return preferences;
	}

	public SimInfoDataModel getSimInfo() {
		return simInfo;
	}

	public void setSimInfo(final SimInfoDataModel simInfo) {
		this.simInfo = simInfo;
	}

	public StateDataModel getSelectedStateData() {
		return selectedStateData;
	}

	public void setSelectedStateData(final StateDataModel selectedStateData) {
		this.selectedStateData = selectedStateData;
	}

	public ArrayList<EmergencyContactsDataModel> getEmergencyContactsList() {
		return emergencyContactsList;
	}

	public void setEmergencyContactsList(final ArrayList<EmergencyContactsDataModel> emergencyContactsList) {
		this.emergencyContactsList = emergencyContactsList;
	}

	public ArrayList<CrimeCategoryDataModel> getCrimeCategoryList() {
		return crimeCategoryList;
	}

	public void setCrimeCategoryList(final ArrayList<CrimeCategoryDataModel> crimeCategoryList) {
		this.crimeCategoryList = crimeCategoryList;
	}

	public File getCameraImageFile() {
		return cameraImageFile;
	}

	public void setCameraImageFile(final File cameraImageFile) {
		this.cameraImageFile = cameraImageFile;
	}

	public File getAudioFile() {
		return audioFile;
	}

	public void setAudioFile(final File audioFile) {
		this.audioFile = audioFile;
	}

	public static File getVideoFile() {
		return videoFile;
	}

	public static void setVideoFile(final File videoFile) {
		SharedDataModel.videoFile = videoFile;
	}

	public ReportMessageDataModel getReportMessageData() {
		return reportMessageData;
	}

	public void setReportMessageData(final ReportMessageDataModel reportMessageData) {
		this.reportMessageData = reportMessageData;
	}

	
}
