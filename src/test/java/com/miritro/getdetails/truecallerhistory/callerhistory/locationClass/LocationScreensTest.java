/*
 * Walks the location screens under Robolectric. Menu buttons must open the expected activities,
 * and those activities must close again. A typed phone number is checked and, once fine location
 * is granted, passed on to the map screen. The compass screens are fed sensor and location
 * readings. The map helper idles the main looper so map callbacks have run, then takes the
 * GoogleMap from the SupportMapFragment with id fragment. The tests read that map's markers and
 * camera position directly.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.locationClass;

import static com.miritro.getdetails.truecallerhistory.callerhistory.SubPart_Activity.CallerIdScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {

    /**
     * Clicks the view, checks that the started intent names the expected screen class, and builds
     * that screen from the intent. It then leaves through the screen's back_iv image if the screen
     * has one, or through system back otherwise, and the screen must end up finishing.
     */
    private static void opens(Activity menu, int id, Class<?> screen) {
        menu.findViewById(id).performClick();
        Intent opened = next(menu);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class), opened).setup().get();
        if (shown.findViewById(R.id.back_iv) != null) {
            shown.findViewById(R.id.back_iv).performClick();
        } else {
            shown.onBackPressed();
        }
        // Idling runs any finish that the back handling posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSimpleName(), shown.isFinishing());
    }

    private static GoogleMap map(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((SupportMapFragment) ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment)).map;
    }

    @Test
    public void menusOpenTheirScreens() {
        LocationMainMenuActivity menu = Robolectric.buildActivity(LocationMainMenuActivity.class).setup().get();
        // Opening the menu first asks for fine location. That request also shows up as a started
        // intent, so it is taken off the queue here, and the first opens call then sees the
        // button's own intent.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(menu).getNextStartedActivity();
        opens(menu, R.id.search_user_mobile_number, Location_MapActivity.class);
        opens(menu, R.id.mobile_number_location, Location_TypeSelection_Activity.class);

        Location_TypeSelection_Activity tools = Robolectric.buildActivity(Location_TypeSelection_Activity.class).setup().get();
        opens(tools, R.id.locator_settings_iv, Caller_Information.class);
        opens(tools, R.id.std_isd_home_iv, STDCodesListing_Activity.class);
        opens(tools, R.id.mobile_compass_iv, Location_With_CompassActivity.class);

        // Both location permissions are granted before the compass menu is built and its screens
        // are opened.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location_With_CompassActivity compasses = Robolectric.buildActivity(Location_With_CompassActivity.class).setup().get();
        // The standard and normal compass buttons both lead to NormalCompassActivity.
        opens(compasses, R.id.standard_compass_iv, NormalCompassActivity.class);
        opens(compasses, R.id.normal_compass_iv, NormalCompassActivity.class);
        opens(compasses, R.id.satellite_compass_iv, SatelliteCompassActivity.class);
    }

    @Test
    public void numberGoesOnToTheMapOnceLocationIsAllowed() {
        Location_MapActivity form = Robolectric.buildActivity(Location_MapActivity.class).setup().get();
        form.phoneNumberInput.setText("12");
        form.submitButton.performClick();
        // A two-digit number is refused, and the field shows the error text.
        assertEquals("Invalid phone number", form.phoneNumberInput.getError().toString());

        // The number with spaces is accepted. Without permission, the screen first asks for fine
        // location, which appears as an ACTION_REQUEST_PERMISSIONS intent.
        form.phoneNumberInput.setText("+91 98100 12345");
        form.submitButton.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(form).getAction());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is made real on the application first, and then the result is delivered. Only
        // after that is the map screen's intent started.
        form.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent opened = next(form);
        assertEquals(SearchMobile_ShowMapViewActivity.class.getName(), opened.getComponent().getClassName());

        SearchMobile_ShowMapViewActivity shown = Robolectric.buildActivity(SearchMobile_ShowMapViewActivity.class, opened).setup().get();
        // The shown number has its spaces removed, and the +91 prefix is shown as India.
        assertEquals("+919810012345", shown.numberView.getText().toString());
        assertEquals("India", shown.countryView.getText().toString());
        GoogleMap map = map(shown);
        // The single marker is titled with the number, and the camera is centred on its position.
        assertEquals("+919810012345", map.markers.get(0).getTitle());
        assertEquals(map.markers.get(0).getPosition(), map.getCameraPosition().target);
    }

    @Test
    public void compassesTurnWithTheHeadingAndMarkThePhonesLocation() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Both sensors are added to the sensor manager before the compass screens are built, so
        // those screens can register listeners on them.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);

        // No location yet: the compass still turns, and the map has no marker.
        NormalCompassActivity normal = Robolectric.buildActivity(NormalCompassActivity.class).setup().get();
        assertTrue(map(normal).markers.isEmpty());
        // Gravity straight along z means the phone lies flat with its face up, so the heading
        // comes from the field's x and y alone.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 0, 9.81f}).build());
        // The field points north-east along the ground, so the phone's top faces 45 degrees west of it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                .setValues(new float[]{20, 20, -40}).build());
        // A heading of 315 degrees is labelled NW, and the hands image is rotated by minus the
        // heading, -315.
        assertEquals("315° NW", normal.sotwLabel.getText().toString());
        assertEquals(-315f, normal.handsImage.getRotation(), 0.5f);

        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix at 12.97, 77.59 is simulated before the satellite compass is built. Its map
        // then gets one marker titled with the latitude and longitude joined by " : ", and the
        // camera is centred there.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        SatelliteCompassActivity satellite = Robolectric.buildActivity(SatelliteCompassActivity.class).setup().get();
        GoogleMap map = map(satellite);
        assertEquals(1, map.markers.size());
        assertEquals("12.97 : 77.59", map.markers.get(0).getTitle());
        assertEquals(12.97, map.getCameraPosition().target.latitude, 1e-9);

        // Permission granted before the map is ready: nothing is drawn yet, and nothing fails.
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Setting each map field to null reproduces a permission result that arrives before the
        // map is ready. Both screens must accept it without throwing.
        satellite.map = null;
        satellite.onRequestPermissionsResult(100, asked, granted);
        normal.googleMap = null;
        normal.onRequestPermissionsResult(100, asked, granted);
    }
}
