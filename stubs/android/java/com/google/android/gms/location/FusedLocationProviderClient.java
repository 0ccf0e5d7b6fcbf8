// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Play services location): the
// current location is the one a test set with LocationServices.setTestLocation (null when none is set,
// as when the device has no fix).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        TaskCompletionSource<Location> source = cancellationToken != null
                ? new TaskCompletionSource<>(cancellationToken)
                : new TaskCompletionSource<>();
        source.trySetResult(LocationServices.currentLocation());
        return source.getTask();
    }
}
