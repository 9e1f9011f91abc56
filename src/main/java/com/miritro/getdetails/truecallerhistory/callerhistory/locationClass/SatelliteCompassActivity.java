/*
 * Shows the device's current position on a Google map beside a compass display. onCreate shows a
 * progress dialog and asks for the map asynchronously. When the map arrives, it is stored in map
 * and requestUserLocation draws. That method registers this activity for location updates from the
 * best enabled provider and marks the last known fix. Each onLocationChanged runs
 * requestUserLocation again, which clears the map and re-marks the new fix. Separately,
 * compassListener is started in onStart and onResume and unregistered from its sensorManager in
 * onPause and onStop.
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

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;
import com.miritro.getdetails.truecallerhistory.callerhistory.compass.CompassListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.compass.CompassView;
import app.caller.history.lookup.main.listener.MainBackListener;
import com.miritro.getdetails.truecallerhistory.callerhistory.location.SatelliteCompassListener;


public class SatelliteCompassActivity extends BaseActivity implements LocationListener {

    public CompassView compassView;

    public TextView sotwLabel;
    public CompassListener compassListener;
    public ImageView handsImage;
    public float bearing;
    public ProgressDialog progressDialog;
    /**
     * Null until the map-ready callback stores it; requestUserLocation returns at once while it is
     * null, so calls that come earlier from the permission result draw nothing.
     */
    public GoogleMap map;


    /**
     * Draws nothing until the map is ready; the map-ready callback runs it then. It shows a toast
     * and returns without drawing when no provider is enabled or the permission check throws.
     */
    @SuppressWarnings({"MissingPermission"})
    public final void requestUserLocation() {
        if (map == null) {
            return;
        }

        // Acquire a reference to the system Location Manager
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // getBestProvider with enabledOnly true yields null when no provider is enabled; the check
        // below handles that null and also rejects a provider that isProviderEnabled reports as
        // off.
        LocationManager mLocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

// getting the name of the best provider
        String provider = mLocManager.getBestProvider(criteria, true);

        // getting Current Location
        Location location = null;

        // getting provider status
        if (provider == null || !mLocManager.isProviderEnabled(provider)) {

            Toast.makeText(this, "No locationClass provider enabled!", Toast.LENGTH_LONG).show();
            provider = null;
        }


        if (provider == null)
            return;

        // Register the listener with the Location Manager to receive location updates
        try {
            // Asks for updates at most every 1000 ms and every 1 m of movement, so
            // onLocationChanged calls back into this method; the last known fix read next is null
            // when the provider has none cached, and then nothing is drawn until an update
            // arrives.
            locationManager.requestLocationUpdates(provider, 1000, 1, (LocationListener) this);
            location = locationManager.getLastKnownLocation(provider);


        } catch (SecurityException e) {
            // user denied permissions
            e.printStackTrace();
            return;
        } catch (Exception e) {
            // any other failure leaves location null
        }


        if (location != null) {
            double currentLatitude = location.getLatitude();
            double currentLongitude = location.getLongitude();
            LatLng pos = new LatLng(currentLatitude, currentLongitude);


            // The second camera move below replaces this one, leaving the view centred on pos at
            // zoom 15 with bearing 90 and tilt 40.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 13));

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(pos)
                    .zoom(15)
                    .bearing(90)
                    .tilt(40)
                    .build();

            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("My Location");
            markerOptions.snippet("....");
            markerOptions.position(pos);

            Marker markerOptions1 = map.addMarker(markerOptions);
            // show the info window of the new marker
            markerOptions1.showInfoWindow();

            MarkerOptions coordinatesOptions = new MarkerOptions();
            coordinatesOptions.position(pos);
            // The title is the latitude and longitude of pos joined by " : ".
            coordinatesOptions.title(pos.latitude + " : " + pos.longitude);
            // clear everything drawn on the map
            map.clear();
            // newLatLng changes only the target, so the zoom, bearing and tilt set above remain;
            // since clear ran first, the coordinates marker is the only marker left, titled for
            // example "12.5 : 77.25" for a fix at those values.
            map.moveCamera(CameraUpdateFactory.newLatLng(pos));
            map.addMarker(coordinatesOptions);


        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_satellite);
        // The dialog stays up until onMapReady dismisses it; being cancelable lets the user close
        // it if the map never arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Map Loading ...");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The map must be stored before requestUserLocation runs, because that method
                // returns without drawing while map is null.
                map = googleMap;
                progressDialog.dismiss();
                requestUserLocation();
            }
        });
        compassView = new CompassView(this);


        ImageView dialView = ((ImageView) findViewById(R.id.main_image_dial));
        dialView.setAlpha(200);

        handsImage = ((ImageView) findViewById(R.id.main_image_hands));
        sotwLabel = ((TextView) findViewById(R.id.sotw_label));

        // The compass sensor listener is given a SatelliteCompassListener as its listener before
        // the lifecycle methods below start it.
        compassListener = new CompassListener(this);
        compassListener.listener = new SatelliteCompassListener(this);
        requestLocationPermissions();
        
        findViewById(R.id.back_iv).setOnClickListener(new MainBackListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; both of the first two results must be granted, and the
        // length check guards the read of index 1, so a one-entry result such as {GRANTED} counts
        // as denied.
        if (requestCode == 100) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted!", Toast.LENGTH_LONG).show();
                // Drawing is tried again here because the call from onMapReady may have stopped at
                // the permission check; it still draws nothing if the map is not ready yet.
                requestUserLocation();
            } else {
                Toast.makeText(this, "Permission denied!", Toast.LENGTH_LONG).show();
            }
        }

    }

    /** Follows the phone: each new fix marks and centres it again. */
    @Override
    public void onLocationChanged(Location location) {
        requestUserLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs in both onStart and onResume, so it runs twice on a normal launch; onPause
        // and onStop both unregister the same listener.
        compassListener.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        compassListener.sensorManager.unregisterListener(compassListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("NormalCompassActivity", "start compassListner");
        compassListener.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("NormalCompassActivity", "stop compassListner");
        compassListener.sensorManager.unregisterListener(compassListener);
    }
}
