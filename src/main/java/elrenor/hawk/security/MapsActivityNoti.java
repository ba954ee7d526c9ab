/*
 * Shows one reported location on a Google map using the activity_maps_noti layout, launched by an
 * intent whose extras carry an id, coordinates and a message. onCreate logs and stores those
 * extras, cancels the matching system notification, updates the local read status and the unread
 * badge, sends a background request marking the item as viewed, wires the bottom-bar buttons and
 * asks for the map. onMapReady later reads the stored fields to centre the camera and place a
 * titled marker. Back handling depends on a marker held by BroadcastOpenBack, and lifecycle
 * callbacks write values through AppSettings.setFlagFlag.
 */
package elrenor.hawk.security;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import elrenor.hawk.security.crimealert.LandingFragmentForRegistration;
import elrenor.hawk.security.crimealert.constant.ConstantsZuma;
import elrenor.hawk.security.crimealert.constant.NotificationCount;
import elrenor.hawk.security.crimealert.constant.TrackAppPath;
import elrenor.hawk.security.crimealert.constant.UrlForRequest;
import elrenor.hawk.security.crimealert.landing_fragment.FindMeNotificationList_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.FindMeViewGroupFragment_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.ImgFriendGroups_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.IncidentReportList_LandingFragment;
import elrenor.hawk.security.crimealert.landing_fragment.NotificationList_LandingFragment;
import elrenor.hawk.security.crimealert.model.BackPathManage;
import elrenor.hawk.security.sqlitedatabase.FindMeNotificationReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsReadUnreadDb;
import elrenor.hawk.security.sqlitedatabase.NotificationReadUnreadDb;
import elrenor.hawk.security.utility.AppSettings;
import elrenor.hawk.security.utility.BroadcastOpenBack;
import elrenor.hawk.security.utility.HTTPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one location item per launch; onCreate fills the fields that onMapReady and the inner
 * task read later, and it does so before getMapAsync and execute are called.
 */
