package elrenor.hawk.security.crimealert.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import elrenor.hawk.security.AppTest;
import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.LandingFragmentActivity;
import elrenor.hawk.security.crimealert.model.Report_Model;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.sqlitedatabase.IncidentReportsDb;
import elrenor.hawk.security.utility.UtilityMethods;
import elrenor.hawk.security.videocompression.MediaController;

/** A picture, audio or video attached through the picker dialog and the result the camera, recorder or gallery hands back. */
public class AttachMediaTest extends AppTest {

    @Test
    public void cameraPictureIsSavedToTheMediaStoreAndAttached() throws Exception {
        LandingFragmentActivity home = form();
        File saved = mediaStore(home);
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_POSITIVE, shot));
        assertEquals(new File(UtilityMethods.getDirectory(app), saved.getName()).getPath(), SharedDataModel.getInstance().getReportMessageData().getImageFile());
        assertEquals(R.drawable.btn_addpicture_dark, icon(home, R.id.report_message_add_picture_relative));
    }

    @Test
    public void recordedAudioIsAttachedAndSent() throws Exception {
        LandingFragmentActivity home = form();
        File clip = file("clip.amr", 4000);
        home.findViewById(R.id.report_message_add_audio_relative).performClick();
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_POSITIVE, new Intent().setData(Uri.fromFile(clip))));
        assertEquals(R.drawable.btn_addaudio_dark, icon(home, R.id.report_message_add_audio_relative));
        Report_Model sent = submit(home);
        assertTrue(sent.getAudio().endsWith(".amr"));
        assertEquals("", sent.getImage());
    }

    @Test
    public void galleryVideoIsCompressedAndSentButALongOneIsRefused() throws Exception {
        LandingFragmentActivity home = form();
        File video = file("walk.mp4", 9000);
        lasts(pickVideo(home, video), 61000);
        assertEquals(R.drawable.btn_addvideo_dark, icon(home, R.id.report_message_add_video_relative));
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("too long");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        assertEquals("Video Must less than 60 second", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("too long", ((EditText) home.findViewById(R.id.report_message_desc_edit)).getText().toString());

        lasts(pickVideo(home, video), 20000);
        assertTrue(submit(home).getVideo().endsWith(".mp4"));
    }

    @Test
    public void galleryPictureWithoutLocationIsNotAttached() throws Exception {
        LandingFragmentActivity home = form();
        File plain = file("plain.jpg", 3000);
        home.findViewById(R.id.report_message_add_picture_relative).performClick();
        ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(Uri.fromFile(plain)));
        assertEquals("Your Image Dont Have Location Information", ShadowToast.getTextOfLatestToast());
        assertNull(SharedDataModel.getInstance().getReportMessageData().getImageFile());
        assertEquals(R.drawable.btn_addpicture, icon(home, R.id.report_message_add_picture_relative));
    }

    LandingFragmentActivity form() throws Exception {
        locateAt(6.6, 3.35);
        return ReportCrimeTest.openReportForm(landAs(registerUser("Attacher", newCellNumber())), "Car Accident");
    }

    /** Sends the form with a description and returns the report as the server lists it back to the app. */
    static Report_Model submit(LandingFragmentActivity home) {
        ((EditText) home.findViewById(R.id.report_message_desc_edit)).setText("see attachment");
        home.findViewById(R.id.report_message_submit_btn).performClick();
        waitFor(() -> !new IncidentReportsDb().getAllReport().isEmpty());
        return new IncidentReportsDb().getAllReport().get(0);
    }

    File file(String name, int size) throws Exception {
        File f = new File(app.getExternalFilesDir(null), System.nanoTime() + name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** Picks this video from the gallery and waits until its compressed copy is attached to the report; returns that copy. */
    static String pickVideo(LandingFragmentActivity home, File video) {
        File before = MediaController.cachedFile;
        home.findViewById(R.id.report_message_add_video_relative).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, ReportCrimeTest.answerPicker(home, AlertDialog.BUTTON_NEGATIVE, new Intent().setData(Uri.fromFile(video))));
        waitFor(() -> MediaController.cachedFile != before
                && MediaController.cachedFile.getPath().equals(SharedDataModel.getInstance().getReportMessageData().getVideoFile()));
        return MediaController.cachedFile.getPath();
    }

    /** The media framework's length of this video. */
    void lasts(String video, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(new File(video))), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    static int icon(LandingFragmentActivity home, int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The phone's media store: keeps the next inserted image in a file and answers its _data path; returns that file. */
    File mediaStore(Activity screen) {
        File file = new File(app.getExternalFilesDir(null), "IMG_1.jpg");
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        shadowOf(screen.getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        ContentProvider store = new ContentProvider() {
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return row;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
                cursor.addRow(new Object[]{file.getPath()});
                return cursor;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 1;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        store.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return file;
    }
}
