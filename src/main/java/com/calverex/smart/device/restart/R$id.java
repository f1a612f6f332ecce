package com.calverex.smart.device.restart;

/**
 * View IDs used by the restart screens. Each value must match the ID of the packaged resource.
 */
public final class R$id {
    private R$id() {
    }

    public static int actionDone = 2131361918;

    public static int imageSelect = 2131364593;

    public static int itemRepeatDay = 2131366120;

    public static int itemRepeatIcon = 2131366121;

    public static int itemRepeatName = 2131366122;

    public static int layoutRepeat = 2131366572;

    public static int layoutTime = 2131366574;

    public static int layoutTitle = 2131366580;

    public static int listRepeat = 2131366820;

    public static int recyclerTask = 2131367470;

    public static int switchRestart = 2131367631;

    public static int textRepeat = 2131367669;

    public static int timePicker = 2131368706;
}
