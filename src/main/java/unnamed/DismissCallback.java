/*
 * After the logout reply arrives, blanks the stored credentials and exits the application.
 */
package unnamed;

import java.util.Hashtable;

/**
 * After logout: forgets the stored credentials and exits.
 */
final class DismissCallback extends ErrorHandler {

    DismissCallback(LogoutDialog dialog, Screen parent) {
        super(parent);
    }

    public final void onResult(Hashtable response) {
        // Empty strings, not removed keys: MainMidlet.startUp treats an empty username as absent
        // and shows the login prompt.
        AppManager.getStore().putString("TT-Username", "");
        AppManager.getStore().putString("TT-Password", "");
        AppManager.exitApp();
    }
}
