/*
 * Shows the number and country kept in App's static fields as text, plus a map with a single
 * marker titled with that number. The map comes through getMapAsync with this activity as the
 * callback, and onMapReady places the marker and sets the camera. Both the system back action and
 * the back icon go through onBackPressed.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miritro.getdetails.truecallerhistory.callerhistory.App;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;
import com.miritro.getdetails.truecallerhistory.callerhistory.base.BaseActivity;


public class SearchMobile_ShowMapViewActivity extends BaseActivity implements OnMapReadyCallback {

    public TextView numberView,countryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mobile_show_mapview);

        numberView = findViewById(R.id.number_tv);
        countryView = findViewById(R.id.country_tv);
        // Appending "" turns the values into strings, so a null field shows as the text "null".
        numberView.setText(App.number + "");
        countryView.setText(App.country + "");
        checkLocationPermissions();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).getMapAsync(this);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The marker position is a fixed coordinate pair; it is not derived from App.number or
        // App.country.
        LatLng pos = new LatLng(28.5273342, 77.1389452);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 13));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(pos)
                .zoom(8)
                .bearing(90)
                .tilt(40)
                .build();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(pos);
        markerOptions.title("" + App.number);


        googleMap.addMarker(markerOptions);
        // This move runs last and replaces the zoom-13 view set first, so the map ends at zoom 8
        // with bearing 90 and tilt 40 around pos.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish closes the activity right after showBackAd.
        showBackAd();
        finish();
    }
}
