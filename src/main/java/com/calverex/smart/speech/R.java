package com.calverex.smart.speech;

public final class R {
    /** Resource definitions for array. */
    public static final class array {
        /** R.array.arrayA*/
        public static int arrayA = 0x7f03001f;
        /** R.array.arrayB*/
        public static int arrayB = 0x7f030020;

        /**
         * Holds only static resource ids; the private constructor blocks instantiation.
         */
        private array() {}

    }

    /** Resource definitions for bool. */
    public static final class bool {
        /** R.bool.boolA*/
        public static int boolA = 0x7f0500d4;
        /** R.bool.boolB*/
        public static int boolB = 0x7f05015d;
        /** R.bool.support_ai_default*/
        public static int support_ai_default = 0x7f0501a0;

        /**
         * Holds only static resource ids; the private constructor blocks instantiation.
         */
        private bool() {}

    }

    /** Resource definitions for color. */
    public static final class color {
        /** R.color.colorA*/
        public static int colorA = 0x7f0602ba;

        /**
         * Holds only static resource ids; the private constructor blocks instantiation.
         */
        private color() {}

    }

    /** Resource definitions for dimen. */
    public static final class dimen {

        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private dimen() {}

    }

    /** Resource definitions for drawable. */
    public static final class drawable {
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
        private drawable() {}

    }

    /** Resource definitions for id. */
    public static final class id {
        /** R.id.ID_UPPER_A */
        public static int ID_UPPER_A = 2131367916;

        /** R.id.ID_UPPER_B */
        public static int ID_UPPER_B = 2131367929;

        /** R.id.ID_UPPER_C */
        public static int ID_UPPER_C = 2131368079;

        /** R.id.ID_UPPER_D */
        public static int ID_UPPER_D = 2131368262;

        /** R.id.ID_UPPER_E */
        public static int ID_UPPER_E = 2131368369;

        /** R.id.ID_UPPER_F */
        public static int ID_UPPER_F = 2131368370;

        /** R.id.ID_UPPER_G */
        public static int ID_UPPER_G = 2131368393;

        /** R.id.ID_UPPER_H */
        public static int ID_UPPER_H = 2131368415;

        /** R.id.ID_UPPER_I */
        public static int ID_UPPER_I = 2131368507;

        /** R.id.ID_UPPER_J */
        public static int ID_UPPER_J = 2131368542;

        /** R.id.ID_UPPER_K */
        public static int ID_UPPER_K = 2131368723;

        /** R.id.idA*/
        public static int idA = 0x7f0a00be;
        /** R.id.idB*/
        public static int idB = 0x7f0a084a;
        /** R.id.idC*/
        public static int idC = 0x7f0a0961;
        /** R.id.idD*/
        public static int idD = 0x7f0a0963;
        /** R.id.idE*/
        public static int idE = 0x7f0a0964;
        /** R.id.idF*/
        public static int idF = 0x7f0a0965;
        /** R.id.idG*/
        public static int idG = 0x7f0a0a76;
        /** R.id.idH*/
        public static int idH = 0x7f0a0aa4;
        /** R.id.idI*/
        public static int idI = 0x7f0a0af6;
        /** R.id.idJ*/
        public static int idJ = 0x7f0a0ca7;
        /** R.id.idK*/
        public static int idK = 0x7f0a0cb0;
        /** R.id.idL*/
        public static int idL = 0x7f0a0cb5;
        /** R.id.idM*/
        public static int idM = 0x7f0a0ccb;
        /** R.id.idN*/
        public static int idN = 0x7f0a0d15;
        /** R.id.idO*/
        public static int idO = 0x7f0a0d40;
        /** R.id.idP*/
        public static int idP = 0x7f0a0d52;
        /** R.id.idQ*/
        public static int idQ = 0x7f0a1232;
        /** R.id.idR*/
        public static int idR = 0x7f0a1233;
        /** R.id.idS*/
        public static int idS = 0x7f0a123b;
        /** R.id.idT*/
        public static int idT = 0x7f0a123c;
        /** R.id.idU*/
        public static int idU = 0x7f0a1254;
        /** R.id.idV*/
        public static int idV = 0x7f0a1260;
        /** R.id.idW*/
        public static int idW = 0x7f0a128e;
        /** R.id.idX*/
        public static int idX = 0x7f0a14f0;
        /** R.id.idY*/
        public static int idY = 0x7f0a1587;
        /** R.id.idZ*/
        public static int idZ = 0x7f0a173d;

        /**
         * Ids take the form 0x7f0aEEEE. The decimal ID_UPPER values share the type byte: 2131367916 is
         * 0x7f0a17ec. The fields are not final, so they cannot be switch case labels.
         */
        private id() {}

    }

    /** Resource definitions for layout. */
    public static final class layout {
        /** R.layout.layoutA*/
        public static int layoutA = 0x7f0d006e;
        /** R.layout.layoutB*/
        public static int layoutB = 0x7f0d01c1;
        /** R.layout.layoutC*/
        public static int layoutC = 0x7f0d040e;
        /** R.layout.layoutD*/
        public static int layoutD = 0x7f0d057a;
        /** R.layout.layoutE*/
        public static int layoutE = 0x7f0d05a2;
        /** R.layout.layoutF*/
        public static int layoutF = 0x7f0d08f7;
        /** R.layout.layoutG*/
        public static int layoutG = 0x7f0d08f8;
        /** R.layout.layoutH*/
        public static int layoutH = 0x7f0d08f9;
        /** R.layout.layoutI*/
        public static int layoutI = 0x7f0d08fa;
        /** R.layout.layoutJ*/
        public static int layoutJ = 0x7f0d08fb;
        /** R.layout.layoutK*/
        public static int layoutK = 0x7f0d08fc;
        /** R.layout.layoutL*/
        public static int layoutL = 0x7f0d08fd;
        /** R.layout.layoutM*/
        public static int layoutM = 0x7f0d08fe;

        /**
         * Ids take the form 0x7f0dEEEE, with type byte 0x0d. The fields are not final, so they cannot
         * serve as switch case labels.
         */
        private layout() {}

    }

    /** Resource definitions for mipmap. */
    public static final class mipmap {

        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private mipmap() {}

    }

    /** Resource definitions for raw. */
    public static final class raw {
        /** R.raw.rawA*/
        public static int rawA = 0x7f130010;

        /**
         * Holds only static resource ids; the private constructor blocks instantiation.
         */
        private raw() {}

    }

    /** Resource definitions for string. */
    public static final class string {

        /**
         * Ids take the form 0x7f14EEEE. The fields are not final, so they cannot serve as switch case
         * labels.
         */
        private string() {}

        /** R.string.stringA*/
        public static int stringA = 0x7f1417c6;

        /** R.string.stringB*/
        public static int stringB = 0x7f142144;

        /** R.string.stringC*/
        public static int stringC = 0x7f142146;

        /** R.string.stringD*/
        public static int stringD = 0x7f142149;

        /** R.string.stringE*/
        public static int stringE = 0x7f14214d;

        /** R.string.stringF*/
        public static int stringF = 0x7f14214e;

        /** R.string.stringG*/
        public static int stringG = 0x7f14214f;

        /** R.string.stringH*/
        public static int stringH = 0x7f142151;

        /** R.string.stringI*/
        public static int stringI = 0x7f142152;

        /** R.string.stringJ*/
        public static int stringJ = 0x7f142153;

        /** R.string.stringK*/
        public static int stringK = 0x7f142154;

    }

    /** Resource definitions for style. */
    public static final class style {

        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private style() {}

    }

    /** Resource definitions for xml. */
    public static final class xml {

        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private xml() {}

    }
}