public class MapsActivityNoti extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    private GoogleMap googleMap;

    /**
     * Taken from intent extras in onCreate; lat and longg are parsed to doubles only in
     * onMapReady, and findMeId also goes into the viewed request.
     */
    String lat, longg, message, read_unread, findMeId;

    Bitmap bitmap = null;
    int SELECT_IMAGE;

    /* <------------------------- Notification Count ------------------------> */
    private ImageView img_findme,img_friend, img_eagleeye, img_eagleeye_report;
    Button notificationcountbutton;

    private ImageView imgnotification, txt_bottomback;
    SharedPreferences sharedpreferences;

    /* <------------------------- onCreate method ------------------------> */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_noti);




        // declarations
        img_friend = (ImageView) findViewById(R.id.img_friend);
        imgnotification = (ImageView) findViewById(R.id.imgnotification);
        txt_bottomback = (ImageView) findViewById(R.id.txt_bottomback);

        img_eagleeye = (ImageView) findViewById(R.id.img_eagleeye);
        img_eagleeye_report = (ImageView) findViewById(R.id.img_eagleeye_report);
        img_findme = (ImageView) findViewById(R.id.img_findme);
        notificationcountbutton = (Button) findViewById(R.id.notificationcountbutton);

        // getExtras returns null for an intent with no extras, and the getString calls below would
        // then throw NullPointerException, so fmnotiid, lat, long and message must all be
        // supplied.
        Bundle bundle = getIntent().getExtras();
        findMeId = bundle.getString("fmnotiid");

        lat = bundle.getString("lat");
        longg = bundle.getString("long");
        message = bundle.getString("message");
        read_unread = bundle.getString("read_unread");
        // Writes all five extras on one comma-separated line at error level; a missing extra
        // appears as null.
        Log.e("Bundle",""+findMeId+","+lat+","+longg+","+message+","+read_unread);

        // The id is "2" joined to findMeId and parsed as an int, so findMeId "7" gives 27. A null
        // id gives "2null", which throws NumberFormatException, as does a result too large for an
        // int; trim removes only trailing whitespace, since the string begins with the digit.
        int notid = Integer.parseInt(("2" + findMeId).trim());
        NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
        // Cancels the tray notification posted under that id now that its location is on screen.
        notificationManager.cancel(notid);

        FindMeNotificationReadUnreadDb notificationReadUnreadDb1 = new FindMeNotificationReadUnreadDb(MapsActivityNoti.this);
        // Replaces the extra's read_unread with the stored status, read before changeStatus runs,
        // so the field keeps the earlier value.
        read_unread = notificationReadUnreadDb1.getStatus(findMeId);
        notificationReadUnreadDb1.changeStatus(findMeId);

        // set notification count
        if (NotificationCount.getTotalNotification(MapsActivityNoti.this) <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + NotificationCount.getTotalNotification(MapsActivityNoti.this));
        }
        // track back button path
        if (TrackAppPath.isEmpty()) {
            TrackAppPath.addPath("0");
            TrackAppPath.addPath("A");
            TrackAppPath.addPath("A5");
        }

        FindMeNotificationReadUnreadDb notificationReadUnreadDb = new FindMeNotificationReadUnreadDb(MapsActivityNoti.this);
        NotificationReadUnreadDb notificationReadUnreadDb2 = new NotificationReadUnreadDb(MapsActivityNoti.this);
        IncidentReportsReadUnreadDb incidentReportsReadUnreadDb = new IncidentReportsReadUnreadDb(MapsActivityNoti.this);
        // Sum of unread counts from the find-me, notification and incident report stores; counts
        // of 1, 4 and 0 show 5 on the badge, and a total of 0 or less hides it.
        int value = notificationReadUnreadDb.getTotalUnreadNotification()+notificationReadUnreadDb2.getTotalUnreadNotification()+incidentReportsReadUnreadDb.getTotalUnreadNotification();

        if (value <= 0) {
            notificationcountbutton.setVisibility(View.INVISIBLE);
        } else {
            notificationcountbutton.setVisibility(View.VISIBLE);
            notificationcountbutton.setText("" + value);
        }

        // Without a network the viewed request is simply not sent, and this class never retries
        // it.
        if (ConstantsZuma.isNetworkAvailable(this)) {
            new Async_FindMeViewed().execute();
        }


        img_eagleeye_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapsActivityNoti.this, IncidentReportList_LandingFragment.class));
            }
        });
        img_findme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapsActivityNoti.this, FindMeViewGroupFragment_LandingFragment.class));

            }
        });
        img_eagleeye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapsActivityNoti.this, LandingFragmentForRegistration.class));

            }
        });

        txt_bottomback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the launch came through the find-me notification route, the marker is reset
                // and the activity closes; otherwise BackPathManage.backManage is set and the
                // find-me list opens.
                if (BroadcastOpenBack.getNotificationBack(MapsActivityNoti.this).equalsIgnoreCase("findme_notification_open_intent")) {
                    BroadcastOpenBack.setNotificationBack(MapsActivityNoti.this, "");
                    finish();
                } else {
                    BackPathManage.backManage = true;
                    startActivity(new Intent(MapsActivityNoti.this,FindMeNotificationList_LandingFragment.class));
                }
            }
        });
        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapsActivityNoti.this, ImgFriendGroups_LandingFragment.class));
            }
        });
        imgnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapsActivityNoti.this, NotificationList_LandingFragment.class));
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, by which point lat, longg and message
        // have been set here.
        mapFragment.getMapAsync(this);
    }

    /**
     * Without fine or coarse location permission the my-location layer stays off. The marker and
     * camera move are shown either way.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // A non-numeric value throws NumberFormatException, and a null one throws
        // NullPointerException.
        double ltval=Double.parseDouble(lat);
        double longval=Double.parseDouble(longg);

        // Needs a location permission, so it is enabled only when one is granted.
        if (ActivityCompat.checkSelfPermission(MapsActivityNoti.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(MapsActivityNoti.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }

        // Zoom buttons are turned off while pinch zoom, rotation, the compass and the my-location
        // button remain; the button works only when the layer was enabled above.
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setRotateGesturesEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);


        // Animate the camera to the reported position at zoom 10.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(ltval, longval)).zoom(10).build()));
        // Add a marker at the reported position with the message as title.
        Marker mark = map.addMarker(new MarkerOptions().position(new LatLng(ltval, longval))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.markerpin)).title(message));

        // Shows the marker's info window at once, so the message is visible without tapping the
        // pin.
        mark.showInfoWindow();

    }

    /**
     * Skips super, so the system default never runs; it mirrors the bottom back image's branch.
     */
    @Override
    public void onBackPressed()
    {
        if (BroadcastOpenBack.getNotificationBack(MapsActivityNoti.this).equalsIgnoreCase("findme_notification_open_intent")) {
            BroadcastOpenBack.setNotificationBack(MapsActivityNoti.this, "");
            finish();
        } else {
            BackPathManage.backManage = true;
            startActivity(new Intent(MapsActivityNoti.this,FindMeNotificationList_LandingFragment.class));
        }
    }

    /**
     * Calls finish on each pause, so this screen never stays in the back stack once another screen
     * or app takes the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    /**
     * On stop one flag value is stored, and onStart and onResume store another, so the saved value
     * separates the visible and stopped states.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppSettings.setFlagFlag(getApplicationContext(), "22222fds");
    }

    /**
     * The flag is written before super here, but after super in onStart.
     */
    @Override
    protected void onResume() {
        AppSettings.setFlagFlag(getApplicationContext(), "4444");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppSettings.setFlagFlag(getApplicationContext(), "4444");

    }

    /**
     * Sends the viewed request for the current findMeId in the background. doInBackground returns
     * null, so the response travels through the responseOffer field to onPostExecute rather than
     * through its result parameter.
     */
    public class Async_FindMeViewed extends AsyncTask<String, String, String> {
        /**
         * Left as the empty string when the request throws, which makes the later parse fail into
         * the JSONException handler.
         */
        String responseOffer = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... param) {
            try {
                // Query string built on UrlForRequest.url with the task name, find_id, a fixed
                // screen_id of 24 and the saved user id; findMeId is appended unchanged.
                String url_request = UrlForRequest.url + "Task=" + "setFindMeNotificationReadFlag&find_id="+ findMeId +"&screen_id=24&user_id="+ AppSettings.getSp_UserID(MapsActivityNoti.this);
                responseOffer = HTTPUtils.doHTTPGetRequest(url_request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            JSONObject obj9 = null;
            try {
                // Parsed on the main thread; an empty body or a missing error or message key is
                // caught and only printed.
                obj9 = new JSONObject(responseOffer);
                String error = obj9.getString("error");
                if (error.equalsIgnoreCase("0")) {
                    String msg = obj9.getString("message");
                } else {
                    String msg = obj9.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
