/*
 * Supplies fixed emergency-contact data and report-type data as JSON text from a single shared
 * instance. getInstance creates that instance lazily, and getContactsWithStateHashList fills a map
 * from state names to contact JSON on first use, or again whenever the map is empty, then hands
 * back that same map. The map's keys come from string resources resolved through the given
 * Context, so the Context is needed on every call even though it is only used to rebuild.
 * getReportTypeArray returns one JSON document listing complaint types, independent of the map.
 */
package elrenor.hawk.security.crimealert.constant;

import android.content.Context;

import elrenor.hawk.security.R;

import java.util.HashMap;
import java.util.Map;

public class ConstantApplication {

    /**
     * Created on the first getInstance call and kept for the life of the process, so the contact
     * map it holds is built at most once unless it becomes empty.
     */
    private static ConstantApplication instance;
    /**
     * Keyed by the resolved text of each state's string resource and valued by a JSON document;
     * null until the first getContactsWithStateHashList call.
     */
    private Map<String, String> emergencyContactMapList;

    private ConstantApplication() {
    }

    /**
     * Every caller gets the same object, so all of them share one contact map.
     */
    public static ConstantApplication getInstance() {

        if (instance == null) {
            instance = new ConstantApplication();
        }

        return instance;
    }

    /**
     * Returns the internal map itself, not a copy, so a caller that clears it causes the next call
     * here to rebuild it, and a caller that adds to it changes what everyone else sees.
     */
    public Map<String, String> getContactsWithStateHashList(Context mContext) {

        // Both a never-built map and an emptied one trigger a rebuild; a map with even one entry
        // is returned as it stands, whatever Context is passed this time.
        if (emergencyContactMapList == null
                || emergencyContactMapList.size() < 1) {

            addJsonDataForMapState(mContext);

        }
        // Prints the map size to standard output on every call; after a normal build with distinct
        // keys this shows 37.
        System.out.println("addlist" + emergencyContactMapList.size());
        return emergencyContactMapList;

    }

