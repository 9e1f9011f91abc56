package roles;

import android.app.role.RoleManager;
import android.content.Intent;

/**
 * The request to become the phone's default dialer (Android 10 and later).
 */
public final class RoleHelper {
    public static Intent createRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
    }
}
