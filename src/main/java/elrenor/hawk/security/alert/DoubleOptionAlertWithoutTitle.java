package elrenor.hawk.security.alert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import elrenor.hawk.security.R;
import elrenor.hawk.security.utility.UtilityMethods;

/**
 * Two-choice media picker shown from its constructor. For a media activityId the positive button
 * starts the camera or recorder and the negative button the gallery, with the request codes of
 * DoubleOptionAlertWithoutTitlerequest. No output file is passed to the camera or recorder, so
 * their results come back in the Intent itself: the camera picture as the "data" extra, the
 * recorded audio and video as the Intent data, which is how ReportCrimeFragment.onActivityResult
 * reads them.
 */
public class DoubleOptionAlertWithoutTitle
{
    private FragmentActivity context;
    private Fragment fragment;
    private AlertDialog mAlertDialog;

    /**
     * @param activityId IMAGE_PICK, AUDIO_PICK, VIDEO_PICK or KEY_SETTING_LOCATION_SERVICE_MESSAGE
     *                   of DoubleOptionAlertWithoutTitlerequest
     * @param process    told of the button pressed, with taskId, when not null
     * @param taskId     passed back to process
     */
    public DoubleOptionAlertWithoutTitle(FragmentActivity context, Fragment fragment, String message, String positiveButton, String nagativeButton, final int activityId, final OnDialogProcess process, final int taskId)
    {
        this.context = context;
        this.fragment = fragment;
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setMessage(message);
        mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                switch (activityId)
                {
                    case DoubleOptionAlertWithoutTitlerequest.IMAGE_PICK:
                        openCameraIntent();
                        break;

                    case DoubleOptionAlertWithoutTitlerequest.AUDIO_PICK:
                        openRecorderIntent();
                        break;

                    case DoubleOptionAlertWithoutTitlerequest.VIDEO_PICK:
                        openVideoIntent();
                        break;

                    case DoubleOptionAlertWithoutTitlerequest.KEY_SETTING_LOCATION_SERVICE_MESSAGE:
                        UtilityMethods.openDeviceSettingOfLocationService(DoubleOptionAlertWithoutTitle.this.context);
                        break;

                    default:
                        break;
                }
                dialog.dismiss();
                if (process != null)
                {
                    process.onRightButton(taskId, null, null);
                }
            }
        });
        mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, nagativeButton, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                switch (activityId)
                {
                    case DoubleOptionAlertWithoutTitlerequest.IMAGE_PICK:
                        openGallery("image/*", "Select Picture", DoubleOptionAlertWithoutTitlerequest.SELECT_PICTURE_INTENT_KEY);
                        break;

                    case DoubleOptionAlertWithoutTitlerequest.AUDIO_PICK:
                        openGallery("audio/*", "Select Audio", DoubleOptionAlertWithoutTitlerequest.SELECT_AUDIO_INTENT_KEY);
                        break;

                    case DoubleOptionAlertWithoutTitlerequest.VIDEO_PICK:
                        openGallery("video/*", "Select Video", DoubleOptionAlertWithoutTitlerequest.SELECT_VIDEO_INTENT_KEY);
                        break;

                    default:
                        break;
                }
                dialog.dismiss();
                if (process != null)
                {
                    process.onLeftButton(taskId, null, null);
                }
            }
        });
        mAlertDialog.show();
    }

    //==============CAMERA INTENT TO CAPTURE IMAGE=================//
    void openCameraIntent()
    {
        try
        {
            startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), DoubleOptionAlertWithoutTitlerequest.CAMERA_ACTIVITY_INTENT_KEY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new DisplayToast(context, context.getResources().getString(R.string.camera_not_support_msg));
        }
    }

    //=============RECORD AUDIO FROM INTENT RECORDER============//
    void openRecorderIntent()
    {
        try
        {
            startForResult(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), DoubleOptionAlertWithoutTitlerequest.AUDIO_ACTIVITY_INTENT_KEY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new DisplayToast(context, context.getResources().getString(R.string.recorder_app_not_found));
        }
    }

    //=============RECORD VIDEO FROM INTENT CAMERA============//
    void openVideoIntent()
    {
        try
        {
            startForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), DoubleOptionAlertWithoutTitlerequest.VIDEO_ACTIVITY_INTENT_KEY);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new DisplayToast(context, context.getResources().getString(R.string.camera_not_support_msg));
        }
    }

    //==============GALLERY FOR PICK IMAGE, AUDIO OR VIDEO=================//
    void openGallery(String mimeType, String chooserTitle, int requestCode)
    {
        Intent pickerIntent = new Intent();
        pickerIntent.setType(mimeType);
        pickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startForResult(Intent.createChooser(pickerIntent, chooserTitle), requestCode);
    }

    // The fragment receives the result when there is one, so its onActivityResult sees the code.
    private void startForResult(Intent intent, int requestCode)
    {
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            context.startActivityForResult(intent, requestCode);
    }
}
