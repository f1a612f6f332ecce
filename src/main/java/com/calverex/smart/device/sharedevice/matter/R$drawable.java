package com.calverex.smart.device.sharedevice.matter;

/**
 * Drawable resource IDs for the Matter share screens and the warning dialog.
 */
public final class R$drawable {
    public static int icon_helper = 2131232987;
    public static int icon_loading = 2131232997;
    public static int icon_refresh = 2131233032;
    public static int icon_warning = 2131233055;
    public static int matter_close = 2131233389;
    public static int mt_bg = 2131233660;
    public static int mt_code_bg = 2131233661;
    public static int mt_copy_bg = 2131233662;
    public static int mt_refresh_bg = 2131233663;
    public static int mt_warn_dialog_bg = 2131233664;
    public static int mt_warn_dialog_continue_bg = 2131233665;

    private R$drawable() {
    }
}
