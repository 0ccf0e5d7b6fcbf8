// Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils): keeps the items,
// groups them on a 100 px grid at the map's current zoom (Web Mercator, 256 px tiles) whenever the
// camera goes idle or cluster() is called, hands the groups to its renderer, and routes marker taps to
// the item / cluster click listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library's setRenderer, which re-clusters straight away, this does not call cluster(),
 * so the new renderer shows nothing until cluster() runs or the camera next goes idle.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final double GRID_SIZE_PX = 100.0;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /** The old renderer's markers are taken off the map. */
    public void setRenderer(ClusterRenderer<T> renderer) {
        if (this.renderer != null) {
            this.renderer.onClustersChanged(Collections.<Cluster<T>>emptySet());
        }
        this.renderer = renderer;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void setAnimation(boolean animate) {
    }

    /** Added items show after the next cluster() (or camera idle). */
    public boolean addItem(T item) {
        return items.add(item);
    }

    /**
     * Unlike the library, which clusters on a background thread with a distance-based algorithm,
     * this groups items on the calling thread into fixed 100 px grid cells, so two close items on
     * either side of a cell edge stay apart.
     */
    public void cluster() {
        double worldSize = 256.0 * Math.pow(2.0, map.getCameraPosition().zoom);
        Map<String, GridCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            long cellX = (long) Math.floor((p.longitude + 180.0) / 360.0 * worldSize / GRID_SIZE_PX);
            long cellY = (long) Math.floor(mercatorY(p.latitude) * worldSize / GRID_SIZE_PX);
            String key = cellX + ":" + cellY;
            GridCluster<T> cell = cells.get(key);
            if (cell == null) {
                cell = new GridCluster<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<>(cells.values());
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        return false;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
