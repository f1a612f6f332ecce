package com.calverex.smart.speech;

/** Resource definitions for drawable. */
public final class R$drawable {
    /** R.drawable.ai_assistant_ai_arrow_right*/
    public static int ai_assistant_ai_arrow_right = 0x7f080090;
    /** R.drawable.assisant_main_bg*/
    public static int assisant_main_bg = 0x7f0801f3;
    /** R.drawable.assisant_main_bg_with_bottom_radiu*/
    public static int assisant_main_bg_with_bottom_radiu = 0x7f0801f4;
    /** R.drawable.ic_all_dev_default_icon*/
    public static int ic_all_dev_default_icon = 0x7f0807d3;
    /** R.drawable.ic_assisant_arstext_content_bg*/
    public static int ic_assisant_arstext_content_bg = 0x7f0807d4;
    /** R.drawable.ic_assisant_close_history_msg*/
    public static int ic_assisant_close_history_msg = 0x7f0807d5;
    /** R.drawable.ic_assisant_dialog_close*/
    public static int ic_assisant_dialog_close = 0x7f0807d6;
    /** R.drawable.ic_assisant_dialog_indicator_bg*/
    public static int ic_assisant_dialog_indicator_bg = 0x7f0807d7;
    /** R.drawable.ic_assisant_item_card_bg*/
    public static int ic_assisant_item_card_bg = 0x7f0807d8;
    /** R.drawable.ic_assisant_no_support*/
    public static int ic_assisant_no_support = 0x7f0807d9;
    /** R.drawable.ic_assisant_open_history_msg*/
    public static int ic_assisant_open_history_msg = 0x7f0807da;
    /** R.drawable.ic_assisant_qainfo_content_close*/
    public static int ic_assisant_qainfo_content_close = 0x7f0807db;
    /** R.drawable.ic_assisant_qainfo_content_open*/
    public static int ic_assisant_qainfo_content_open = 0x7f0807dc;
    /** R.drawable.ic_assisant_qainfo_state*/
    public static int ic_assisant_qainfo_state = 0x7f0807dd;
    /** R.drawable.ic_assisant_qainfo_url_open*/
    public static int ic_assisant_qainfo_url_open = 0x7f0807de;
    /** R.drawable.ic_assisant_result_feedback_bad*/
    public static int ic_assisant_result_feedback_bad = 0x7f0807df;
    /** R.drawable.ic_assisant_result_feedback_bad_checked*/
    public static int ic_assisant_result_feedback_bad_checked = 0x7f0807e0;
    /** R.drawable.ic_assisant_result_feedback_bad_unchecked*/
    public static int ic_assisant_result_feedback_bad_unchecked = 0x7f0807e1;
    /** R.drawable.ic_assisant_result_feedback_good*/
    public static int ic_assisant_result_feedback_good = 0x7f0807e2;
    /** R.drawable.ic_assisant_result_feedback_good_checked*/
    public static int ic_assisant_result_feedback_good_checked = 0x7f0807e3;
    /** R.drawable.ic_assisant_result_feedback_good_unchecked*/
    public static int ic_assisant_result_feedback_good_unchecked = 0x7f0807e4;
    /** R.drawable.ic_assisant_result_more_bg*/
    public static int ic_assisant_result_more_bg = 0x7f0807e5;
    /** R.drawable.ic_assisant_result_qainfo_content_close*/
    public static int ic_assisant_result_qainfo_content_close = 0x7f0807e6;
    /** R.drawable.ic_assisant_result_qainfo_content_open*/
    public static int ic_assisant_result_qainfo_content_open = 0x7f0807e7;
    /** R.drawable.ic_assisant_result_qainfo_url_more*/
    public static int ic_assisant_result_qainfo_url_more = 0x7f0807e8;
    /** R.drawable.ic_assisant_tab_item_bg*/
    public static int ic_assisant_tab_item_bg = 0x7f0807e9;
    /** R.drawable.ic_assistant_ai_btn_bg*/
    public static int ic_assistant_ai_btn_bg = 0x7f0807ea;
    /** R.drawable.ic_assistant_ai_btn_white_bg*/
    public static int ic_assistant_ai_btn_white_bg = 0x7f0807eb;
    /** R.drawable.ic_assistant_ai_widget_icon*/
    public static int ic_assistant_ai_widget_icon = 0x7f0807ec;
    /** R.drawable.ic_assistant_chat_list_scrollbar_thumb*/
    public static int ic_assistant_chat_list_scrollbar_thumb = 0x7f0807ed;
    /** R.drawable.ic_assistant_dialog_add_widget_button_bg*/
    public static int ic_assistant_dialog_add_widget_button_bg = 0x7f0807ee;
    /** R.drawable.ic_assistant_widget_bg*/
    public static int ic_assistant_widget_bg = 0x7f0807ef;
    /** R.drawable.ic_assistant_widget_cmd_bg*/
    public static int ic_assistant_widget_cmd_bg = 0x7f0807f0;
    /** R.drawable.ic_assistant_widget_cmds_layout_bg*/
    public static int ic_assistant_widget_cmds_layout_bg = 0x7f0807f1;
    /** R.drawable.ic_assistant_widget_guide1*/
    public static int ic_assistant_widget_guide1 = 0x7f0807f2;
    /** R.drawable.ic_assistant_widget_guide1_pad*/
    public static int ic_assistant_widget_guide1_pad = 0x7f0807f3;
    /** R.drawable.ic_assistant_widget_guide2*/
    public static int ic_assistant_widget_guide2 = 0x7f0807f4;
    /** R.drawable.ic_assistant_widget_guide2_pad*/
    public static int ic_assistant_widget_guide2_pad = 0x7f0807f5;
    /** R.drawable.ic_assistant_widget_guide3*/
    public static int ic_assistant_widget_guide3 = 0x7f0807f6;
    /** R.drawable.ic_assistant_widget_guide3_pad*/
    public static int ic_assistant_widget_guide3_pad = 0x7f0807f7;
    /** R.drawable.ic_assistant_widget_guide4*/
    public static int ic_assistant_widget_guide4 = 0x7f0807f8;
    /** R.drawable.ic_assistant_widget_guide4_pad*/
    public static int ic_assistant_widget_guide4_pad = 0x7f0807f9;
    /** R.drawable.ic_assistant_widget_guide_indicator*/
    public static int ic_assistant_widget_guide_indicator = 0x7f0807fa;
    /** R.drawable.ic_assistant_widget_guide_indicator_normal*/
    public static int ic_assistant_widget_guide_indicator_normal = 0x7f0807fb;
    /** R.drawable.ic_assistant_widget_guide_indicator_selected*/
    public static int ic_assistant_widget_guide_indicator_selected = 0x7f0807fc;
    /** R.drawable.ic_assistant_widget_icon*/
    public static int ic_assistant_widget_icon = 0x7f0807fd;
    /** R.drawable.ic_speech_loading*/
    public static int ic_speech_loading = 0x7f080885;
    /** R.drawable.ic_speech_start*/
    public static int ic_speech_start = 0x7f080886;
    /** R.drawable.speech_ic_arrow_flash1*/
    public static int speech_ic_arrow_flash1 = 0x7f080eb8;
    /** R.drawable.speech_ic_arrow_flash2*/
    public static int speech_ic_arrow_flash2 = 0x7f080eb9;
    /** R.drawable.speech_ic_close_selector*/
    public static int speech_ic_close_selector = 0x7f080eba;
    /** R.drawable.speech_progress_ani*/
    public static int speech_progress_ani = 0x7f080ebb;
    /** R.drawable.speech_shape_chat*/
    public static int speech_shape_chat = 0x7f080ebc;
    /** R.drawable.speech_thing_add_bg*/
    public static int speech_thing_add_bg = 0x7f080ebd;
    /** R.drawable.speech_thing_arrow_down1*/
    public static int speech_thing_arrow_down1 = 0x7f080ebe;
    /** R.drawable.speech_thing_arrow_down2*/
    public static int speech_thing_arrow_down2 = 0x7f080ebf;
    /** R.drawable.speech_thing_circle*/
    public static int speech_thing_circle = 0x7f080ec0;
    /** R.drawable.speech_thing_close*/
    public static int speech_thing_close = 0x7f080ec1;
    /** R.drawable.speech_thing_close_gray*/
    public static int speech_thing_close_gray = 0x7f080ec2;
    /** R.drawable.speech_thing_guide*/
    public static int speech_thing_guide = 0x7f080ec3;
    /** R.drawable.speech_thing_guide_gray*/
    public static int speech_thing_guide_gray = 0x7f080ec4;
    /** R.drawable.speech_thing_mic*/
    public static int speech_thing_mic = 0x7f080ec5;
    /** R.drawable.speech_thing_progress_1*/
    public static int speech_thing_progress_1 = 0x7f080ec6;
    /** R.drawable.speech_thing_progress_2*/
    public static int speech_thing_progress_2 = 0x7f080ec7;
    /** R.drawable.speech_thing_progress_3*/
    public static int speech_thing_progress_3 = 0x7f080ec8;

    /**
     * Ids take the form 0x7f08EEEE: package 0x7f, drawable type 0x08, then the entry index. For
     * example, speech_thing_progress_3 is entry 0x0ec8. The fields are public static but not
     * final, so they are not compile-time constants and cannot serve as switch case labels.
     */
    private R$drawable() {}

}
