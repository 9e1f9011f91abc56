/*
 * Shows a compass dial over a Google map and marks the device's last known position on that map.
 * onCreate shows a loading dialog, requests the map asynchronously through
 * NormalCompassMapReadyListener, and builds a CompassListener whose direction callback is
 * NormalCompassDirectionListener. The sensor listener starts in onStart and onResume and is
 * unregistered in onPause and onStop. showCurrentLocation is the only method here that draws on
 * the map; it also registers this activity for location updates, so each later fix calls it again
 * through onLocationChanged.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.compass.CompassListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.compass.HeadingFormatter;
import app.caller.history.lookup.main.listener.MainBackListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.location.NormalCompassDirectionListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.location.NormalCompassMapReadyListener;

public class NormalCompassActivity extends BaseActivity implements LocationListener {
    public HeadingFormatter headingFormatter;
    public CompassListener compassListener;
    public float currentAzimuth;
    public ImageView handsImage;
    public TextView sotwLabel;
    /**
     * googleMap is not assigned in this class; while it is null, showCurrentLocation returns at
     * once.
     */
    public GoogleMap googleMap;
    public ProgressDialog loadingDialog;

    /**
     * Returns without touching the map when no enabled provider exists, or before the map is ready
     * (the map-ready callback runs it then). It also leaves the map unchanged when no last known
     * location is available.
     */
    public final void showCurrentLocation() {
        if (googleMap == null) {
            return;
        }
        // Get the location manager
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        String bestProvider;
        LocationManager my_Location_Manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With enabledOnly true, getBestProvider considers only enabled providers and returns null
        // when there is none, and a null name makes isEnabled false without calling
        // isProviderEnabled.
        bestProvider = my_Location_Manager.getBestProvider(criteria, true);
        boolean isEnabled = bestProvider != null && my_Location_Manager.isProviderEnabled(bestProvider);

        if (!isEnabled) {
            bestProvider = null;
            Toast.makeText(this, "No locationClass provider enabled!", Toast.LENGTH_LONG).show();
        }
        if (bestProvider == null) {
            return;
        }

        Location location = null;
        try {
            // Updates come to onLocationChanged with a minimum interval of 1000 ms and a minimum
            // distance of 1 m; the last known fix read next may still be null.
            locationManager.requestLocationUpdates(bestProvider, 1000, 1, (LocationListener) this);
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
        catch (Exception e){

        }
        if (location == null) {
        }
        else {
            LatLng userLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // The camera jumps to zoom 13 and then to zoom 15 with tilt 40 and bearing 90, so the
            // later move overrides this one.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocation, (float) 13));

            // Zoom in the Google Map
            Objects.requireNonNull(userLocation, "location must not be null.");
            CameraPosition cameraPosition = new CameraPosition(userLocation, 15f, 40f, 90f);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            MarkerOptions option = new MarkerOptions();
            option.title("My Location");
            option.snippet("....");
            option.position(userLocation);
            // This marker and its info window are wiped by the clear below, so only the second
            // marker remains.
            Marker addmarker = googleMap.addMarker(option);
            addmarker.showInfoWindow();

            MarkerOptions options = new MarkerOptions();
            options.position(userLocation);

            // The title joins the raw coordinates with " : ", so latitude 12.5 and longitude 77.25
            // give "12.5 : 77.25".
            options.title(userLocation.latitude +" : "+userLocation.longitude);

            // Clears all markers and marker info windows from the map.
            googleMap.clear();

            // newLatLng moves only the target and keeps the zoom 15, tilt 40 and bearing 90 set
            // above.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(userLocation));
            googleMap.addMarker(options);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_normal);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Map Loading ...");
        loadingDialog.setMessage("Please wait...");
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        //Google-Map initiate
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // getMapAsync returns immediately and delivers the map later to the ready listener, so
        // googleMap is still null for the rest of onCreate.
        mapFragment.getMapAsync(new NormalCompassMapReadyListener(this));

        headingFormatter = new HeadingFormatter(this);

        ImageView mainImage = findViewById(R.id.main_image_dial);
        // 200 of 255 gives the dial about 78 percent opacity.
        mainImage.setAlpha(200);//for transparency 0-255, 255 opaque, 0 transparent
        handsImage = findViewById(R.id.main_image_hands);
        sotwLabel = findViewById(R.id.sotw_label);
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));

        compassListener = new CompassListener(this);
        compassListener.listener = new NormalCompassDirectionListener(this);

        loadBannerAd();

    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops sensor events while the screen is hidden, and onStop repeats it; coming back
        // calls start again from onResume, and from onStart after a stop.
        compassListener.sensorManager.unregisterListener(compassListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("NormalCompassActivity", "stop compassListner");
        compassListener.sensorManager.unregisterListener(compassListener);
    }

    /**
     * Request code 100 needs at least two results, and the first two must both be granted. A
     * single or empty result counts as denied. Besides this, showCurrentLocation runs when the map
     * is ready and at each new location fix.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100://Permissions request
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showCurrentLocation();
                } else {
                    Toast.makeText(this, "Permission denied!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        compassListener.start();
    }

    /** Follows the phone: each new fix marks and centres it again. */
    @Override
    public void onLocationChanged(Location location) {
        showCurrentLocation();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("NormalCompassActivity", "start compassListner");
        compassListener.start();
    }
}
