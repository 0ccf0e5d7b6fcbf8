// Stand-in for com.google.android.gms.location.LocationServices (Play services location): hands out the
// clients of a stand-in device whose position a test sets. Test hooks: setTestLocation(lat, lng),
// clearTestLocation().
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationServices {
    private static Location testLocation;

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }

    // ---- stand-in only: the device's position ----

    /** The device is now at (latitude, longitude); later location requests get it. */
    public static synchronized void setTestLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.FUSED_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        testLocation = location;
    }

    /** No fix any more. */
    public static synchronized void clearTestLocation() {
        testLocation = null;
    }

    static synchronized Location currentLocation() {
        return testLocation != null ? new Location(testLocation) : null;
    }
}
