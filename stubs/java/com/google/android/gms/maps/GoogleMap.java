package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Maps' map: keeps its markers and its camera, draws nothing. */
public class GoogleMap {
    /**
     * Public here for inspection; the real GoogleMap exposes no marker list.
     */
    public final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(null, 2, 0, 0);

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
