/*
 * Checks that the torch screen's toggle turns on the flash of the camera that has one, and that a
 * second tap turns it off. The torch state is read back from Robolectric's shadow camera manager.
 */
package com.miritro.getdetails.truecallerhistory.callerhistory.Torchlight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class TorchActivityTest {

    @Test
    public void toggleSwitchesTheTorchOnAndOff() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" never gets FLASH_INFO_AVAILABLE set, so only camera "1" reports a flash unit.
        // A pass below therefore means the activity picked the flash camera rather than the first
        // one listed.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", front);
        shadowOf(cameras).addCamera("1", back);

        // setup() runs create, start and resume, so the toggle's click listener is in place before
        // the first click.
        TorchActivity activity = Robolectric.buildActivity(TorchActivity.class).setup().get();
        activity.findViewById(R.id.torch_toggle).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        // The second click on the same view must undo the first, so the torch mode for "1" reads
        // false again.
        activity.findViewById(R.id.torch_toggle).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("1"));
    }
}
