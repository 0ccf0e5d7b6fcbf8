// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK): a marker kept in memory by its
// GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Told when a marker removes itself, so the map drops it from its list. */
    public interface Owner {
        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private LatLng position;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        owner.onMarkerRemoved(this);
    }
}
