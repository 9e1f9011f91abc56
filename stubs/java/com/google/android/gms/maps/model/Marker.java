package com.google.android.gms.maps.model;

/** Stand-in for Google Maps: a marker on the map. */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    /** The stand-in draws no map, so there is no info window to open. */
    public void showInfoWindow() {
    }
}
