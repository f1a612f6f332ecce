package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager;

/** Resource ids of the RN permission settings dialog (unnamed.PermissionSettingsDialog): the app's resources of those roles. */
public final class R {
    public static final class string {
        /** The dialog's title, formatted with the app's name. */
        public static int a = com.example.smarthome.R.string.rn_permission_settings_title;

        private string() {
        }
    }

    private R() {
    }
}
