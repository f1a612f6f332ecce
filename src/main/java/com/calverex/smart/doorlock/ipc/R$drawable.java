/*
 * Holds this module's drawable resource ids, numbered consecutively from 2131232312 to 2131232325.
 * The fields are public, static and not final, and the private constructor blocks instantiation.
 */
package com.calverex.smart.doorlock.ipc;

public final class R$drawable {

    public static int doorlock_accept_icon = 2131232312;

    public static int doorlock_camera_dialog_drawable_bg = 2131232313;

    public static int doorlock_door_accept_phone_icon = 2131232314;

    public static int doorlock_door_blue_bg_icon = 2131232315;

    public static int doorlock_door_red_bg = 2131232316;

    public static int doorlock_hangup_phone_icon = 2131232317;

    public static int doorlock_img_bg = 2131232318;

    public static int doorlock_progress_complete_icon = 2131232319;

    public static int doorlock_reject_icon = 2131232320;

    public static int doorlock_speaking_bg = 2131232321;

    public static int doorlock_waiting = 2131232322;

    public static int doorlock_waiting_1 = 2131232323;

    public static int doorlock_waiting_2 = 2131232324;

    public static int doorlock_waiting_3 = 2131232325;

    private R$drawable() {

    }
}
