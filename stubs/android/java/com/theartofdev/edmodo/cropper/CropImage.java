// Stand-in for Android-Image-Cropper 2.8.0 (com.theartofdev.edmodo:android-image-cropper), class
// CropImage: activity(uri).start(activity) opens the crop screen (the stand-in CropImageActivity)
// on that source image for CROP_IMAGE_ACTIVITY_REQUEST_CODE; getActivityResult reads its answer
// (the cropped file's Uri, or the error). Only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's answer in its result Intent, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The cropped image's Uri, or the error that stopped the crop. */
    public static final class ActivityResult implements Parcelable {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        private ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
