/*
 * Shows a title-less two-button dialog as soon as it is constructed, and turns the button press
 * into a media capture, a media pick or the location settings screen, depending on the activityId
 * passed in. For IMAGE_PICK, AUDIO_PICK and VIDEO_PICK, the positive button starts a capture app
 * that writes to a new file, and the negative button opens a content picker of the matching MIME
 * type. The capture paths store their output File in the SharedDataModel singleton before
 * launching, so the result handler can find the file there. Each launch goes through the fragment
 * when one is given and through the activity otherwise, with one of the *_INTENT_KEY request codes
 * that the receiver's onActivityResult must match.
 */
package elrenor.hawk.security.alert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import elrenor.hawk.security.R;
import elrenor.hawk.security.crimealert.model.SharedDataModel;
import elrenor.hawk.security.utility.UtilityMethods;

import java.io.File;

public class DoubleOptionAlertWithoutTitlerequest
{
    /**
     * Host activity, used to build the dialog, create output files, read string resources and
     * launch intents when fragment is null.
     */
    private FragmentActivity context;
    /**
     * Optional; when non-null, every intent is launched through it, so the result reaches the
     * fragment's onActivityResult instead of the activity's.
     */
    private Fragment fragment;
    private AlertDialog mAlertDialog;

    /******Activity Intent key*******/
    public final static int AUDIO_PICK = 2;
    public final static int VIDEO_PICK = 3;
    public final static int IMAGE_PICK = 1;
    /**
     * Request codes handed to startActivityForResult are 8 for camera photo, 16 for image pick, 24
     * for audio pick, 32 for audio record, 40 for video pick and 48 for video record; the host's
     * onActivityResult tells results apart by these values.
     */
    public final static int AUDIO_ACTIVITY_INTENT_KEY = 32;
    public final static int VIDEO_ACTIVITY_INTENT_KEY = 48;
    public final static int CAMERA_ACTIVITY_INTENT_KEY = 8;
    public final static int SELECT_PICTURE_INTENT_KEY = 16;
    public final static int SELECT_AUDIO_INTENT_KEY = 24;
    public final static int SELECT_VIDEO_INTENT_KEY = 40;
    /**
     * With this activityId, the positive button opens the device location settings instead of a
     * media intent, and the negative button only dismisses.
     */
    public final static int KEY_SETTING_LOCATION_SERVICE_MESSAGE = 111;

