// Stand-in for Android-Image-Cropper 2.8.0 (com.theartofdev.edmodo:android-image-cropper), the
// crop screen: there is no cropping UI here. The activity keeps the source image whole (as the
// crop window first opens on it): it copies its bytes to a new file in the app's cache and answers
// RESULT_OK with that file's Uri; a source it can't read answers
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error. Must be declared in the app's manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImage.ActivityResult result;
        try {
            InputStream in = getContentResolver().openInputStream(source);
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            try {
                in.close();
            } catch (Exception e) {
                // the file is whole; Robolectric on Java 17 can fail to release a provider's descriptor
            }
            result = new CropImage.ActivityResult(Uri.fromFile(file), null);
        } catch (Exception e) {
            result = new CropImage.ActivityResult(null, e);
        }
        setResult(result.getError() == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }
}