    /**
     * Replaces the map with a fresh HashMap and adds one entry per put call, 37 in all, running
     * the sid value from 1 to 37. Keys are looked up with getString, so they follow the device
     * language at build time; a later language change does not rekey the map until it is rebuilt.
     * If two resources resolved to the same text, the later put would overwrite the earlier one
     * and the map would hold fewer than 37 entries.
     */
    private void addJsonDataForMapState(Context context) {
        emergencyContactMapList = new HashMap<>();
        // Each value follows one shape: a status and Message pair, then a Data array holding a
        // single object with id, sid, name, department, post and mobile. The mobile field is one
        // string of several numbers separated by commas, so a reader must split it; here the
        // fourth and fifth numbers have no space after the comma, so splitting on a comma and
        // trimming yields five numbers, while splitting on comma-plus-space yields only four.
        emergencyContactMapList.put(context.getString(R.string.abia_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"2\",\"sid\":\"1\",\"name\":\"STATE OFFICER 01\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000010001, 08000010002, 08000010003, 08000010004,08000010005\"}]}");
        // Within every entry the id is one more than the sid, so this one carries id 3 and sid 2;
        // code that looks up by one must not assume it equals the other.
        emergencyContactMapList.put(context.getString(R.string.adamawa_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"3\",\"sid\":\"2\",\"name\":\"STATE OFFICER 02\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000020001, 08000020002\"}]}");
        emergencyContactMapList.put(context.getString(R.string.aakwa_ibom_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"4\",\"sid\":\"3\",\"name\":\"STATE OFFICER 03\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000030001, 08000030002, 08000030003\"}]}");
        // A mobile list with five numbers, all separated by a comma and a space, so both ways of
        // splitting give five entries here.
        emergencyContactMapList.put(context.getString(R.string.anambra_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"5\",\"sid\":\"4\",\"name\":\"STATE OFFICER 04\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000040001, 08000040002, 08000040003, 08000040004, 08000040005\"}]}");
        emergencyContactMapList.put(context.getString(R.string.bauchi_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"6\",\"sid\":\"5\",\"name\":\"STATE OFFICER 05\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000050001, 08000050002, 08000050003, 08000050004, 08000050005\"}]}");
        // Shortest form of the mobile field in this table: two numbers, giving a two-entry list
        // after splitting.
        emergencyContactMapList.put(context.getString(R.string.bayelsa_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"7\",\"sid\":\"6\",\"name\":\"STATE OFFICER 06\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000060001, 08000060002\"}]}");
        emergencyContactMapList.put(context.getString(R.string.benue_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"8\",\"sid\":\"7\",\"name\":\"STATE OFFICER 07\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000070001, 08000070002, 08000070003, 08000070004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.borno_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"9\",\"sid\":\"8\",\"name\":\"STATE OFFICER 08\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000080001, 08000080002, 08000080003, 08000080004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.cross_river_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"10\",\"sid\":\"9\",\"name\":\"STATE OFFICER 09\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000090001, 08000090002, 08000090003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.delta_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"11\",\"sid\":\"10\",\"name\":\"STATE OFFICER 10\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000100001, 08000100002\"}]}");
        emergencyContactMapList.put(context.getString(R.string.ebonyi_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"12\",\"sid\":\"11\",\"name\":\"STATE OFFICER 11\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000110001, 08000110002, 08000110003, 08000110004, 08000110005\"}]}");
        emergencyContactMapList.put(context.getString(R.string.edo_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"13\",\"sid\":\"12\",\"name\":\"STATE OFFICER 12\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000120001, 08000120002, 08000120003, 08000120004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.ekiti_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"14\",\"sid\":\"13\",\"name\":\"STATE OFFICER 13\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000130001, 08000130002, 08000130003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.enugu_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"15\",\"sid\":\"14\",\"name\":\"STATE OFFICER 14\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000140001, 08000140002, 08000140003, 08000140004\"}]}");
        // Key comes from the fct_abuja_capital resource; any screen that looks contacts up must
        // pass exactly the same resolved text, since HashMap matching is by exact string equality.
        emergencyContactMapList.put(context.getString(R.string.fct_abuja_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"16\",\"sid\":\"15\",\"name\":\"STATE OFFICER 15\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000150001, 08000150002, 08000150003, 08000150004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.gombe_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"17\",\"sid\":\"16\",\"name\":\"STATE OFFICER 16\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000160001, 08000160002, 08000160003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.imo_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"18\",\"sid\":\"17\",\"name\":\"STATE OFFICER 17\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000170001, 08000170002, 08000170003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.jigawa_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"19\",\"sid\":\"18\",\"name\":\"STATE OFFICER 18\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000180001, 08000180002, 08000180003, 08000180004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.kaduna_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"20\",\"sid\":\"19\",\"name\":\"STATE OFFICER 19\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000190001, 08000190002\"}]}");
        emergencyContactMapList.put(context.getString(R.string.kano_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"21\",\"sid\":\"20\",\"name\":\"STATE OFFICER 20\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000200001, 08000200002, 08000200003, 08000200004, 08000200005\"}]}");
        emergencyContactMapList.put(context.getString(R.string.katsina_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"22\",\"sid\":\"21\",\"name\":\"STATE OFFICER 21\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000210001, 08000210002, 08000210003, 08000210004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.kebbi_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"23\",\"sid\":\"22\",\"name\":\"STATE OFFICER 22\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000220001, 08000220002, 08000220003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.kogi_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"24\",\"sid\":\"23\",\"name\":\"STATE OFFICER 23\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000230001, 08000230002, 08000230003\"}]}");
        // Insertion order does not follow the alphabet here, with Lagos placed before Kwara, but a
        // HashMap keeps no order, so only the keys matter.
        emergencyContactMapList.put(context.getString(R.string.lagos_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"25\",\"sid\":\"24\",\"name\":\"STATE OFFICER 24\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000240001, 08000240002, 08000240003\"}]}");
        // Carries sid 25, one after the Lagos entry above, so the sid order follows the put order
        // rather than the state names.
        emergencyContactMapList.put(context.getString(R.string.kwara_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"26\",\"sid\":\"25\",\"name\":\"STATE OFFICER 25\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000250001, 08000250002, 08000250003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.nasarawa_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"27\",\"sid\":\"26\",\"name\":\"STATE OFFICER 26\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000260001, 08000260002\"}]}");
        emergencyContactMapList.put(context.getString(R.string.niger_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"28\",\"sid\":\"27\",\"name\":\"STATE OFFICER 27\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000270001, 08000270002\"}]}");
        emergencyContactMapList.put(context.getString(R.string.ogun_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"29\",\"sid\":\"28\",\"name\":\"STATE OFFICER 28\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000280001, 08000280002, 08000280003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.ondo_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"30\",\"sid\":\"29\",\"name\":\"STATE OFFICER 29\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000290001, 08000290002, 08000290003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.osun_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"31\",\"sid\":\"30\",\"name\":\"STATE OFFICER 30\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000300001, 08000300002, 08000300003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.oyo_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"32\",\"sid\":\"31\",\"name\":\"STATE OFFICER 31\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000310001, 08000310002, 08000310003, 08000310004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.plateau_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"33\",\"sid\":\"32\",\"name\":\"STATE OFFICER 32\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000320001, 08000320002, 08000320003, 08000320004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.rivers_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"34\",\"sid\":\"33\",\"name\":\"STATE OFFICER 33\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000330001, 08000330002, 08000330003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.sokoto_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"35\",\"sid\":\"34\",\"name\":\"STATE OFFICER 34\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000340001, 08000340002, 08000340003, 08000340004\"}]}");
        emergencyContactMapList.put(context.getString(R.string.taraba_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"36\",\"sid\":\"35\",\"name\":\"STATE OFFICER 35\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000350001, 08000350002, 08000350003\"}]}");
        emergencyContactMapList.put(context.getString(R.string.yobe_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"37\",\"sid\":\"36\",\"name\":\"STATE OFFICER 36\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000360001, 08000360002, 08000360003\"}]}");
        // Last entry, with sid 37 and id 38; the sid values from 1 to 37 appear once each across
        // the put calls.
        emergencyContactMapList.put(context.getString(R.string.zamfara_capital),
                "{\"status\":\"Success\",\"Message\":\"State help contact provided\",\"Data\":[{\"id\":\"38\",\"sid\":\"37\",\"name\":\"STATE OFFICER 37\",\"department\":\"police\",\"post\":\"cp\",\"mobile\":\"08000370001, 08000370002\"}]}");
    }

    /**
     * Builds and returns the complaint-type list as a JSON document in the same status, Message
     * and Data shape as the contact entries. Each item has an id, a name and an image, but the
     * name and image values are the literal text of resource references, such as the words
     * R.string.crash_capital, not resolved strings or drawable ids, so the caller has to map that
     * text to real resources itself.
     */
    public String getReportTypeArray() {


        // Items are listed in a fixed order that is not sorted by id: the first is id 4 and the
        // last is id 14, and the ids 1 to 14 each appear once. The robbery item has a tab before
        // its image key, which JSON treats as ordinary whitespace, so it parses like the others.
        String reportTypeJson = "{"
                + "\"status\": \"Success\","
                + "\"Message\": \"Complaint type provided\","
                + "\"Data\": ["
                + "{\"id\": \"4\","
                + "\"name\": \"R.string.crash_capital\","
                + "\"image\": \"R.drawable.crashnew\"},"
                + "{\"id\": \"8\","
                + "\"name\": \"R.string.electricity_theft_capital\","
                + "\"image\": \"R.drawable.theftnew\"},"
                + "{\"id\": \"3\","
                + "\"name\": \"R.string.fighting_capital\","
                + "\"image\": \"R.drawable.fightnew\"},"
                + "{\"id\": \"7\","
                + "\"name\": \"R.string.filling_fraud_capital\","
                + "\"image\": \"R.drawable.fraudnew\"},"
                + "{\"id\": \"1\","
                + "\"name\": \"R.string.kidnapping_capital\","
                + "\"image\": \"R.drawable.kidnapnew\"},"
                + "{\"id\": \"6\","
                + "\"name\": \"R.string.leakage_capital\","
                + "\"image\": \"R.drawable.pipelinenew\"},"
                + "{\"id\": \"5\","
                + "\"name\": \"R.string.vandalism_capital\","
                + "\"image\": \"R.drawable.vandalismnew\"},"
                + "{\"id\": \"9\","
                + "\"name\": \"R.string.road_assis_capital\","
                + "\"image\": \"R.drawable.roadnew\"},"
                + "{\"id\": \"2\","
                + "\"name\": \"R.string.robbery_capital\","
                + "\t\"image\": \"R.drawable.roberynew\"},"
                + "{\"id\": \"10\","
                + "\"name\": \"R.string.terrorism_capital\","
                + "\"image\": \"R.drawable.terrorismnew\"},"
                + "{\"id\": \"11\","
                + "\"name\": \"R.string.bank_robbery_capital\","
                + "\"image\": \"R.drawable.bankrobberynew\"},"
                + "{\"id\": \"12\","
                + "\"name\": \"R.string.illegal_drugs\","
                + "\"image\": \"R.drawable.illegalnew\"},"
                + "{\"id\": \"13\","
                + "\"name\": \"R.string.economic_crime\","
                + "\"image\": \"R.drawable.economicnew\"},"
                + "{\"id\": \"14\","
                + "\"name\": \"R.string.others\","
                + "\"image\": \"R.drawable.othersnew\"}"
                + "]"
                + "}";

        // Nothing is cached; each call returns the same text, and the caller parses it anew.
        return reportTypeJson;

    }

}
