package com.calverex.smart.feedback;

/** The feedback pages' layouts, in the app's resources. */
public final class R$layout {
    public static int activity_feedback = com.example.smarthome.R.layout.personal_activity_feedback;
    public static int activity_add_feedback = com.example.smarthome.R.layout.personal_activity_add_feedback;
    public static int activity_feedback_list = com.example.smarthome.R.layout.personal_activity_feedback_list;
    public static int activity_choose_feedback_type = com.example.smarthome.R.layout.personal_activity_choose_feedback_type;

    private R$layout() {
    }
}
