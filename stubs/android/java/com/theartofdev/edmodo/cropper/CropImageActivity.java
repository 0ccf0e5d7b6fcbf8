// Stand-in for Android-Image-Cropper 2.8.0 (com.theartofdev.edmodo:android-image-cropper), the
// crop screen: there is no cropping UI here. The activity answers at once with what a test handed
// it: setNextResult(uri) gives RESULT_OK with that cropped image, setNextError(e) gives
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error; with nothing handed it answers
// RESULT_CANCELED. Must be declared in the app's manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {

    private static Uri nextUri;
    private static Exception nextError;

    /** The cropped image the next crop answers with. */
    public static synchronized void setNextResult(Uri croppedUri) {
        nextUri = croppedUri;
        nextError = null;
    }

    /** The error the next crop answers with. */
    public static synchronized void setNextError(Exception error) {
        nextError = error;
        nextUri = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri;
        Exception error;
        synchronized (CropImageActivity.class) {
            uri = nextUri;
            error = nextError;
            nextUri = null;
            nextError = null;
        }
        if (uri != null) {
            setResult(RESULT_OK, result(new CropImage.ActivityResult(uri, null)));
        } else if (error != null) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result(new CropImage.ActivityResult(null, error)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Intent result(CropImage.ActivityResult result) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        return data;
    }
}