    public DoubleOptionAlertWithoutTitlerequest(FragmentActivity context,Fragment fragment, String message, String positiveButton, String nagativeButton, final int activityId, final OnDialogProcess process)
    {
        this.context = context;
        this.fragment = fragment;
        mAlertDialog = new AlertDialog.Builder(context).create();
        // The no-title feature must be requested before the dialog's content is installed, which
        // happens when it is shown, so this call has to stay ahead of show().
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setMessage(message);
        mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // activityId is captured from the constructor; for example, 1 (IMAGE_PICK)
                // launches the camera, 111 opens location settings, and any unlisted value just
                // dismisses.
                switch (activityId)
                {
                    case IMAGE_PICK:
                        openCameraIntent();
                        dialog.dismiss();
                        break;

                    case AUDIO_PICK:
                        openRecorderIntent();
                        dialog.dismiss();
                        break;

                    case VIDEO_PICK:
                        openVideoIntent();
                        dialog.dismiss();
                        break;

                    case KEY_SETTING_LOCATION_SERVICE_MESSAGE:
                        UtilityMethods.openDeviceSettingOfLocationService(context);
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
        mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, nagativeButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // For 1, 2 and 3 this opens the image, audio or video chooser; any other id,
                // including 111, falls through to the dismiss below, so for those ids this button
                // is a plain cancel.
                switch (activityId)
                {
                    case IMAGE_PICK:
                        openGalleryIntent();
                        break;

                    case AUDIO_PICK:
                        openGalleryAudio();
                        break;

                    case VIDEO_PICK:
                        openGalleryVideo();
                        break;

                }
                dialog.dismiss();
            }
        });
        // The dialog is shown from inside the constructor, so creating the object is enough to
        // display it.
        mAlertDialog.show();
    }

    //==============CAMERA INTENT TO CAPTURE IMAGE=================//
    void openCameraIntent()
    {
        // The File is created before launching so its Uri can go in EXTRA_OUTPUT, where the camera
        // app writes the full image; the file is also kept in SharedDataModel for the
        // CAMERA_ACTIVITY_INTENT_KEY result handler.
        File imageFile = UtilityMethods.createImageFilePath(context);
        Uri outputUri = Uri.fromFile(imageFile);
        SharedDataModel.getInstance().setCameraImageFile(imageFile);
        Intent mCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        if(fragment!=null)
            fragment.startActivityForResult(mCameraIntent, CAMERA_ACTIVITY_INTENT_KEY);
        else
            context.startActivityForResult(mCameraIntent, CAMERA_ACTIVITY_INTENT_KEY);
    }

    //==============IMAGE GALLERY FOR PICK IMAGE=================//
    void openGalleryIntent()
    {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        if(fragment!=null)
            fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PICTURE_INTENT_KEY);
        else
            context.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), SELECT_PICTURE_INTENT_KEY);
    }

    //=============RECORD AUDIO FROM INTENT RECORDER============//
    void openRecorderIntent()
    {
        // The whole launch sits in a try, so a failure to create the file, or the absence of an
        // app for RECORD_SOUND_ACTION (startActivityForResult then throws), ends in a toast
        // instead of a crash.
        try
        {
            File audioFile = UtilityMethods.createAudioFilePath(context);
            Uri outputUri = Uri.fromFile(audioFile);
            // Stored before the launch so the AUDIO_ACTIVITY_INTENT_KEY result handler can find
            // the recording's target file.
            SharedDataModel.getInstance().setAudioFile(audioFile);
            Intent mRecorderIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            mRecorderIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            if(fragment!=null)
                fragment.startActivityForResult(mRecorderIntent, AUDIO_ACTIVITY_INTENT_KEY);
            else
                context.startActivityForResult(mRecorderIntent, AUDIO_ACTIVITY_INTENT_KEY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new DisplayToast(context, context.getResources().getString(R.string.recorder_app_not_found));
        }
    }

    //==============AUDIO GALLERY FOR PICK AUDIO=================//
    public void openGalleryAudio()
    {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("audio/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        if(fragment!=null)
            fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Audio"), SELECT_AUDIO_INTENT_KEY);
        else
            context.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Audio "), SELECT_AUDIO_INTENT_KEY);
    }

    //=============RECORD VIDEO FROM INTENT CAMERA============//
    void openVideoIntent()
    {
        try
        {
            // Failures are caught as in openRecorderIntent, but the toast shows the
            // camera-not-supported message.
            File imageFile = UtilityMethods.createVideoFilePath(context);
            Uri outputUri = Uri.fromFile(imageFile);
            // The video file goes through setAudioFile, the same SharedDataModel slot a recording
            // uses, so the VIDEO_ACTIVITY_INTENT_KEY handler has to read it from there.
            SharedDataModel.getInstance().setAudioFile(imageFile);
            Intent mCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            mCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            if(fragment!=null)
                fragment.startActivityForResult(mCameraIntent, VIDEO_ACTIVITY_INTENT_KEY);
            else
                context.startActivityForResult(mCameraIntent, VIDEO_ACTIVITY_INTENT_KEY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new DisplayToast(context, context.getResources().getString(R.string.camera_not_support_msg));
        }
    }

    //==============VIDEO GALLERY FOR PICK VIDEO=================//
    public void openGalleryVideo()
    {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("video/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        if(fragment!=null)
            fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Video"), SELECT_VIDEO_INTENT_KEY);
        else
            context.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Video "), SELECT_VIDEO_INTENT_KEY);
    }

}
