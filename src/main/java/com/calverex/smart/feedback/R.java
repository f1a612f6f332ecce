package com.calverex.smart.feedback;

public final class R {
    /** The feedback pages' view ids, in the app's resources. */
    public static final class id {
        public static int lv_feedback = com.example.smarthome.R.id.personal_feedback_list;
        public static int empty_view = com.example.smarthome.R.id.personal_feedback_empty;
        public static int btn_add_feedback = com.example.smarthome.R.id.personal_feedback_add;
        public static int feedback_content = com.example.smarthome.R.id.personal_feedback_content;
        public static int tv_word_count = com.example.smarthome.R.id.personal_feedback_word_count;
        public static int et_question = com.example.smarthome.R.id.personal_feedback_question;
        public static int ll_input_container = com.example.smarthome.R.id.personal_feedback_input;
        public static int et_contact = com.example.smarthome.R.id.personal_feedback_contact;
        public static int btn_submit = com.example.smarthome.R.id.personal_feedback_submit;
        public static int lv_feedback_msg = com.example.smarthome.R.id.personal_feedback_messages;
        public static int btn_reply = com.example.smarthome.R.id.personal_feedback_reply;
        public static int lv_feedback_type = com.example.smarthome.R.id.personal_feedback_types;

        private id() {
        }
    }

    /** The feedback pages' layouts, in the app's resources. */
    public static final class layout {
        public static int activity_feedback = com.example.smarthome.R.layout.personal_activity_feedback;
        public static int activity_add_feedback = com.example.smarthome.R.layout.personal_activity_add_feedback;
        public static int activity_feedback_list = com.example.smarthome.R.layout.personal_activity_feedback_list;
        public static int activity_choose_feedback_type = com.example.smarthome.R.layout.personal_activity_choose_feedback_type;

        private layout() {
        }
    }
}
