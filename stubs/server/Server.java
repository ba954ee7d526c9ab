/*
 * Stand-in backend for the app's tests and local runs. It is NOT part of the app and is no copy of
 * any real service: a small JDK-only HTTPS server written from the app's own callers, serving
 * https://<name>/... on 127.0.0.1:443 for every server name the app uses (stubs/server/hosts).
 *
 * Start:  java stubs/server/Server.java [dir] [port]   (dir holds data.json, images/, keystore.p12;
 *         default: stubs/server under the working directory, or the working directory itself)
 *         or bash stubs/server/start.sh, which starts it in the background when nothing answers.
 *
 * What it answers, all computed from what it holds in memory (nothing is canned):
 * - "Task" calls (from the query string, a form body or a multipart body) of
 *   deviceapp/index.php: users and devices, medical history, reports with their uploaded files,
 *   call for help, notifications and read flags, groups, Find Me, screen impressions, ads.
 * - "query_string" calls: a form field holding JSON with a "service" name (new_user,
 *   add_sim_info, add_caller_info, get_state_phone, state_help, get_state, get_complaint_types,
 *   add_new_crime), answered as {"status":"Success"|"Failure","Message":..,"Data":..}.
 * - The ad service (ads.adstest.example): APP, type, PUB_ID, height, width -> an ad of that type.
 * - Files: uploads under deviceapp/uploads/, and the images of images/ under
 *   deviceapp/category_images/, deviceapp/ad_images/, deviceapp/notification_images/, ad_images/.
 * Operator content (categories, service types and providers, sub-queues, help numbers by state,
 * general notifications, ads) comes from data.json. No push is sent: the app pulls its lists.
 * Errors the callers handle: {"error":"1","message":m,"response":{"message":m}} (Task calls).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;

public class Server {

    static Path dir;
    static Map<String, Object> data;
    static String base, adsBase;

    public static void main(String[] args) throws Exception {
        dir = Paths.get(args.length > 0 ? args[0]
                : Files.exists(Paths.get("stubs/server/data.json")) ? "stubs/server" : ".");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        data = Json.obj(Json.parse(Files.readString(dir.resolve("data.json"))));
        base = Json.str(data.get("base_url"));
        adsBase = Json.str(data.get("ads_base_url"));

        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("Stand-in backend listening on https://127.0.0.1:" + port + " (data: " + dir.toAbsolutePath() + ")");
    }

    // ------------------------------------------------------------------ HTTP

    /** One request: its host, path, merged parameters (query, form or multipart) and files. */
    static class Req {
        String method, host, path;
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? null : v.trim();
        }

        /** The value, or "" when absent. */
        String opt(String k) {
            String v = get(k);
            return v == null ? "" : v;
        }
    }

    record Upload(String filename, String contentType, byte[] bytes) { }

    static void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, ct, r);
            } else if (body.length > 0) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.p);
            }

            byte[] file = Store.file(r.path);
            if (file != null) {
                send(ex, 200, Store.type(r.path), file);
                return;
            }
            if (Store.isFilePath(r.path)) {
                send(ex, 404, "text/plain", ("Not found: " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String answer;
            synchronized (Backend.class) {
                answer = Json.write(Backend.dispatch(r));
            }
            System.out.println(r.method + " " + r.host + r.path + " " + describe(r) + " -> " + abbreviate(answer));
            send(ex, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.US_ASCII));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static String describe(Req r) {
        String what = r.p.containsKey("Task") ? "Task=" + r.p.get("Task") : r.p.containsKey("query_string") ? "query_string" : r.p.keySet().toString();
        return r.files.isEmpty() ? what : what + " files=" + r.files.keySet();
    }

    static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** a=1&b=2; a key without "=" gets "". Only spaces are escaped by some callers, so a bad escape is kept raw. */
    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        // ISO-8859-1 maps bytes to chars one to one, so string indexes are byte indexes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = all.substring(start, headersEnd);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            String type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) {
                if (filename != null) r.files.put(name, new Upload(filename, type, content));
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    static String headerParam(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ------------------------------------------------------------------ files

    /** Uploaded files (in memory) and the operator images of images/. */
    static class Store {
        static final Map<String, byte[]> uploads = new HashMap<>();
        static final Map<String, String> uploadTypes = new HashMap<>();
        static final String[] IMAGE_DIRS = {"/deviceapp/category_images/", "/deviceapp/ad_images/",
                "/deviceapp/notification_images/", "/ad_images/"};

        static boolean isFilePath(String path) {
            if (path.startsWith("/deviceapp/uploads/")) return true;
            for (String d : IMAGE_DIRS) if (path.startsWith(d)) return true;
            return false;
        }

        static byte[] file(String rawPath) throws Exception {
            String name = decode(rawPath.substring(rawPath.lastIndexOf('/') + 1));
            if (name.isEmpty() || name.contains("..")) return null;
            if (rawPath.startsWith("/deviceapp/uploads/")) {
                synchronized (uploads) {
                    return uploads.get(name);
                }
            }
            for (String d : IMAGE_DIRS) {
                Path f = dir.resolve("images").resolve(name);
                if (rawPath.startsWith(d) && Files.isRegularFile(f)) return Files.readAllBytes(f);
            }
            return null;
        }

        static String type(String path) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            synchronized (uploads) {
                if (uploadTypes.containsKey(name)) return uploadTypes.get(name);
            }
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            switch (ext) {
                case "png": return "image/png";
                case "jpg": case "jpeg": return "image/jpeg";
                case "mp4": return "video/mp4";
                case "3gp": return "video/3gpp";
                case "amr": return "audio/amr";
                case "mp3": return "audio/mpeg";
                default: return "application/octet-stream";
            }
        }

        /** Stores an upload and returns the address it is served at. */
        static String store(String prefix, Upload u) {
            String fn = u.filename() == null ? "" : u.filename();
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
            String name = prefix + ext;
            synchronized (uploads) {
                uploads.put(name, u.bytes());
                if (!u.contentType().startsWith("application/octet-stream")) uploadTypes.put(name, u.contentType());
            }
            return base + "uploads/" + name;
        }

    }

    // ------------------------------------------------------------------ backend

    /** In-memory state and one method per Task or service. Every call runs under the class lock. */
    static class Backend {
        static final Map<String, Integer> seq = new HashMap<>();
        static final Map<String, Map<String, String>> users = new LinkedHashMap<>();
        static final Map<String, Map<String, String>> medical = new HashMap<>();       // user id -> history
        static final Map<String, Map<String, String>> devices = new LinkedHashMap<>(); // device_id -> record
        static final List<Map<String, String>> simInfo = new ArrayList<>(), callerInfo = new ArrayList<>();
        static final Map<String, Map<String, String>> reports = new LinkedHashMap<>();
        static final Map<String, Set<String>> sharedWith = new HashMap<>();             // user id -> c_ids
        static final Set<String> reportRead = new HashSet<>();                          // "uid:c_id"
        static final Map<String, Map<String, String>> complaints = new LinkedHashMap<>();
        static final List<Map<String, String>> notifications = new ArrayList<>();       // general and personal
        static final Map<String, Map<String, String>> notiUsers = new LinkedHashMap<>(); // noti_user_id -> row
        static final Map<String, Map<String, String>> groups = new LinkedHashMap<>();
        static final Map<String, List<Map<String, String>>> groupContacts = new HashMap<>();
        static final Map<String, Map<String, String>> findMeRequests = new LinkedHashMap<>();
        static final Map<String, Map<String, String>> findMeNotes = new LinkedHashMap<>();
        static final Map<String, Integer> impressions = new HashMap<>(), adShown = new HashMap<>(), clicks = new HashMap<>();
        static final Map<String, String> pushIds = new HashMap<>();

        static {
            for (Object o : Json.list(data.get("notifications"))) {
                Map<String, String> n = Json.strings(o);
                n.put("user_id", "");  // for everyone
                notifications.add(n);
                seq.merge("notification", Integer.parseInt(n.get("id")), Math::max);
            }
        }

        static String next(String kind) {
            return String.valueOf(seq.merge(kind, 1, Integer::sum));
        }

        static String now() {
            return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        }

        // ---- answers

        static Map<String, Object> ok(String message) {
            return Json.map("error", "0", "message", message);
        }

        static Map<String, Object> okResponse(String message) {
            return Json.map("error", "0", "message", message, "response", Json.map("message", message));
        }

        static Map<String, Object> err(String message) {
            return Json.map("error", "1", "message", message, "response", Json.map("message", message));
        }

        /** Thrown by need() and user(); becomes the Task's error answer. */
        static class Fail extends RuntimeException {
            Fail(String m) {
                super(m);
            }
        }

        static String need(Req r, String k) {
            String v = r.get(k);
            if (v == null || v.isEmpty()) throw new Fail("Missing parameter: " + k);
            return v;
        }

        static Map<String, String> user(String id) {
            Map<String, String> u = users.get(id == null ? "" : id.trim());
            if (u == null) throw new Fail("User not found.");
            return u;
        }

        static Object dispatch(Req r) {
            if (r.p.containsKey("query_string")) return Services.dispatch(r.get("query_string"));
            String task = r.get("Task");
            if (task == null && r.get("service") != null) task = r.get("service");
            if (r.host.startsWith("ads.") || (task == null && (r.p.containsKey("PUB_ID") || r.p.containsKey("AD_ID")))) {
                return Ads.serve(r);
            }
            try {
                if (task == null || task.isEmpty()) throw new Fail("Missing parameter: Task");
                switch (task) {
                    case "CheckMobileNo": return checkMobileNo(r);
                    case "insert_user": return insertUser(r);
                    case "update_user": return updateUser(r);
                    case "updateAppUserLocation": return updateLocation(r);
                    case "SaveMedicalInfo": return saveMedical(r);
                    case "GetMadicalHistoryData": return getMedical(r);
                    case "getAllCrimeCategories": return categories(r);
                    case "getSubQueueFromEKEDPQueue": return subQueues(r);
                    case "add_new_crime": return addCrime(r);
                    case "get_my_compaints": return myComplaints(r);
                    case "delcrimebyid": return deleteCrime(r);
                    case "share_report_flag": return reportViewed(r);
                    case "sharewithsocial": return shareWithSocial(r);
                    case "ShareReport": return shareReport(r);
                    case "Call_for_help": return callForHelp(r);
                    case "addCallTimeFromCell": return callTime(r);
                    case "getAllNotifications": return allNotifications(r);
                    case "ViewedNoti": return viewedNoti(r);
                    case "CountOfAllNoti": return countAll(r);
                    case "offlinetoonline": return offlineToOnline(r);
                    case "get_groups_By_User": return groupsByUser(r);
                    case "Create_New_Group": return createGroup(r);
                    case "get_group_contacts": return groupContactsOf(r);
                    case "Update_Group_And_Contacts": return updateGroup(r);
                    case "Delete_group": return deleteGroup(r);
                    case "getallcellnumberofuser": return allCellNumbers(r);
                    case "Find_Me_User_Groups": return findMe(r);
                    case "FindMeForEveryTwoMin": return findMeEveryTwoMin(r);
                    case "GetFindMeNotification": return findMeNotifications(r);
                    case "setFindMeNotificationReadFlag": return findMeRead(r);
                    case "deteleFindMeNotification": return findMeDelete(r);
                    case "Add_ScreenImpression_New": return screenImpression(r);
                    case "CheckAdsMyWay": return Ads.checkAdsMyWay(r);
                    case "addClick": return Ads.addClick(r);
                    case "registerDevice": case "unregisterDevice": return pushRegistration(r, task);
                    default: throw new Fail("Unknown Task: " + task);
                }
            } catch (Fail f) {
                if ("get_group_contacts".equals(task)) return List.of(Json.map("error", "1", "message", f.getMessage()));
                if ("getallcellnumberofuser".equals(task)) return Json.map("error", "1", "message", f.getMessage(), "data", List.of());
                Map<String, Object> e = err(f.getMessage());
                if (Set.of("Call_for_help", "Find_Me_User_Groups", "FindMeForEveryTwoMin", "addCallTimeFromCell").contains(task)) {
                    e.put("error", 1);
                }
                return e;
            }
        }

        // ---- devices and users

        static Map<String, String> userByImei(String imei) {
            for (Map<String, String> u : users.values()) if (imei.equals(u.get("mob_imei"))) return u;
            return null;
        }

        static Object checkMobileNo(Req r) {
            Map<String, String> u = userByImei(need(r, "mob_imei"));
            if (u == null) return Json.map("error", "1", "message", "This device is not registered.");
            return Json.map("error", "0", "message", "This device is already registered.", "userID", u.get("id"));
        }

        static final String[] PROFILE = {"f_name", "l_name", "state_id", "city_id", "lga_id", "age", "gender", "married",
                "children", "interested", "industry", "device_id", "device_type", "cell_number", "mob_imei"};
        static final String[] MEDICAL = {"medi_cond_1", "medi_cond_2", "medication1", "medication2", "medication3",
                "primary_doctor", "phone_number", "comments"};

        /** Copies the given fields of the request; with onlyFilled, empty values leave the stored ones. */
        static void copy(Req r, Map<String, String> into, String[] keys, boolean onlyFilled) {
            for (String k : keys) {
                String v = r.get(k);
                if (v == null || (onlyFilled && v.isEmpty())) continue;
                into.put(k, k.equals("age") ? v.replace(" ", "") : v);
            }
        }

        static boolean anyFilled(Req r, String[] keys) {
            for (String k : keys) if (!r.opt(k).isEmpty()) return true;
            return false;
        }

        static void saveMedicalFields(String uid, Req r, boolean onlyFilled) {
            Map<String, String> m = medical.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            copy(r, m, MEDICAL, onlyFilled);
            m.putIfAbsent("mhid", next("mhid"));
        }

        static Object insertUser(Req r) {
            String req = need(r, "req");
            String imei = need(r, "mob_imei");
            Map<String, String> u;
            String message;
            if (req.equals("new")) {
                need(r, "f_name");
                need(r, "cell_number");
                u = new LinkedHashMap<>();
                u.put("id", next("user"));
                u.put("created", now());
                Map<String, String> old = userByImei(imei);
                if (old != null) old.remove("mob_imei"); // the device now belongs to the new account
                copy(r, u, PROFILE, false);
                users.put(u.get("id"), u);
                if (anyFilled(r, MEDICAL)) saveMedicalFields(u.get("id"), r, false);
                message = "Thank you " + u.get("f_name") + ", you have registered successfully.";
            } else if (req.equals("upd")) {
                u = userByImei(imei);
                if (u == null) throw new Fail("No account is registered for this device.");
                copy(r, u, PROFILE, true);
                if (anyFilled(r, MEDICAL)) saveMedicalFields(u.get("id"), r, true);
                message = "Welcome back " + u.get("f_name") + ".";
            } else {
                throw new Fail("Unknown req: " + req);
            }
            Map<String, Object> resp = Json.map("message", message, "userID", u.get("id"),
                    "user_datails", userDetails(u), "user_type_list", userTypeList());
            return Json.map("error", "0", "message", message, "response", resp);
        }

        static Object updateUser(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            String imei = r.opt("mob_imei");
            if (!imei.isEmpty()) {
                Map<String, String> other = userByImei(imei);
                if (other != null && other != u) other.remove("mob_imei");
            }
            copy(r, u, PROFILE, true);
            String message = "Your profile has been updated.";
            Map<String, Object> resp = Json.map("message", message, "userID", u.get("id"),
                    "user_details", userDetails(u), "user_type_list", userTypeList());
            return Json.map("error", "0", "message", message, "response", resp);
        }

        /** The profile as the app reads it back (user_datails / user_details). */
        static Map<String, Object> userDetails(Map<String, String> u) {
            String[] age = u.getOrDefault("age", "").split(",");
            String min = age.length > 0 && !age[0].isEmpty() ? age[0] : "18", max = age.length > 1 ? age[1] : "65";
            Map<String, String> m = medical.getOrDefault(u.get("id"), Map.of());
            return Json.map("efname", u.getOrDefault("f_name", ""), "elname", u.getOrDefault("l_name", ""),
                    "estateid", u.getOrDefault("state_id", ""), "ecityid", u.getOrDefault("city_id", ""),
                    "elgaid", u.getOrDefault("lga_id", ""), "eagerange", "[" + min + "," + max + "]",
                    "ecountryid", countryOf(u), "egender", u.getOrDefault("gender", ""),
                    "eismarried", u.getOrDefault("married", ""), "echild", u.getOrDefault("children", ""),
                    "einterest", u.getOrDefault("interested", ""), "eindustry", u.getOrDefault("industry", ""),
                    "ecellnumber", u.getOrDefault("cell_number", ""), "mhid", m.getOrDefault("mhid", ""),
                    "medical_condition1", m.getOrDefault("medi_cond_1", ""), "medical_condition2", m.getOrDefault("medi_cond_2", ""),
                    "medication1", m.getOrDefault("medication1", ""), "medication2", m.getOrDefault("medication2", ""),
                    "medication3", m.getOrDefault("medication3", ""), "pri_doctor", m.getOrDefault("primary_doctor", ""),
                    "phone", m.getOrDefault("phone_number", ""), "comments", m.getOrDefault("comments", ""));
        }

        /** The country of the user's state (every state of data.json lies in the default country). */
        static String countryOf(Map<String, String> u) {
            return Json.str(data.get("default_country_id"));
        }

        static String countryName(String id) {
            for (Object c : Json.list(data.get("countries"))) {
                Map<String, String> m = Json.strings(c);
                if (m.get("id").equals(id)) return m.get("name");
            }
            return "";
        }

        static Map<String, Object> userTypeList() {
            List<Object> types = new ArrayList<>(), providers = new ArrayList<>();
            for (Object o : Json.list(data.get("user_types"))) types.add(Json.strings(o));
            for (Object o : Json.list(data.get("service_providers"))) {
                Map<String, String> p = Json.strings(o);
                providers.add(Json.map("provider_id", p.get("provider_id"), "provider_name", p.get("provider_name"),
                        "comp_id", p.get("comp_id"), "utype_id", p.get("utype_id")));
            }
            return Json.map("user_types", types, "service_provider", providers);
        }

        static Object updateLocation(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            u.put("latitude", r.opt("latitude"));
            u.put("longitude", r.opt("longitude"));
            u.put("located", now());
            return ok("Location updated.");
        }

        static Object saveMedical(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            saveMedicalFields(u.get("id"), r, false);
            return Json.map("error", "0", "message", "Medical history saved.", "response", medicalOf(u.get("id")));
        }

        static Object getMedical(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            if (!medical.containsKey(u.get("id"))) return err("No medical history for this user.");
            return Json.map("error", "0", "message", "Medical history found.", "response", medicalOf(u.get("id")));
        }

        static Map<String, Object> medicalOf(String uid) {
            Map<String, String> m = medical.get(uid);
            return Json.map("mhid", m.get("mhid"), "medical_condition1", m.getOrDefault("medi_cond_1", ""),
                    "medical_condition2", m.getOrDefault("medi_cond_2", ""), "medication1", m.getOrDefault("medication1", ""),
                    "medication2", m.getOrDefault("medication2", ""), "medication3", m.getOrDefault("medication3", ""),
                    "pri_doctor", m.getOrDefault("primary_doctor", ""), "phone", m.getOrDefault("phone_number", ""),
                    "comments", m.getOrDefault("comments", ""));
        }

        // ---- categories, sub-queues

        static Map<String, String> category(String id) {
            for (Object o : Json.list(data.get("categories"))) {
                Map<String, String> c = Json.strings(o);
                if (c.get("id").equals(id)) return c;
            }
            return null;
        }

        static Object categories(Req r) {
            // The country found on the device, else the user's, else the default one.
            String country = "1".equals(r.opt("has_country")) ? r.opt("country_name") : "";
            if (country.isEmpty()) {
                Map<String, String> u = users.get(r.opt("user_id"));
                country = countryName(u != null ? countryOf(u) : Json.str(data.get("default_country_id")));
            }
            List<Object> out = new ArrayList<>();
            for (Object o : Json.list(data.get("categories"))) {
                Map<String, Object> c = new LinkedHashMap<>(Json.obj(o));
                Object only = c.remove("countries");
                if (only != null && !Json.list(only).contains(country)) continue;
                out.add(c);
            }
            return Json.map("error", "0", "message", out.size() + " categories", "data", out);
        }

        static Object subQueues(Req r) {
            String type = need(r, "crime_type");
            Object list = Json.obj(data.get("ekedp_sub_queues")).get(type);
            return Json.map("error", "0", "message", "Sub queues of " + type, "sub_queue", list == null ? List.of() : list);
        }

        // ---- reports

        static final String[] REPORT_FIELDS = {"sname", "description", "type", "latitude", "longitude", "sent_to",
                "user_type", "mac_id", "ampc_number", "ekedp_sub_type", "reportable", "dash_type"};

        static Object addCrime(Req r) {
            Map<String, String> u = user(need(r, "uid"));
            String type = r.opt("type");
            Map<String, String> cat = category(type);
            if (r.opt("sname").isEmpty() && cat == null) throw new Fail("Missing parameter: sname");
            Map<String, String> rep = new LinkedHashMap<>();
            String id = next("report");
            rep.put("c_id", id);
            rep.put("uid", u.get("id"));
            copy(r, rep, REPORT_FIELDS, false);
            rep.put("title", cat != null ? cat.get("crime_name") : r.opt("sname"));
            rep.put("posted_on", now());
            for (String kind : new String[]{"image", "video", "audio"}) {
                Upload f = r.files.get(kind + "_file");
                if (f == null && r.files.containsKey("uploadedfile") && kind.equals("image")) f = r.files.get("uploadedfile");
                rep.put(kind, f == null || f.bytes().length == 0 ? "" : Store.store("report" + id + "_" + kind, f));
            }
            reports.put(id, rep);
            String message = "Your message has been successfully sent.";
            String message2 = "Your " + rep.get("title") + " report is number " + id + ".";
            return Json.map("error", "0", "message", message,
                    "response", Json.map("message", message, "message2", message2, "complaint_id", id));
        }

        static Map<String, Object> reportRow(Map<String, String> rep, String uid, boolean shared) {
            return Json.map("c_id", rep.get("c_id"), "title", rep.get("title"), "description", rep.getOrDefault("description", ""),
                    "type", rep.getOrDefault("type", ""), "image", rep.get("image"), "audio", rep.get("audio"),
                    "video", rep.get("video"), "latitude", rep.getOrDefault("latitude", ""),
                    "longitude", rep.getOrDefault("longitude", ""), "posted_on", rep.get("posted_on"),
                    "status", reportRead.contains(uid + ":" + rep.get("c_id")) ? "1" : "0", "share_flag", shared ? "1" : "0");
        }

        static Object myComplaints(Req r) {
            Map<String, String> u = user(need(r, "uid"));
            String uid = u.get("id");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> rep : reports.values()) {
                boolean own = rep.get("uid").equals(uid), shared = sharedWith.getOrDefault(uid, Set.of()).contains(rep.get("c_id"));
                if (own || shared) rows.add(reportRow(rep, uid, !own));
            }
            Collections.reverse(rows);  // newest first
            if (rows.isEmpty()) return err("You have not reported any incident yet.");
            return Json.map("error", "0", "message", rows.size() + " incident report(s) found.", "data", rows);
        }

        static Object deleteCrime(Req r) {
            String id = need(r, "crime_id");
            Map<String, String> rep = reports.get(id);
            if (rep == null) throw new Fail("Report not found.");
            String uid = r.opt("user_id");
            if ("1".equals(r.opt("share_flag")) || (!uid.isEmpty() && !uid.equals(rep.get("uid")))) {
                if (!sharedWith.containsKey(uid) || !sharedWith.get(uid).remove(id)) throw new Fail("Report not found.");
                return okResponse("The shared report has been removed from your list.");
            }
            reports.remove(id);
            for (Set<String> s : sharedWith.values()) s.remove(id);
            return okResponse("Report deleted successfully.");
        }

        /** A report the user may see: his own or one shared with him. */
        static Map<String, String> visibleReport(String uid, String id) {
            Map<String, String> rep = reports.get(id);
            if (rep == null || !(rep.get("uid").equals(uid) || sharedWith.getOrDefault(uid, Set.of()).contains(id))) {
                throw new Fail("Report not found.");
            }
            return rep;
        }

        static Object reportViewed(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            Map<String, String> rep = visibleReport(u.get("id"), need(r, "report_id"));
            reportRead.add(u.get("id") + ":" + rep.get("c_id"));
            return ok("Report marked as read.");
        }

        static Object shareWithSocial(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            Map<String, String> rep = visibleReport(u.get("id"), need(r, "complaint_id"));
            String with = need(r, "share_with");
            rep.put("shared_" + with, now());
            return okResponse(with.equals("HE") ? "Your report has been shared with the community." : "Your report has been shared with your friends.");
        }

        /** Last ten digits, so 0803..., +234803... and 234803... match. */
        static String phoneKey(String n) {
            String d = n == null ? "" : n.replaceAll("[^0-9]", "");
            return d.length() > 10 ? d.substring(d.length() - 10) : d;
        }

        static List<Map<String, String>> usersWithNumbers(Collection<String> numbers, String except) {
            Set<String> keys = new HashSet<>();
            for (String n : numbers) if (phoneKey(n).length() >= 6) keys.add(phoneKey(n));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> u : users.values()) {
                if (!u.get("id").equals(except) && keys.contains(phoneKey(u.get("cell_number")))) out.add(u);
            }
            return out;
        }

        static String nameOf(Map<String, String> u) {
            return (u.getOrDefault("f_name", "") + " " + u.getOrDefault("l_name", "")).trim();
        }

        static Object shareReport(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            Map<String, String> rep = visibleReport(u.get("id"), need(r, "report_id"));
            List<String> numbers = new ArrayList<>();
            String to;
            if (!r.opt("group_id").isEmpty()) {
                Map<String, String> g = groups.get(r.opt("group_id"));
                if (g == null) throw new Fail("Group not found.");
                for (Map<String, String> c : groupContacts.getOrDefault(g.get("group_id"), List.of())) numbers.add(c.get("contact_number"));
                to = "the group " + g.get("group_name");
            } else {
                for (String n : need(r, "cell_number").replace("'", "").split(",")) if (!n.isBlank()) numbers.add(n.trim());
                to = numbers.size() + " contact(s)";
            }
            if (numbers.isEmpty()) throw new Fail("Please select at least one contact.");
            List<Map<String, String>> to_users = usersWithNumbers(numbers, u.get("id"));
            for (Map<String, String> t : to_users) {
                sharedWith.computeIfAbsent(t.get("id"), k -> new LinkedHashSet<>()).add(rep.get("c_id"));
                Map<String, String> n = new LinkedHashMap<>();
                n.put("id", next("notification"));
                n.put("type_id", "3");
                n.put("type", "Shared Report");
                n.put("date", now());
                n.put("image", rep.get("image"));
                n.put("message", nameOf(u) + " shared an incident report (" + rep.get("title") + ") with you: " + rep.getOrDefault("description", ""));
                n.put("user_id", t.get("id"));
                n.put("report_id", rep.get("c_id"));
                n.put("from_user", u.get("id"));
                notifications.add(n);
            }
            return okResponse("Report shared with " + to + "; " + to_users.size() + " of them use the app.");
        }

        // ---- call for help

        static List<Map<String, String>> states() {
            List<Map<String, String>> out = new ArrayList<>();
            for (Object o : Json.list(data.get("states"))) out.add(Json.strings(o));
            return out;
        }

        /** The state nearest to a position inside the country (about 600 km at most), else null. */
        static Map<String, Object> stateNear(String lat, String lon) {
            double la, lo;
            try {
                la = Double.parseDouble(lat);
                lo = Double.parseDouble(lon);
            } catch (Exception e) {
                return null;
            }
            if (la == 0 && lo == 0) return null;
            Map<String, Object> best = null;
            double bestD = 36;  // squared degrees
            for (Object o : Json.list(data.get("states"))) {
                Map<String, Object> s = Json.obj(o);
                double d = Math.pow(Json.num(s.get("lat")) - la, 2) + Math.pow(Json.num(s.get("lon")) - lo, 2);
                if (d < bestD) {
                    bestD = d;
                    best = s;
                }
            }
            return best;
        }

        static Map<String, Object> stateById(String id) {
            for (Object o : Json.list(data.get("states"))) if (Json.str(Json.obj(o).get("id")).equals(id)) return Json.obj(o);
            return null;
        }

        /** State of a position, else of the user's registration. */
        static Map<String, Object> stateFor(String lat, String lon, Map<String, String> u) {
            Map<String, Object> s = stateNear(lat, lon);
            if (s == null && u != null) s = stateById(u.getOrDefault("state_id", ""));
            return s;
        }

        static Object callForHelp(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            String number = null, who = null;
            for (Object o : Json.list(data.get("service_providers"))) {
                Map<String, String> p = Json.strings(o);
                if (p.get("provider_id").equals(r.opt("sent_to")) && !p.getOrDefault("phone", "").isEmpty()) {
                    number = p.get("phone");
                    who = p.get("provider_name");
                }
            }
            if (number == null) {
                Map<String, Object> s = stateFor(r.opt("lat"), r.opt("lon"), u);
                if (s != null) {
                    number = Json.strings(Json.list(s.get("help")).get(0)).get("phone").split(",")[0].trim();
                    who = "the " + Json.str(s.get("name")) + " emergency line";
                } else {
                    number = Json.str(data.get("default_help_number"));
                    who = "the national emergency line";
                }
            }
            Map<String, String> cat = category(r.opt("c_type"));
            Map<String, String> c = new LinkedHashMap<>();
            c.put("complaint_id", next("complaint"));
            c.put("user_id", u.get("id"));
            c.put("crime", cat != null ? cat.get("crime_name") : r.opt("crime_name"));
            c.put("number", number);
            c.put("created", now());
            for (String k : new String[]{"lat", "lon", "c_type", "dash_type", "sent_to", "user_type", "reportable", "cell_number", "mac_id"}) {
                c.put(k, r.opt(k));
            }
            complaints.put(c.get("complaint_id"), c);
            String message = "Your call for help (" + c.get("crime") + ") was recorded. Calling " + who + ".";
            return Json.map("error", 0, "message", message,
                    "response", Json.map("message", message, "number", number, "complaint_id", c.get("complaint_id")));
        }

        static Object callTime(Req r) {
            Map<String, String> c = complaints.get(need(r, "compaint_id"));
            if (c == null) throw new Fail("Complaint not found.");
            String type = need(r, "type");
            if (!type.equals("start") && !type.equals("end")) throw new Fail("Unknown type: " + type);
            c.put("call_" + type, now());
            return Json.map("error", 0, "message", "Call " + type + " time saved for complaint " + c.get("complaint_id") + ".");
        }

        // ---- notifications

        /** The user's row for a notification, created on first sight. */
        static Map<String, String> notiUser(String uid, Map<String, String> n) {
            for (Map<String, String> row : notiUsers.values()) {
                if (row.get("user_id").equals(uid) && row.get("notification_id").equals(n.get("id"))) return row;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("noti_user_id", next("noti_user"));
            row.put("user_id", uid);
            row.put("notification_id", n.get("id"));
            row.put("viewed", "0");
            notiUsers.put(row.get("noti_user_id"), row);
            return row;
        }

        static List<Map<String, String>> notificationsOf(String uid) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> n : notifications) if (n.get("user_id").isEmpty() || n.get("user_id").equals(uid)) out.add(n);
            return out;
        }

        static String imageUrl(String image, String folder) {
            return image == null || image.isEmpty() || image.startsWith("https://") ? (image == null ? "" : image) : base + folder + image;
        }

        static Object allNotifications(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            List<Object> rows = new ArrayList<>();
            int unread = 0;
            for (Map<String, String> n : notificationsOf(u.get("id"))) {
                Map<String, String> row = notiUser(u.get("id"), n);
                if (row.get("viewed").equals("0")) unread++;
                rows.add(0, Json.map("NOTIFICATION_ID", n.get("id"), "NOTIF_USER_ID", row.get("noti_user_id"),
                        "MESSAGE_TYPE", n.get("type"), "MESSAGE_TYPE_ID", n.get("type_id"), "MESSAGE_DATA", n.get("message"),
                        "UPLOAD_DATA", imageUrl(n.get("image"), "notification_images/"), "EST_USER_ID", u.get("id"),
                        "DATE_ADDED", n.get("date"), "MW_AGE", n.getOrDefault("mw_age", ""), "MW_WEIGHT", n.getOrDefault("mw_weight", ""),
                        "MW_HEIGHT", n.getOrDefault("mw_height", ""), "MW_HAIR", n.getOrDefault("mw_hair", ""),
                        "MW_SKIN", n.getOrDefault("mw_skin", ""), "VIEWED", row.get("viewed")));
            }
            if (rows.isEmpty()) return err("No notification found.");
            return Json.map("error", "0", "message", rows.size() + " notification(s), " + unread + " unread.", "data", rows);
        }

        static Object viewedNoti(Req r) {
            Map<String, String> row = notiUsers.get(need(r, "noti_user_id"));
            if (row == null) throw new Fail("Notification not found.");
            row.put("viewed", "1");
            return ok("Notification marked as viewed.");
        }

        static Object countAll(Req r) {
            String uid = user(need(r, "user_id")).get("id");
            int noti = 0, fm = 0, rep = 0;
            for (Map<String, String> n : notificationsOf(uid)) if (notiUser(uid, n).get("viewed").equals("0")) noti++;
            for (Map<String, String> f : findMeNotes.values()) if (f.get("user_id").equals(uid) && f.get("read_flag").equals("0")) fm++;
            for (Map<String, String> x : reports.values()) {
                boolean mine = x.get("uid").equals(uid) || sharedWith.getOrDefault(uid, Set.of()).contains(x.get("c_id"));
                if (mine && !reportRead.contains(uid + ":" + x.get("c_id"))) rep++;
            }
            return Json.map("error", "0", "message", (noti + fm + rep) + " unread.", "count", String.valueOf(noti + fm + rep),
                    "notifications", String.valueOf(noti), "findme", String.valueOf(fm), "reports", String.valueOf(rep));
        }

        static Object offlineToOnline(Req r) {
            String uid = user(need(r, "user_id")).get("id");
            Object parsed;
            try {
                parsed = Json.parse(need(r, "data_string"));
            } catch (Fail f) {
                throw f;
            } catch (Exception e) {
                throw new Fail("data_string is not a JSON array.");
            }
            int done = 0;
            for (Object o : Json.list(parsed)) {
                Map<String, String> item = Json.strings(o);
                String id = item.getOrDefault("ID", ""), type = item.getOrDefault("TYPE", "");
                if (type.equals("IncidentReport") && reports.containsKey(id)) {
                    reportRead.add(uid + ":" + id);
                    done++;
                } else if (type.equals("Notification")) {
                    for (Map<String, String> n : notificationsOf(uid)) {
                        if (n.get("id").equals(id)) {
                            notiUser(uid, n).put("viewed", "1");
                            done++;
                        }
                    }
                } else if (type.equals("FindMeNotification") && findMeNotes.containsKey(id) && findMeNotes.get(id).get("user_id").equals(uid)) {
                    markFindMeRead(findMeNotes.get(id));
                    done++;
                }
            }
            return ok(done + " read flag(s) updated.");
        }

        // ---- groups

        static Object groupsByUser(Req r) {
            String uid = user(need(r, "user_id")).get("id");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> g : groups.values()) {
                if (g.get("user_id").equals(uid)) {
                    rows.add(Json.map("group_id", g.get("group_id"), "group_name", g.get("group_name"), "created_date", g.get("created_date"),
                            "total_contacts", String.valueOf(groupContacts.getOrDefault(g.get("group_id"), List.of()).size())));
                }
            }
            if (rows.isEmpty()) return err("No group found. Please create a group first.");
            return Json.map("error", "0", "message", rows.size() + " group(s) found.", "data", rows);
        }

        static List<Map<String, String>> contactsFrom(String names, String numbers) {
            String[] nn = names.split(","), num = numbers.split(",");
            List<Map<String, String>> out = new ArrayList<>();
            for (int i = 0; i < num.length; i++) {
                if (num[i].isBlank()) continue;
                Map<String, String> c = new LinkedHashMap<>();
                c.put("contac_id", next("contact"));
                c.put("contact_name", i < nn.length ? nn[i].trim() : num[i].trim());
                c.put("contact_number", num[i].trim());
                c.put("created_date", now());
                out.add(c);
            }
            if (out.isEmpty()) throw new Fail("Please select at least one contact.");
            return out;
        }

        static void checkGroupName(String uid, String name, String exceptId) {
            for (Map<String, String> g : groups.values()) {
                if (g.get("user_id").equals(uid) && g.get("group_name").equalsIgnoreCase(name) && !g.get("group_id").equals(exceptId)) {
                    throw new Fail("You already have a group named " + name + ".");
                }
            }
        }

        static Object createGroup(Req r) {
            String uid = user(need(r, "user_id")).get("id");
            String name = need(r, "group_name");
            checkGroupName(uid, name, "");
            List<Map<String, String>> contacts = contactsFrom(r.opt("cont_name"), need(r, "cont_num"));
            String id = next("group");
            Map<String, String> g = new LinkedHashMap<>();
            g.put("group_id", id);
            g.put("group_name", name);
            g.put("user_id", uid);
            g.put("created_date", now());
            groups.put(id, g);
            groupContacts.put(id, contacts);
            return okResponse("Group " + name + " created with " + contacts.size() + " contact(s).");
        }

        static Object groupContactsOf(Req r) {
            Map<String, String> g = groups.get(need(r, "group_id"));
            if (g == null) throw new Fail("Group not found.");
            List<Object> out = new ArrayList<>();
            List<Map<String, String>> cs = groupContacts.getOrDefault(g.get("group_id"), List.of());
            out.add(Json.map("error", "0", "message", cs.size() + " contact(s).", "group_id", g.get("group_id"), "group_name", g.get("group_name")));
            for (Map<String, String> c : cs) {
                out.add(Json.map("contac_id", c.get("contac_id"), "contact_name", c.get("contact_name"),
                        "contact_number", c.get("contact_number"), "created_date", c.get("created_date"),
                        "group_name", g.get("group_name"), "user_id", g.get("user_id")));
            }
            return out;
        }

        static Object updateGroup(Req r) {
            Map<String, String> g = groups.get(need(r, "group_id"));
            if (g == null) throw new Fail("Group not found.");
            String name = need(r, "group_name");
            checkGroupName(g.get("user_id"), name, g.get("group_id"));
            groupContacts.put(g.get("group_id"), contactsFrom(r.opt("contact_name"), need(r, "contact_number")));
            g.put("group_name", name);
            return okResponse("Group " + name + " updated.");
        }

        static Object deleteGroup(Req r) {
            Map<String, String> g = groups.remove(need(r, "group_id"));
            if (g == null) throw new Fail("Group not found.");
            groupContacts.remove(g.get("group_id"));
            return okResponse("Group " + g.get("group_name") + " deleted.");
        }

        /** The numbers of the app's users (all but the asking one); no user_id: a bare array. */
        static Object allCellNumbers(Req r) {
            String uid = r.opt("user_id");
            if (!uid.isEmpty()) user(uid);
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> u : users.values()) {
                if (u.get("id").equals(uid) || u.getOrDefault("cell_number", "").isEmpty()) continue;
                rows.add(Json.map("cell_number", u.get("cell_number"), "est_user_id", u.get("id"), "user_name", nameOf(u)));
            }
            if (uid.isEmpty()) return rows;
            return Json.map("error", "0", "message", rows.size() + " registered number(s).", "data", rows);
        }

        // ---- Find Me

        static Map<String, String> openRequest(String uid, String groupId) {
            for (Map<String, String> q : findMeRequests.values()) {
                if (q.get("user_id").equals(uid) && q.get("open").equals("1") && q.get("group_id").equals(groupId)) return q;
            }
            return null;
        }

        static void moveRequest(Map<String, String> q, String lat, String lon) {
            q.put("lat", lat);
            q.put("long", lon);
            for (Map<String, String> f : findMeNotes.values()) {
                if (f.get("request_id").equals(q.get("id"))) {
                    f.put("lat", lat);
                    f.put("long", lon);
                }
            }
        }

        static Object findMe(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            Map<String, String> g = groups.get(need(r, "group_id"));
            if (g == null || !g.get("user_id").equals(u.get("id"))) throw new Fail("Group not found.");
            String lat = r.opt("lat"), lon = r.opt("long");
            Map<String, String> q = openRequest(u.get("id"), g.get("group_id"));
            if (q != null) {
                moveRequest(q, lat, lon);
                if (q.get("got_help").equals("1")) {
                    q.put("open", "0");
                    return Json.map("error", 0, "message", "You Got Help", "got_help", "1");
                }
                return Json.map("error", 0, "message", "Your location was sent again to the group " + g.get("group_name") + ".", "got_help", "0");
            }
            q = new LinkedHashMap<>();
            q.put("id", next("findme_request"));
            q.put("user_id", u.get("id"));
            q.put("group_id", g.get("group_id"));
            q.put("got_help", "0");
            q.put("open", "1");
            q.put("lat", lat);
            q.put("long", lon);
            findMeRequests.put(q.get("id"), q);
            List<String> numbers = new ArrayList<>();
            for (Map<String, String> c : groupContacts.getOrDefault(g.get("group_id"), List.of())) numbers.add(c.get("contact_number"));
            List<Map<String, String>> to = usersWithNumbers(numbers, u.get("id"));
            LocalDateTime t = LocalDateTime.now();
            for (Map<String, String> member : to) {
                Map<String, String> f = new LinkedHashMap<>();
                f.put("ID", next("findme_note"));
                f.put("user_id", member.get("id"));
                f.put("request_id", q.get("id"));
                f.put("message", nameOf(u) + " (" + u.getOrDefault("cell_number", "") + ") needs help. Find me!");
                f.put("group", g.get("group_name"));
                f.put("date", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                f.put("time", t.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                f.put("lat", lat);
                f.put("long", lon);
                f.put("read_flag", "0");
                findMeNotes.put(f.get("ID"), f);
            }
            return Json.map("error", 0, "message", "Your Find Me request was sent to the group " + g.get("group_name")
                    + " (" + to.size() + " member(s) use the app).", "got_help", "0");
        }

        /** Moves every open request of the user; "You Got Help" once a member has read one (Find_Me_User_Groups closes it). */
        static Object findMeEveryTwoMin(Req r) {
            Map<String, String> u = user(need(r, "user_id"));
            boolean open = false, helped = false;
            for (Map<String, String> q : findMeRequests.values()) {
                if (!q.get("user_id").equals(u.get("id")) || !q.get("open").equals("1")) continue;
                open = true;
                helped |= q.get("got_help").equals("1");
                moveRequest(q, r.opt("lat"), r.opt("long"));
            }
            if (!open) throw new Fail("No open Find Me request.");
            return helped ? Json.map("error", 0, "message", "You Got Help", "got_help", "1")
                    : Json.map("error", 0, "message", "Location updated.", "got_help", "0");
        }

        static Object findMeNotifications(Req r) {
            String uid = user(need(r, "user_id")).get("id");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> f : findMeNotes.values()) {
                if (f.get("user_id").equals(uid)) {
                    rows.add(0, Json.map("ID", f.get("ID"), "message", f.get("message"), "group", f.get("group"), "date", f.get("date"),
                            "time", f.get("time"), "lat", f.get("lat"), "long", f.get("long"), "read_flag", f.get("read_flag")));
                }
            }
            if (rows.isEmpty()) return err("No one has asked you to find them yet.");
            return Json.map("error", "0", "message", rows.size() + " Find Me notification(s).", "data", rows);
        }

        /** Read by a member: the sender has got help. */
        static void markFindMeRead(Map<String, String> f) {
            f.put("read_flag", "1");
            Map<String, String> q = findMeRequests.get(f.get("request_id"));
            if (q != null) q.put("got_help", "1");
        }

        static Object findMeRead(Req r) {
            Map<String, String> f = findMeNotes.get(need(r, "find_id"));
            String uid = r.opt("user_id");
            if (f == null || (!uid.isEmpty() && !f.get("user_id").equals(uid))) throw new Fail("Notification not found.");
            markFindMeRead(f);
            return ok("Notification marked as read.");
        }

        static Object findMeDelete(Req r) {
            Map<String, String> f = findMeNotes.remove(need(r, "request"));
            if (f == null) throw new Fail("Notification not found.");
            return ok("Notification deleted.");
        }

        // ---- impressions, push ids

        static Object screenImpression(Req r) {
            String screen = need(r, "screen_id");
            int n = impressions.merge(screen + ":" + r.opt("u_id"), 1, Integer::sum);
            return Json.map("error", "0", "message", "Screen impression added.", "count", String.valueOf(n));
        }

        static Object pushRegistration(Req r, String task) {
            String regId = need(r, "device_id");
            if (task.equals("registerDevice")) {
                pushIds.put(regId, r.opt("user_id"));
                return ok("Device registered for messages.");
            }
            if (pushIds.remove(regId) == null) throw new Fail("Device not registered.");
            return ok("Device unregistered.");
        }
    }

    // ------------------------------------------------------------------ query_string services

    static class Services {
        static Map<String, Object> success(String message, Object data) {
            return Json.map("status", "Success", "Message", message, "Data", data);
        }

        static Map<String, Object> failure(String message) {
            return Json.map("status", "Failure", "Message", message);
        }

        static Object dispatch(String json) {
            Map<String, String> q;
            try {
                q = Json.strings(Json.parse(json));
            } catch (Exception e) {
                return failure("query_string is not a JSON object.");
            }
            String service = q.getOrDefault("service", "");
            switch (service) {
                case "new_user": {
                    String device = q.getOrDefault("device_id", "");
                    if (device.isEmpty()) return failure("device_id is required.");
                    Map<String, String> d = Backend.devices.get(device);
                    boolean known = d != null;
                    if (!known) {
                        d = new LinkedHashMap<>(q);
                        d.remove("service");
                        d.put("id", Backend.next("device"));
                        Backend.devices.put(device, d);
                    }
                    return success(known ? "Welcome back." : "Device registered.", Json.map("id", d.get("id")));
                }
                case "add_sim_info":
                case "add_caller_info": {
                    if (q.getOrDefault("uid", "").isEmpty()) return failure("uid is required.");
                    List<Map<String, String>> into = service.equals("add_sim_info") ? Backend.simInfo : Backend.callerInfo;
                    Map<String, String> row = new LinkedHashMap<>(q);
                    row.put("id", Backend.next(service));
                    row.put("created", Backend.now());
                    into.add(row);
                    return success(service.equals("add_sim_info") ? "SIM info saved." : "Caller info saved.", Json.map("id", row.get("id")));
                }
                case "get_state_phone":
                case "state_help": {
                    Map<String, String> u = userOfDevice(q.getOrDefault("user_id", ""));
                    Map<String, Object> s = q.containsKey("state_id") ? Backend.stateById(q.get("state_id"))
                            : Backend.stateFor(q.getOrDefault("latitude", ""), q.getOrDefault("longitude", ""), u);
                    if (s == null) return failure("No help numbers found for your location.");
                    List<Object> rows = new ArrayList<>();
                    for (Object h : Json.list(s.get("help"))) {
                        Map<String, Object> row = new LinkedHashMap<>(Json.obj(h));
                        row.put("state_id", Json.str(s.get("id")));
                        row.put("state_name", Json.str(s.get("name")));
                        rows.add(row);
                    }
                    return success("Help numbers of " + Json.str(s.get("name")) + ".", rows);
                }
                case "get_state": {
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, String> s : Backend.states()) rows.add(Json.map("sid", s.get("id"), "name", s.get("name")));
                    return success(rows.size() + " states.", rows);
                }
                case "get_complaint_types": {
                    List<Object> rows = new ArrayList<>();
                    for (Object o : Json.list(data.get("categories"))) {
                        Map<String, String> c = Json.strings(o);
                        rows.add(Json.map("id", c.get("id"), "name", c.get("crime_name"), "image", c.get("image")));
                    }
                    return success(rows.size() + " complaint types.", rows);
                }
                case "add_new_crime": {
                    Req r = new Req();
                    r.p.putAll(q);
                    try {
                        Map<String, Object> a = Json.obj(Backend.addCrime(r));
                        Map<String, Object> resp = Json.obj(a.get("response"));
                        return success(Json.str(resp.get("message")), Json.map("id", resp.get("complaint_id")));
                    } catch (Backend.Fail f) {
                        return failure(f.getMessage());
                    }
                }
                default:
                    return failure(service.isEmpty() ? "Missing parameter: service" : "Unknown service: " + service);
            }
        }

        /** The account registered on the device that new_user gave this id. */
        static Map<String, String> userOfDevice(String deviceRecordId) {
            for (Map<String, String> d : Backend.devices.values()) {
                if (d.get("id").equals(deviceRecordId)) return Backend.userByImei(d.getOrDefault("device_id", ""));
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ ads

    static class Ads {
        static final String AVAILABLE = "Graphics Ad's availble";

        /** CheckAdsMyWay: the least shown campaign for this screen and style. */
        static Object checkAdsMyWay(Req r) {
            String screen = Backend.need(r, "screen_id");
            String style = r.opt("ad_style").isEmpty() ? "1" : r.opt("ad_style");
            Map<String, String> best = null;
            for (Object o : Json.list(data.get("campaigns"))) {
                Map<String, Object> c = Json.obj(o);
                List<Object> screens = Json.list(c.get("screens"));
                if (!Json.str(c.get("ad_style")).equals(style) || !(screens.isEmpty() || screens.contains(screen))) continue;
                Map<String, String> s = Json.strings(c);
                if (best == null || Backend.adShown.getOrDefault(s.get("campaignID"), 0) < Backend.adShown.getOrDefault(best.get("campaignID"), 0)) {
                    best = s;
                }
            }
            if (best == null) return Json.map("error", "1", "message", "No Ad's availble", "response", "");
            Backend.adShown.merge(best.get("campaignID"), 1, Integer::sum);
            return Json.map("error", "0", "message", AVAILABLE, "response", Json.map("campaignID", best.get("campaignID"),
                    "advertise_id", best.get("advertise_id"), "firstScreenImageUrl", base + "ad_images/" + best.get("first_image"),
                    "imageUrl", base + "ad_images/" + best.get("image"), "ad_width", best.get("ad_width"), "ad_height", best.get("ad_height")));
        }

        static Object addClick(Req r) {
            String camp = Backend.need(r, "campaignID"), ad = Backend.need(r, "adID");
            boolean known = false;
            for (Object o : Json.list(data.get("campaigns"))) {
                Map<String, String> c = Json.strings(o);
                known |= c.get("campaignID").equals(camp) && c.get("advertise_id").equals(ad);
            }
            if (!known) throw new Backend.Fail("Ad not found.");
            int n = Backend.clicks.merge(camp + ":" + ad, 1, Integer::sum);
            return Json.map("error", "0", "message", "Click added.", "clicks", String.valueOf(n));
        }

        /** The ad service: an ad of the type asked for, nearest in size; with AD_ID and no type, a click. */
        static Object serve(Req r) {
            String type = r.opt("type");
            if (type.isEmpty() && !r.opt("AD_ID").isEmpty()) {
                for (Object o : Json.list(data.get("ads"))) {
                    if (Json.str(Json.obj(o).get("AD_ID")).equals(r.opt("AD_ID"))) {
                        int n = Backend.clicks.merge("ad:" + r.opt("AD_ID"), 1, Integer::sum);
                        return Json.map("error", "0", "message", "Click recorded.", "clicks", String.valueOf(n));
                    }
                }
                return Json.map("error", "1", "message", "Ad not found.");
            }
            if (type.isEmpty()) return Json.map("error", "1", "message", "Missing parameter: type");
            int h = intOr(r.opt("height"), 0), w = intOr(r.opt("width"), 0);
            Map<String, Object> best = null;
            int bestScore = Integer.MAX_VALUE;
            for (Object o : Json.list(data.get("ads"))) {
                Map<String, Object> a = Json.obj(o);
                if (!Json.str(a.get("type")).equalsIgnoreCase(type)) continue;
                int score = (Math.abs((int) Json.num(a.get("height")) - h) + Math.abs((int) Json.num(a.get("width")) - w)) * 1000
                        + Backend.adShown.getOrDefault("ad:" + Json.str(a.get("AD_ID")), 0);
                if (score < bestScore) {
                    bestScore = score;
                    best = a;
                }
            }
            if (best == null) return Json.map("error", "1", "message", "No ad of type " + type + ".");
            String id = Json.str(best.get("AD_ID"));
            Backend.adShown.merge("ad:" + id, 1, Integer::sum);
            Map<String, Object> row = Json.map("AD_ID", id, "CAMP_ID", Json.str(best.get("CAMP_ID")),
                    "AD_IMAGE", adsBase + "ad_images/" + Json.str(best.get("image")), "TYPE", Json.str(best.get("type")),
                    "WIDTH", Json.str(best.get("width")), "HEIGHT", Json.str(best.get("height")), "PUB_ID", r.opt("PUB_ID"), "APP", r.opt("APP"));
            return Json.map("error", "0", "message", "Ad found.", "result", Json.map("row", row));
        }

        static int intOr(String s, int d) {
            try {
                return Integer.parseInt(s.trim());
            } catch (Exception e) {
                return d;
            }
        }
    }

    // ------------------------------------------------------------------ JSON

    /** A tiny JSON reader and writer (objects keep their key order; output is ASCII only). */
    static class Json {
        static Map<String, Object> map(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> obj(Object o) {
            return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object o) {
            return o instanceof List ? (List<Object>) o : new ArrayList<>();
        }

        /** The object's plain values as strings (nested values are left out). */
        static Map<String, String> strings(Object o) {
            Map<String, String> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : obj(o).entrySet()) {
                if (!(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) m.put(e.getKey(), str(e.getValue()));
            }
            return m;
        }

        static String str(Object o) {
            if (o == null) return "";
            if (o instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return String.valueOf(d.longValue());
            return String.valueOf(o);
        }

        static double num(Object o) {
            return o instanceof Number n ? n.doubleValue() : Double.parseDouble(str(o));
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map<?, ?> m) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof Collection<?> c) {
                sb.append('[');
                boolean first = true;
                for (Object e : c) {
                    if (!first) sb.append(',');
                    first = false;
                    write(e, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                sb.append(str(o));
            } else {
                String s = o.toString();
                sb.append('"');
                for (int i = 0; i < s.length(); i++) {
                    char ch = s.charAt(i);
                    switch (ch) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (ch < 0x20 || ch > 0x7e) sb.append(String.format("\\u%04x", (int) ch));
                            else sb.append(ch);
                    }
                }
                sb.append('"');
            }
        }

        static Object parse(String s) {
            Parser p = new Parser(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) throw new IllegalArgumentException("Trailing text at " + p.i);
            return v;
        }

        static class Parser {
            final String s;
            int i;

            Parser(String s) {
                this.s = s;
            }

            void ws() {
                while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            }

            char peek() {
                ws();
                if (i >= s.length()) throw new IllegalArgumentException("Unexpected end");
                return s.charAt(i);
            }

            void expect(char c) {
                if (peek() != c) throw new IllegalArgumentException("Expected " + c + " at " + i);
                i++;
            }

            Object value() {
                char c = peek();
                if (c == '{') {
                    i++;
                    Map<String, Object> m = new LinkedHashMap<>();
                    if (peek() == '}') {
                        i++;
                        return m;
                    }
                    do {
                        String k = string();
                        expect(':');
                        m.put(k, value());
                    } while (comma('}'));
                    return m;
                }
                if (c == '[') {
                    i++;
                    List<Object> l = new ArrayList<>();
                    if (peek() == ']') {
                        i++;
                        return l;
                    }
                    do {
                        l.add(value());
                    } while (comma(']'));
                    return l;
                }
                if (c == '"') return string();
                if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
                if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
                if (s.startsWith("null", i)) { i += 4; return null; }
                int start = i;
                while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
                if (start == i) throw new IllegalArgumentException("Unexpected " + c + " at " + i);
                return Double.parseDouble(s.substring(start, i));
            }

            boolean comma(char close) {
                char c = peek();
                i++;
                if (c == ',') return true;
                if (c == close) return false;
                throw new IllegalArgumentException("Expected , or " + close + " at " + (i - 1));
            }

            String string() {
                expect('"');
                StringBuilder sb = new StringBuilder();
                while (true) {
                    if (i >= s.length()) throw new IllegalArgumentException("Unterminated string");
                    char c = s.charAt(i++);
                    if (c == '"') return sb.toString();
                    if (c != '\\') {
                        sb.append(c);
                        continue;
                    }
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                }
            }
        }
    }
}
