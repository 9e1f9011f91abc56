package app.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Window and permission helpers of the other version's screens, and the check of a purchase's
 * signature.
 */
public final class ActivityHelper {
    /** The request code of every permission asked here; the screens answer to it. */
    public static final int PERMISSION_REQUEST = 123;

    private ActivityHelper() {
    }

    /** Colours the status bar as the app's header. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /** Asks for the permission unless it is held; true when it is held already. */
    public static boolean requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST);
        return false;
    }

    /** True when calls may be placed; otherwise asks for CALL_PHONE. */
    public static boolean checkCallPermission(Activity activity) {
        return requestPermission(activity, android.Manifest.permission.CALL_PHONE);
    }

    /**
     * True only when signature is data's SHA1withRSA signature under the Base64 X.509 public key.
     * No key, no data or no signature never verifies.
     */
    public static boolean verifySignature(String publicKey, String data, String signature) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(data.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
