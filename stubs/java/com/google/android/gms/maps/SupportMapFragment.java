package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Google Maps' map fragment (play-services-maps is not served here). It draws no
 * map, only a plain area; its GoogleMap keeps the markers and camera it is given.
 */
public class SupportMapFragment extends Fragment {
    public final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View area = new View(requireContext());
        area.setBackgroundColor(Color.rgb(0xC8, 0xE6, 0xC9));
        return area;
    }

    /** Hands the map to callback on the main thread, as the real fragment does once it is ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
