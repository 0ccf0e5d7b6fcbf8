// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK): holds the marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image this descriptor was made from (stand-in reader, for tests). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
