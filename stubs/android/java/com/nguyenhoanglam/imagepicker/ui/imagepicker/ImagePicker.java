// Stand-in for ImagePicker 1.4.x (com.github.nguyenhoanglam:ImagePicker), class ImagePicker: reads
// a picker result. A result is the caller's when its request code matches, it is RESULT_OK and it
// carries data; the images are the Image list under Config.EXTRA_IMAGES. Only the members the app
// calls (the app never launches this picker).
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {

    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int callerRequestCode) {
        return requestCode == callerRequestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    public static ArrayList<Image> getImages(Intent data) {
        ArrayList<Image> images = data != null ? data.<Image>getParcelableArrayListExtra(Config.EXTRA_IMAGES) : null;
        return images != null ? images : new ArrayList<Image>();
    }
}
