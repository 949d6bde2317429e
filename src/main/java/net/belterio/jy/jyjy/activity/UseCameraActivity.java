/*
 * Starts the device camera app with an output URI for a new file, keeps that file's path across
 * recreation, and returns the path when the camera reports success and the file exists. Otherwise
 * it returns RESULT_CANCELED. onCreate launches the capture only on a fresh start, and
 * onActivityResult always finishes the activity.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import net.belterio.jy.jyjy.common.Contants;

/**
 * Takes one photo and returns its file in the "image_path" extra. The app's own camera screen is
 * not in the tree; this hands the shot to the device's camera app and saves it under
 * getCameraPath().
 */
public class UseCameraActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final String KEY_PATH = "image_path";

    /**
     * This is the absolute path of the file the camera is asked to write. It is saved in
     * onSaveInstanceState because this activity can be destroyed while the camera app is in front.
     */
    private String mPhotoPath;

    /** The folder the photos go to, ending in "/". */
    public static String getCameraPath() {
        return Contants.BASE_IMAGE_DIR + "/camera/";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance has already launched the camera. It only takes back the path and
        // waits for onActivityResult, so a second capture is not started.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString(KEY_PATH);
            return;
        }
        File dir = new File(getCameraPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the current time in milliseconds, so each shot gets a new file
        // in the camera folder.
        File photo = new File(dir, System.currentTimeMillis() + ".JPEG");
        mPhotoPath = photo.getAbsolutePath();
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider". getUriForFile throws if the provider's configured paths do not cover
        // this folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This grant lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, mPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path is returned only when three checks all pass: the request code matches, the
        // camera said OK, and the file is really on disk. Any other combination, such as the user
        // backing out, reports a cancel.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && new File(mPhotoPath).exists()) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PATH, mPhotoPath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
