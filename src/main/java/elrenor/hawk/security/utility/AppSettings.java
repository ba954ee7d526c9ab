/*
 * Keeps single app-wide values in the default SharedPreferences file, with one static setter and
 * one static getter per key. Every method first loads the preferences for the given Context into
 * the shared static mPrefs. Each setter then opens a new editor, puts one value and commits it
 * straight away, so a later getter on any thread sees the new value. Setters lock on the class and
 * getters do not. An unset key reads as "" for the first string keys and the last three, null for
 * the keys from "message" to "contact", and false for the booleans.
 */
package elrenor.hawk.security.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSettings {

    /**
     * Holds the preferences object loaded by the most recent call, from any method. No method here
     * reads it before assigning it again, so nothing depends on a value left over from an earlier
     * call.
     */
    public static SharedPreferences mPrefs;
    /**
     * Holds the editor opened by the most recent setter. Each setter replaces it with a new editor
     * and commits that editor in the same call, so no change is left waiting between calls.
     */
    public static SharedPreferences.Editor prefsEditor;

    /**
     * The synchronized keyword locks on AppSettings.class, so two setters cannot interleave their
     * load, edit, put and commit steps on the shared static fields. The getters take no lock.
     */
    public static synchronized void setReportId(Context crime, String reportid) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(crime);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("reportid", reportid);
        // commit() writes to storage on the calling thread before it returns. Its boolean success
        // result is not checked here, so this method gives the caller no sign of whether the write
        // succeeded.
        prefsEditor.commit();
    }

    public static String getReportId(Context crime) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(crime);
        // Returns "" when no report id was ever stored, so callers should test for an empty
        // string, not for null.
        String reportid = mPrefs.getString("reportid", "");
        return reportid;
    }

    /**
     * Stores the path string exactly as given. Nothing here checks that a file exists at that
     * path.
     */
    public static synchronized void setVideoPath(Context videopath, String path) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(videopath);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("videopath", path);
        prefsEditor.commit();
    }

    public static String getVideoPath(Context videopath) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(videopath);
        // Returns "" until setVideoPath has been called once.
        String path = mPrefs.getString("videopath", "");
        return path;
    }

    /**
     * "medicon1" and "medicon2" are separate keys, so writing one image name leaves the other
     * unchanged.
     */
    public static synchronized void setMediCon1(Context mediconPreviousPrescriptionImage,  String imagename) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mediconPreviousPrescriptionImage);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("medicon1", imagename);
        prefsEditor.commit();
    }

    public static String getMediCon1(Context mediconPreviousPrescriptionImage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mediconPreviousPrescriptionImage);
        String imagename = mPrefs.getString("medicon1", "");
        return imagename;
    }

    /**
     * Same pattern as setMediCon1, but stored under its own key "medicon2".
     */
    public static synchronized void setMediCon2(Context mediconMedicationDosageImage,  String imagename) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mediconMedicationDosageImage);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("medicon2", imagename);
        prefsEditor.commit();
    }

    public static String getMediCon2(Context mediconMedicationDosageImage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mediconMedicationDosageImage);
        String imagename = mPrefs.getString("medicon2", "");
        return imagename;
    }

    /**
     * "medication1", "medication2" and "medication3" are three independent entries. Each setter
     * below overwrites only its own entry.
     */
    public static synchronized void setMedication1(Context doseageImage,  String imagename) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(doseageImage);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("medication1", imagename);
        prefsEditor.commit();
    }

    public static String getMedication1(Context doseageImage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(doseageImage);
        String imagename = mPrefs.getString("medication1", "");
        return imagename;
    }

    public static synchronized void setMedication2(Context dosageImage,  String imagename) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(dosageImage);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("medication2", imagename);
        prefsEditor.commit();
    }

    public static String getMedication2(Context dosageImage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(dosageImage);
        String imagename = mPrefs.getString("medication2", "");
        return imagename;
    }

    /**
     * The third medication entry. Storing a new name replaces any earlier value for this key only.
     */
    public static synchronized void setMedication3(Context dosage,  String imagename) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(dosage);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("medication3", imagename);
        prefsEditor.commit();
    }

    public static String getMedication3(Context dosage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(dosage);
        String imagename = mPrefs.getString("medication3", "");
        return imagename;
    }

    /**
     * The "pridoc" image name is stored apart from the medicon and medication entries.
     */
    public static synchronized void setPriDoc(Context priDocImage,  String imagename) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(priDocImage);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("pridoc", imagename);
        prefsEditor.commit();
    }

    public static String getPriDoc(Context priDocImage) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(priDocImage);
        String imagename = mPrefs.getString("pridoc", "");
        return imagename;
    }

    /**
     * The phone number is stored as a String, so any leading zeros or a leading "+" are kept
     * exactly as passed in.
     */
    public static synchronized void setPhNo(Context phoneno,  String phone) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(phoneno);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("phone", phone);
        prefsEditor.commit();
    }

    public static String getPhNo(Context photoNo) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(photoNo);
        // Reads the "phone" key written by setPhNo. It returns "" if that setter has never run.
        String imagename = mPrefs.getString("phone", "");
        return imagename;
    }

    /**
     * Saves the comment text under "comment". A new call replaces the previous comment rather than
     * adding to it.
     */
    public static synchronized void setComment(Context comment,  String commen) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(comment);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("comment", commen);
        prefsEditor.commit();
    }

    public static String getComment(Context comment) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(comment);
        String imagename = mPrefs.getString("comment", "");
        return imagename;
    }

    /**
     * The value goes under "mhid". The Context parameter only selects the preferences file.
     */
    public static synchronized void setMhid(Context mhid,  String mhid1) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mhid);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("mhid", mhid1);
        prefsEditor.commit();
    }

    public static String getMhid(Context mhid) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mhid);
        String mhidd = mPrefs.getString("mhid", "");
        return mhidd;
    }


    /**
     * Stores the user id under "user_id". This is a different entry from the "id" key used by
     * setid.
     */
    public static synchronized void setSp_UserID(Context context, String userId) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("user_id", userId);
        prefsEditor.commit();
    }

    public static String getSp_UserID(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when no user id is stored. An empty result therefore means setSp_UserID was
        // never called, or was called with "".
        String deviceID = mPrefs.getString("user_id", "");
        return deviceID;
    }

    /**
     * The token is kept under "fcm_id". This is separate from the "regid" entry written by
     * setSp_RegID.
     */
    public static synchronized void setFCM_Token(Context context, String RegID) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("fcm_id", RegID);
        prefsEditor.commit();
    }

    public static String getFCM_Token(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String FCMToken = mPrefs.getString("fcm_id", "");
        return FCMToken;
    }

    /**
     * Writes "regid". It does not touch the "fcm_id" value.
     */
    public static synchronized void setSp_RegID(Context context, String supId) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("regid", supId);
        prefsEditor.commit();
    }

    public static String getSp_RegID(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String gcmreg = mPrefs.getString("regid", "");
        return gcmreg;
    }


    /**
     * Writes the boolean key "msg". setmessagecheck_reports writes the same key, so the two
     * setters change one shared value.
     */
    public static synchronized void setmessageresponce(Context context,  boolean msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean("msg", msgg);
        prefsEditor.commit();
    }

    public static boolean getmesageresponce(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when "msg" has never been written.
        boolean msg = mPrefs.getBoolean("msg", false);
        return msg;
    }

    /**
     * This uses the same "msg" key as setmessageresponce. For example, setmessageresponce(ctx,
     * true) followed by getmessagecheck_reports(ctx) returns true.
     */
    public static synchronized void setmessagecheck_reports(Context context,  boolean msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean("msg", msgg);
        prefsEditor.commit();
    }

    public static boolean getmessagecheck_reports(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the shared "msg" value, whichever of the two setters wrote it last.
        boolean msg = mPrefs.getBoolean("msg", false);
        return msg;
    }

    /**
     * Writes the boolean key "noti". setnotiReplay writes the same key, so the two pairs of
     * methods read and write one value.
     */
    public static synchronized void setnotificationmessage(Context context,  boolean msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean("noti", msgg);
        prefsEditor.commit();
    }

    public static boolean getgetnotificationmessage(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until either setnotificationmessage or setnotiReplay has stored a value.
        boolean noti = mPrefs.getBoolean("noti", false);
        return noti;
    }

    /**
     * The same "noti" key as setnotificationmessage. For example, after
     * setnotificationmessage(ctx, false) then setnotiReplay(ctx, true), both getters return true.
     */
    public static synchronized void setnotiReplay(Context context,  boolean msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putBoolean("noti", msgg);
        prefsEditor.commit();
    }

    public static boolean getnotiReplay(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean noti = mPrefs.getBoolean("noti", false);
        return noti;
    }



    /**
     * From this pair down to getCONTACT, the getters default to null instead of "".
     */
    public static synchronized void setmessage(Context context,  String msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("message", msgg);
        prefsEditor.commit();
    }

    public static String getmessage(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null before any setmessage call. For example, calling getmessage(ctx).length()
        // on a fresh install throws NullPointerException, so callers must check for null first.
        String message = mPrefs.getString("message", null);
        return message;
    }

    /**
     * The key is spelled "messgae_noti" exactly as written. Any other code that reads the raw key
     * must use the same spelling.
     */
    public static synchronized void setmessgae_noti(Context context,  String msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("messgae_noti", msgg);
        prefsEditor.commit();
    }

    public static String getmessgae_noti(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when "messgae_noti" is unset.
        String message = mPrefs.getString("messgae_noti", null);
        return message;
    }

    /**
     * The string is stored under "mw", separately from the "weight" entry.
     */
    public static synchronized void setmw(Context context,  String msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("mw", msgg);
        prefsEditor.commit();
    }

    public static String getmw(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String weight = mPrefs.getString("mw", null);
        return weight;
    }

    /**
     * The weight is kept as text, and no parsing or unit conversion happens here. A caller that
     * needs a number must parse it and handle null.
     */
    public static synchronized void setweight(Context context,  String msgg) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("weight", msgg);
        prefsEditor.commit();
    }

    public static String getweight(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String weight = mPrefs.getString("weight", null);
        return weight;
    }

    /**
     * The value is stored under "url" unchanged. The string is not checked for format.
     */
    public static synchronized void seturl(Context context,  String url) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("url", url);
        prefsEditor.commit();
    }

    public static String geturl(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null until seturl has run.
        String url = mPrefs.getString("url", null);
        return url;
    }

    /**
     * The key is "id". It is separate from "user_id" (setSp_UserID) and from "idddddddd"
     * (setSpinnerID).
     */
    public static synchronized void setid(Context context,  String id) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("id", id);
        prefsEditor.commit();
    }

    public static String getid(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = mPrefs.getString("id", null);
        return id;
    }

    /**
     * setskin, setage, sethair and setheight each store their String argument, named url, under
     * their own key. The parameter name does not affect which key is used.
     */
    public static synchronized void setskin(Context context,  String url) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("skin", url);
        prefsEditor.commit();
    }

    public static String getskin(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String url = mPrefs.getString("skin", null);
        return url;
    }

    /**
     * The age is stored as a String. For example, "25" is kept as the text "25", so any arithmetic
     * needs a parse that can fail on null or non-numeric text.
     */
    public static synchronized void setage(Context context,  String url) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("age", url);
        prefsEditor.commit();
    }

    public static String getage(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null if the age was never set.
        String url = mPrefs.getString("age", null);
        return url;
    }

    public static synchronized void sethair(Context context,  String url) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("hair", url);
        prefsEditor.commit();
    }

    public static String gethair(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String url = mPrefs.getString("hair", null);
        return url;
    }

    /**
     * Stores the height text under "height", separately from "weight" and "mw".
     */
    public static synchronized void setheight(Context context,  String url) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("height", url);
        prefsEditor.commit();
    }

    public static String getheight(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String url = mPrefs.getString("height", null);
        return url;
    }

    /**
     * The key is "flagflag", which is different from the "flag" key used by BroadcastFindMePref.
     * Both live in the same default file but do not overwrite each other.
     */
    public static synchronized void setFlagFlag(Context context,  String flag) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("flagflag", flag);
        prefsEditor.commit();
    }

    public static String getFlagFlag(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String flag = mPrefs.getString("flagflag", null);
        return flag;
    }

    /**
     * The language string is stored under "lang" as given.
     */
    public static synchronized void setLanguage(Context context,  String language) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("lang", language);
        prefsEditor.commit();
    }

    public static String getLanguage(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no language has been saved. Callers must choose their own fallback.
        String language = mPrefs.getString("lang", null);
        return language;
    }

    /**
     * Writes the "process" key. The parameter name process is reused by the setters below, but
     * each of them writes its own key.
     */
    public static synchronized void setProcessFlag(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("process", process);
        prefsEditor.commit();
    }

    public static String getProcessFlag(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("process", null);
        return process;
    }

    /**
     * The key string is "idddddddd" exactly. Reading it under any other spelling returns null.
     */
    public static synchronized void setSpinnerID(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("idddddddd", process);
        prefsEditor.commit();
    }

    public static String getSpinnerID(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("idddddddd", null);
        return process;
    }

    /**
     * setPopupNotice, setPopupShowMessage and setPopupInvite write three separate keys: "note",
     * "showmsg" and "Invite".
     */
    public static synchronized void setPopupNotice(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("note", process);
        prefsEditor.commit();
    }

    public static String getPopupNotice(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("note", null);
        return process;
    }

    public static synchronized void setPopupShowMessage(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("showmsg", process);
        prefsEditor.commit();
    }

    public static String getPopupShowMessage(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("showmsg", null);
        return process;
    }

    /**
     * The key starts with a capital I. SharedPreferences keys are case-sensitive, so "invite"
     * would be a different entry.
     */
    public static synchronized void setPopupInvite(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("Invite", process);
        prefsEditor.commit();
    }

    public static String getPopupInvite(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("Invite", null);
        return process;
    }

    /**
     * The three spinner setters use the keys "spinnerService", "spinnerAccidents" and
     * "spinnerUtility".
     */
    public static synchronized void setSpinnerEKDEPService(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("spinnerService", process);
        prefsEditor.commit();
    }

    public static String getSpinnerEKDEPService(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("spinnerService", null);
        return process;
    }


    public static synchronized void setSpinnerEKDEPAccidents(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("spinnerAccidents", process);
        prefsEditor.commit();
    }

    public static String getSpinnerEKDEPAccidents(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("spinnerAccidents", null);
        return process;
    }

    /**
     * Stores the value under "spinnerUtility", which none of the other spinner setters write.
     */
    public static synchronized void setSpinnerEKDEPUtility(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("spinnerUtility", process);
        prefsEditor.commit();
    }

    public static String getSpinnerEKDEPUtility(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("spinnerUtility", null);
        return process;
    }

    /**
     * The stored key is the literal text "setAllState", the same as the setter's name.
     */
    public static synchronized void setAllState(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("setAllState", process);
        prefsEditor.commit();
    }



    public static String getAllState(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null until setAllState has been called.
        String process = mPrefs.getString("setAllState", null);
        return process;
    }

    /**
     * Uses the key "setAllCity". Writing it leaves the state and LGA entries unchanged.
     */
    public static synchronized void setAllCity(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("setAllCity", process);
        prefsEditor.commit();
    }

    public static String getAllCity(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("setAllCity", null);
        return process;
    }

    /**
     * Uses the key "setAllLGA".
     */
    public static synchronized void setAllLGA(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("setAllLGA", process);
        prefsEditor.commit();
    }

    public static String getAllLGA(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("setAllLGA", null);
        return process;
    }

    /**
     * The value goes under the key "soldata", which getSQLDATA reads back.
     */
    public static synchronized void setSQLDATA(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("soldata", process);
        prefsEditor.commit();
    }

    public static String getSQLDATA(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String process = mPrefs.getString("soldata", null);
        return process;
    }

    /**
     * Stores the whole string under "contact" in one value. Any structure inside the string is
     * left to the caller.
     */
    public static synchronized void setCONTACT(Context context,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("contact", process);
        prefsEditor.commit();
    }

    public static String getCONTACT(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This is the last getter that defaults to null. From getcomplaint_id onward, unset keys
        // read as "".
        String process = mPrefs.getString("contact", null);
        return process;
    }
    /**
     * Writes "complaint_id". A new call replaces the previous id.
     */
    public static synchronized void setcomplaint_id(Context cat,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(cat);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("complaint_id", process);
        prefsEditor.commit();
    }

    public static String getcomplaint_id(Context preference_show_service) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(preference_show_service);
        // Returns "" rather than null when no complaint id is stored.
        String mobile = mPrefs.getString("complaint_id", "");
        return mobile;
    }
    /**
     * The number is kept under "ecellnumber" as text, so formatting characters are stored
     * unchanged.
     */
    public static synchronized void setMobile(Context cat,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(cat);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("ecellnumber", process);
        prefsEditor.commit();
    }

    public static String getMobile(Context preference_show_service) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(preference_show_service);
        String mobile = mPrefs.getString("ecellnumber", "");
        return mobile;
    }
    /**
     * Stores the given string under "ecountryid".
     */
    public static synchronized void setcuntriy(Context cat,  String process) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(cat);
        prefsEditor = mPrefs.edit();
        prefsEditor.putString("ecountryid", process);
        prefsEditor.commit();
    }

    public static String getcuntriy(Context preference_show_service) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(preference_show_service);
        // Returns "" when no value has been saved under "ecountryid".
        String mobile = mPrefs.getString("ecountryid", "");
        return mobile;
    }

}
