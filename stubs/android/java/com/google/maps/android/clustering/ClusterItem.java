// Stand-in for com.google.maps.android.clustering.ClusterItem (android-maps-utils 3.1.x shape): a point
// the ClusterManager groups.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
