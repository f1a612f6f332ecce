package com.calverex.security.vas;

/**
 * Resource ids of the value-added-service package, by type (the first commit's R$type classes,
 * moved here as nested classes).
 */
public final class R {
    private R() {
    }

    /*
     * Holds no resource identifiers, and the private constructor stops anyone creating an instance.
     */
    public static final class anim {
    private anim() {}
    }

    /*
     * Declares no fields; its private constructor leaves it with neither instances nor values to read.
     */
    public static final class attr {
    private attr() {}
    }

    /*
     * Contains no fields, and because its only constructor is private, no instance can be made.
     */
    public static final class bool {
    private bool() {}
    }

    /*
     * Maps each named color to an int resource identifier that callers pass to Android lookups such as
     * ContextCompat.getColor to get the actual color value. The class holds no colors itself. Every
     * field is public static but not final, so none is a compile-time constant: none can be a switch
     * case label or an annotation argument, and assigning to one changes what every later reader gets.
     */
    public static final class color {
        // the video cloud and AI bind pages (VideoCloudStorageActivity, AIBindActivity)
        public static int vas_bind_camera_opened_text = com.example.smarthome.R.color.security_bind_camera_opened_text;
        public static int J = com.example.smarthome.R.color.security_bind_camera_opened_text;
        // the emergency contact order page (EmergencyOrderActivity)
        public static int j = com.example.smarthome.R.color.security_emergency_order_menu_text;
        // the hosting camera choice's not-modifiable note
        public static int hs_alarm_type_tip_color = com.example.smarthome.R.color.hs_alarm_type_tip_color;
        // the camera bind rows' opened switch text
        public static int w = com.example.smarthome.R.color.security_bind_camera_opened_text;
        // the sensor association rows (unnamed/SensorAssociateAdapter)
        public static int B = com.example.smarthome.R.color.security_sensor_associate_bound;
        public static int F = com.example.smarthome.R.color.security_sensor_associate_bind;
        // the hosting location pages' base (BaseLocationEditActivity)
        public static int c = com.example.smarthome.R.color.security_hosting_remark_enabled;
        public static int y = com.example.smarthome.R.color.security_hosting_remark_disabled;
        // the hosting remark page (HostingRemarkActivity)
        public static int right_text_disabled = com.example.smarthome.R.color.security_hosting_remark_disabled;
        public static int right_text_enabled = com.example.smarthome.R.color.security_hosting_remark_enabled;
        // the maintenance pages (list, order form, contact chooser, order details)
        public static int D = com.example.smarthome.R.color.security_maintenance_region_selected;
        public static int toolbar_icon_color = com.example.smarthome.R.color.security_maintenance_toolbar_icon;
        public static int e = com.example.smarthome.R.color.security_maintenance_text;
        public static int a = com.example.smarthome.R.color.security_maintenance_refused;
        public static int h = com.example.smarthome.R.color.security_maintenance_completed;
        // hosting selection list, config row names, maintenance images
        public static int x = com.example.smarthome.R.color.security_maintenance_other_device;
        public static int k = com.example.smarthome.R.color.security_vas_selected;
        public static int l = com.example.smarthome.R.color.security_vas_unselected;
        // security (vas EmergencyNotificationActivity, ServiceMessageImageActivity)
        public static int v = com.example.smarthome.R.color.security_title_text;
        // the security code pages ChangePasswordPreActivity, VerificationCodeInputActivity
        public static int i = com.example.smarthome.R.color.security_code_unset;
        public static int n = com.example.smarthome.R.color.security_code_set;
        public static int I = com.example.smarthome.R.color.security_code_link;
        public static int title_text_color = com.example.smarthome.R.color.security_emergency_title_text_color;
        public static int check_disabled_color = com.example.smarthome.R.color.security_emergency_check_disabled_color;
        public static int toolbar_title_color = com.example.smarthome.R.color.security_emergency_title_text_color;
        public static int check_enabled_color = com.example.smarthome.R.color.security_emergency_check_enabled_color;
        public static int normal_text_color = com.example.smarthome.R.color.security_emergency_normal_text_color;
        public static int error_text_color = com.example.smarthome.R.color.security_emergency_error_text_color;
        // the value-added service settings HostingSettingActivity
        public static int m = com.example.smarthome.R.color.security_hosting_row;
        public static int o = com.example.smarthome.R.color.security_hosting_switch_title;
    public static int colorAlpha = 2131101417;

    public static int colorBravo = 2131101419;

    public static int colorCharlie = 2131101420;

    public static int colorDelta = 2131101422;

    public static int colorEcho = 2131101424;

    public static int colorFoxtrot = 2131101425;

    public static int colorGolf = 2131101426;

    /**
     * Group-named colors are not numerically next to the plain ones: colorGolf is 2131101426 while
     * colorGroupAlpha is 2131101733, so identifiers must be read from their fields, never computed
     * by offset.
     */
    public static int colorGroupAlpha = 2131101733;

    public static int colorGroupBravo = 2131101812;

    public static int colorGroupCharlie = 2131101815;

    public static int colorGroupDelta = 2131101877;

    public static int colorGroupEcho = 2131101878;

    public static int colorGroupFoxtrot = 2131101926;

    public static int colorGroupGolf = 2131101975;

    public static int colorGroupHotel = 2131101976;

    public static int colorGroupIndia = 2131102211;

    public static int colorGroupJuliet = 2131102219;

    public static int colorHotel = 2131101431;

    public static int colorIndia = 2131101436;

    public static int colorJuliet = 2131101439;

    public static int colorKilo = 2131101440;

    public static int colorLima = 2131101443;

    public static int colorMike = 2131101451;

    public static int colorNovember = 2131101452;

    public static int colorOscar = 2131101457;

    public static int colorPapa = 2131101458;

    public static int colorQuebec = 2131101459;

    public static int colorRomeo = 2131101460;

    public static int colorSierra = 2131101466;

    public static int colorTango = 2131101469;

    public static int colorUniform = 2131101471;

    public static int colorVictor = 2131101493;

    public static int colorWhiskey = 2131101585;

    public static int colorXray = 2131101615;

    public static int colorYankee = 2131101618;

    public static int colorZulu = 2131101658;

    private color() {}
        // the dealer code pages
        public static int t = com.example.smarthome.R.color.security_dealer_input_text;
        public static int text_enabled = com.example.smarthome.R.color.security_dealer_unbind_enabled;
    }

    /*
     * Holds four int dimension resource identifiers, which Android's Resources lookups resolve to
     * sizes.
     */
    public static final class dimen {
        // the emergency contact order page's delete menu
        public static int b = com.example.smarthome.R.dimen.security_emergency_order_menu_width;
        public static int c = com.example.smarthome.R.dimen.security_emergency_order_menu_height;
    public static int dimenAlpha = 2131166518;

    public static int dimenBravo = 2131167056;

    public static int dimenCharlie = 2131167082;

    public static int dimenDelta = 2131167416;

    private dimen() {}
    }

    /*
     * Maps each named drawable to an int resource identifier that Android code passes to lookups such
     * as ContextCompat.getDrawable, setImageResource or setBackgroundResource, which then resolve the
     * actual image or shape. The fields are static and not final, so they are read at run time rather
     * than inlined and cannot serve as switch case labels. An assignment to any of them redirects
     * every later lookup that reads it.
     */
    public static final class drawable {
    /**
     * Values climb by one in declaration order, from vas_add at 2131234957 to
     * vas_video_cloud_trapezoidal at 2131235047, across 91 fields. Even so, code should name the
     * field it wants rather than add offsets, because nothing here guarantees the run stays
     * unbroken.
     */
    public static int vas_add = 2131234957;

    public static int vas_arrow = 2131234958;

    public static int vas_arrow_right = 2131234959;

    public static int vas_bg_grey_corner = 2131234960;

    public static int vas_bg_popwindow = 2131234961;

    public static int vas_bg_white_corner = 2131234962;

    public static int vas_btn_bg_blue = 2131234963;

    public static int vas_btn_bg_change_dealer_code = 2131234964;

    public static int vas_camera_bg = 2131234965;

    public static int vas_camera_cover_placeholder = 2131234966;

    public static int vas_checkbox_selected = 2131234967;

    /**
     * The checkbox selector, selected and unselected entries are three separate identifiers,
     * 2131234968, 2131234967 and 2131234969. Choosing one fixes which drawable a view receives, and
     * none of them is derived from another in this class.
     */
    public static int vas_checkbox_selector = 2131234968;

    public static int vas_checkbox_unselected = 2131234969;

    public static int vas_circle_primary = 2131234970;

    public static int vas_clear = 2131234971;

    public static int vas_delete_red_frame = 2131234972;

    public static int vas_dialog_missing_info_header = 2131234973;

    public static int vas_dialog_top_concer = 2131234974;

    public static int vas_emergency_ic_order = 2131234975;

    public static int vas_emergency_order = 2131234976;

    public static int vas_empty_view_icon = 2131234977;

    public static int vas_exit_app_bg = 2131234978;

    public static int vas_faill_icon = 2131234979;

    public static int vas_grey_border = 2131234980;

    public static int vas_grey_border_corner = 2131234981;

    public static int vas_grey_solid = 2131234982;

    /**
     * Five sibling handle-type identifiers run from 2131234983 to 2131234987 in declaration order.
     * Code that maps a type to one of them must name each field, because nothing in this class ties
     * a type value to an offset.
     */
    public static int vas_handle_type_burglary = 2131234983;

    public static int vas_handle_type_fire = 2131234984;

    public static int vas_handle_type_lapse = 2131234985;

    public static int vas_handle_type_other = 2131234986;

    public static int vas_handle_type_robbery = 2131234987;

    public static int vas_hosting_camera_item_footer_bg = 2131234988;

    public static int vas_hosting_camera_item_header_bg = 2131234989;

    public static int vas_ic_back = 2131234990;

    public static int vas_ic_back_white = 2131234991;

    public static int vas_ic_emergency_menu = 2131234992;

    public static int vas_ic_next_arrow = 2131234993;

    public static int vas_ic_plaint = 2131234994;

    public static int vas_ic_red_delete = 2131234995;

    public static int vas_ic_selected = 2131234996;

    public static int vas_ic_sort = 2131234997;

    public static int vas_load_state_error = 2131234998;

    public static int vas_load_state_error_btn_bg = 2131234999;

    public static int vas_login_shape_divider_identifying = 2131235000;

    /**
     * The login, setting and plain variants of the focus background are distinct identifiers,
     * 2131235001, 2131235019 and 2131235028. Swapping one prefix for another picks a different
     * drawable even though the rest of the name matches.
     */
    public static int vas_login_shape_icv_et_bg_focus = 2131235001;

    public static int vas_login_shape_icv_et_bg_normal = 2131235002;

    public static int vas_m1_border = 2131235003;

    public static int vas_maintenace_add_img = 2131235004;

    public static int vas_maintenace_close1 = 2131235005;

    public static int vas_maintenace_create_drop = 2131235006;

    public static int vas_maintenance_create_order = 2131235007;

    public static int vas_maintenance_empty = 2131235008;

    public static int vas_maintenance_other_device = 2131235009;

    public static int vas_maintenance_other_device_has_bg = 2131235010;

    public static int vas_no_dealer = 2131235011;

    public static int vas_positioning = 2131235012;

    public static int vas_rect_black_2dp = 2131235013;

    public static int vas_selected_icon = 2131235014;

    public static int vas_service_message_quote_bg = 2131235015;

    public static int vas_setting_alarm_dialog_bg_white = 2131235016;

    public static int vas_setting_ic_clear = 2131235017;

    public static int vas_setting_ic_location = 2131235018;

    public static int vas_setting_shape_icv_et_bg_focus = 2131235019;

    public static int vas_setting_shape_icv_et_bg_input = 2131235020;

    public static int vas_setting_shape_icv_et_bg_normal = 2131235021;

    public static int vas_setting_shape_icv_et_divider_drawable = 2131235022;

    public static int vas_setting_video_bind_camera_openable_bg = 2131235023;

    public static int vas_setting_video_bind_camera_opened_bg = 2131235024;

    /**
     * vas_setting_video_bind_camera_selector is 2131235025 and vas_video_bind_camera_selector is
     * 2131235043. They are separate resources despite sharing a suffix, so each screen gets
     * whichever one its code names.
     */
    public static int vas_setting_video_bind_camera_selector = 2131235025;

    public static int vas_setting_video_bind_camera_textcolor_selector = 2131235026;

    public static int vas_shape_divider_identifying = 2131235027;

    public static int vas_shape_icv_et_bg_focus = 2131235028;

    public static int vas_shape_icv_et_bg_normal = 2131235029;

    public static int vas_stroke_black_1dp = 2131235030;

    public static int vas_switchbtn_selector = 2131235031;

    public static int vas_theme_btn_accent_inactive_shape = 2131235032;

    public static int vas_theme_btn_accent_shape = 2131235033;

    public static int vas_theme_btn_accent_state_selector = 2131235034;

    public static int vas_thing_home_index_empty = 2131235035;

    /**
     * The button selector and its disable, normal and pressed shapes have consecutive identifiers
     * from 2131235036 to 2131235039. Each is still a separate resource, and referencing one never
     * brings in the others through this class.
     */
    public static int vas_ui_selector_button = 2131235036;

    public static int vas_ui_shape_btn_disable = 2131235037;

    public static int vas_ui_shape_btn_normal = 2131235038;

    public static int vas_ui_shape_btn_pressed = 2131235039;

    public static int vas_user_icon_default = 2131235040;

    public static int vas_video_bind_camera_openable_bg = 2131235041;

    public static int vas_video_bind_camera_opened_bg = 2131235042;

    public static int vas_video_bind_camera_selector = 2131235043;

    public static int vas_video_bind_camera_textcolor_selector = 2131235044;

    public static int vas_video_bind_gradient = 2131235045;

    public static int vas_video_bind_gradient_concer = 2131235046;

    public static int vas_video_cloud_trapezoidal = 2131235047;

    /**
     * Private, so the class serves only as a namespace for its static fields and no instance is ever
     * created from outside it.
     */
    private drawable() {}
    }

    /*
     * Maps each named view identifier to the int that layouts assign to views and that code passes to
     * findViewById or compares against View.getId in listeners. A lookup only succeeds when the
     * inflated hierarchy contains a view with that identifier; otherwise findViewById returns null, so
     * the same constant can resolve on one screen and be absent on another. The fields are static and
     * not final, so they are not constant expressions. Handlers that dispatch on them need if/else
     * comparisons, because a switch using them as case labels does not compile.
     */
    public static final class id {
        // the monitoring skill's settings rows (unnamed/ConfigItemAdapter)
        public static int p1 = com.example.smarthome.R.id.security_config_space;
        public static int Y0 = com.example.smarthome.R.id.security_config_switch_row;
        // the video cloud and AI bind pages (VideoCloudStorageActivity, AIBindActivity)
        public static int title_bar = com.example.smarthome.R.id.security_cloud_bind_title;
        public static int W0 = com.example.smarthome.R.id.security_cloud_bind_title;
        public static int iv_back = com.example.smarthome.R.id.security_cloud_bind_back;
        public static int V = com.example.smarthome.R.id.security_cloud_bind_back;
        public static int rv_camera_list = com.example.smarthome.R.id.security_cloud_bind_list;
        public static int a1 = com.example.smarthome.R.id.security_cloud_bind_list;
        public static int vp_ai_detail = com.example.smarthome.R.id.security_cloud_bind_plans;
        public static int y3 = com.example.smarthome.R.id.security_cloud_bind_plans;
        public static int tv_no_camera = com.example.smarthome.R.id.security_hosting_devices_empty;
        public static int tv_bind_action = com.example.smarthome.R.id.security_bind_camera_switch;
        // the hosting location pages (ForeignLocationInfoActivity, NoonLightLocationInfoActivity)
        public static int o3 = com.example.smarthome.R.id.security_location_name;
        public static int W1 = com.example.smarthome.R.id.security_location_country;
        public static int d0 = com.example.smarthome.R.id.security_location_country_arrow;
        public static int j3 = com.example.smarthome.R.id.security_location_address;
        public static int t3 = com.example.smarthome.R.id.security_location_address2;
        public static int l3 = com.example.smarthome.R.id.security_location_city;
        public static int r3 = com.example.smarthome.R.id.security_location_state;
        public static int v3 = com.example.smarthome.R.id.security_location_zipcode;
        public static int k3 = com.example.smarthome.R.id.security_location_area;
        // the hosting device pages (unnamed/BaseHostingActivity, HostingDeviceAdapter)
        public static int O = com.example.smarthome.R.id.security_hosting_devices_group;
        public static int h2 = com.example.smarthome.R.id.security_hosting_devices_empty;
        public static int m = com.example.smarthome.R.id.security_hosting_devices_row;
        public static int Z = com.example.smarthome.R.id.security_hosting_devices_edit;
        public static int h = com.example.smarthome.R.id.security_hosting_devices_check;
        // the emergency contact order page (EmergencyOrderActivity)
        public static int z = com.example.smarthome.R.id.security_emergency_order_toolbar;
        public static int y = com.example.smarthome.R.id.security_emergency_order_list;
        public static int B1 = com.example.smarthome.R.id.security_emergency_order_cancel;
        public static int C1 = com.example.smarthome.R.id.tool_bar_right_image;
        public static int emergency_order_add = com.example.smarthome.R.id.security_emergency_order_add;
        // the emergency contact rows (unnamed/EmergencyContactAdapter)
        public static int S0 = com.example.smarthome.R.id.security_emergency_contact_name;
        public static int P0 = com.example.smarthome.R.id.security_emergency_contact_avatar;
        public static int T0 = com.example.smarthome.R.id.security_emergency_contact_phone;
        public static int R0 = com.example.smarthome.R.id.security_emergency_contact_email;
        public static int Q0 = com.example.smarthome.R.id.security_emergency_contact_more;
        public static int U0 = com.example.smarthome.R.id.security_emergency_contact_action;
        public static int V0 = com.example.smarthome.R.id.security_emergency_contact_content;
        // the hosting camera choice rows (unnamed/CameraSelectionAdapter)
        public static int cb_camera_select = com.example.smarthome.R.id.cb_camera_select;
        public static int iv_camera_icon = com.example.smarthome.R.id.iv_camera_icon;
        public static int tv_camera_name = com.example.smarthome.R.id.tv_camera_name;
        public static int tv_camera_room = com.example.smarthome.R.id.tv_camera_room;
        public static int tv_camera_offline = com.example.smarthome.R.id.tv_camera_offline;
        public static int ll_alarm_type = com.example.smarthome.R.id.ll_alarm_type;
        public static int tv_alarm_type = com.example.smarthome.R.id.tv_alarm_type;
        public static int iv_alarm_type_arrow = com.example.smarthome.R.id.iv_alarm_type_arrow;
        // the camera bind rows (unnamed/BindCameraAdapter, VideoBindCameraAdapter; icon i1 as above)
        public static int e3 = com.example.smarthome.R.id.security_bind_camera_type;
        public static int N1 = com.example.smarthome.R.id.security_bind_camera_name;
        public static int Q2 = com.example.smarthome.R.id.security_bind_camera_room;
        public static int O1 = com.example.smarthome.R.id.security_bind_camera_switch;
        public static int x2 = com.example.smarthome.R.id.security_bind_camera_extra;
        public static int p3 = com.example.smarthome.R.id.security_bind_camera_arrow;
        // the camera order rows (unnamed/CameraOrderAdapter, on layout w; icon, name, room and offline as above)
        public static int k1 = com.example.smarthome.R.id.security_camera_sort_cover;
        public static int g0 = com.example.smarthome.R.id.security_camera_sort_handle;
        // the sensor association rows (unnamed/SensorAssociateAdapter)
        public static int i1 = com.example.smarthome.R.id.security_sensor_associate_icon;
        public static int A2 = com.example.smarthome.R.id.security_sensor_associate_offline;
        public static int a2 = com.example.smarthome.R.id.security_sensor_associate_name;
        public static int U2 = com.example.smarthome.R.id.security_sensor_associate_status;
        public static int j1 = com.example.smarthome.R.id.security_sensor_associate_camera_icon;
        public static int b2 = com.example.smarthome.R.id.security_sensor_associate_camera_name;
        public static int r2 = com.example.smarthome.R.id.security_sensor_associate_camera_room;
        public static int m3 = com.example.smarthome.R.id.security_sensor_associate_camera_line;
        // the hosting remark page (HostingRemarkActivity)
        public static int et_feedback = com.example.smarthome.R.id.security_hosting_remark_text;
        public static int remaining_count = com.example.smarthome.R.id.security_hosting_remark_count;
        // the hosting policy page (HostingPoliyActivity)
        public static int privacy_item = com.example.smarthome.R.id.security_hosting_policy_privacy;
        public static int service_agreement_item = com.example.smarthome.R.id.security_hosting_policy_agreement;
        public static int item_title = com.example.smarthome.R.id.security_hosting_policy_item_title;
        public static int item_icon = com.example.smarthome.R.id.security_hosting_policy_item_icon;
        // the maintenance pages (list, order form, contact chooser, order details)
        public static int b1 = com.example.smarthome.R.id.security_maintenance_region_list;
        public static int Q = com.example.smarthome.R.id.security_maintenance_region_mask;
        public static int k0 = com.example.smarthome.R.id.security_maintenance_region_progress;
        public static int J2 = com.example.smarthome.R.id.security_maintenance_region_level;
        public static int b3 = com.example.smarthome.R.id.security_maintenance_region_title;
        public static int maintenance_create_region = com.example.smarthome.R.id.security_maintenance_create_region;
        public static int toolbar = com.example.smarthome.R.id.security_maintenance_toolbar;
        // the emergency contact edit page
        public static int tv_first_name_content = com.example.smarthome.R.id.security_emergency_edit_tv_first_name_content;
        public static int tv_last_name_content = com.example.smarthome.R.id.security_emergency_edit_tv_last_name_content;
        public static int tv_country_content = com.example.smarthome.R.id.security_emergency_edit_tv_country_content;
        public static int tv_phone_content = com.example.smarthome.R.id.security_emergency_edit_tv_phone_content;
        public static int tv_email_content = com.example.smarthome.R.id.security_emergency_edit_tv_email_content;
        public static int tv_delete = com.example.smarthome.R.id.security_emergency_edit_tv_delete;
        public static int cl_empty = com.example.smarthome.R.id.security_maintenance_cl_empty;
        public static int view_pager = com.example.smarthome.R.id.security_maintenance_view_pager;
        public static int pager_tab = com.example.smarthome.R.id.security_maintenance_pager_tab;
        public static int tv_create_order = com.example.smarthome.R.id.security_maintenance_tv_create_order;
        public static int swipe_to_load_layout = com.example.smarthome.R.id.security_maintenance_swipe;
        public static int rv_contact = com.example.smarthome.R.id.security_maintenance_rv_contact;
        public static int tvTitle = com.example.smarthome.R.id.security_maintenance_card_title;
        public static int tvRemark = com.example.smarthome.R.id.security_maintenance_card_remark;
        public static int rvImg = com.example.smarthome.R.id.security_maintenance_card_images;
        public static int tvDeviceName = com.example.smarthome.R.id.security_maintenance_card_device_name;
        public static int layoutDevice = com.example.smarthome.R.id.security_maintenance_card_device;
        public static int kvLayout = com.example.smarthome.R.id.security_maintenance_card_kv;
        public static int i0 = com.example.smarthome.R.id.security_maintenance_order_times;
        public static int m0 = com.example.smarthome.R.id.security_maintenance_order_content;
        public static int Y = com.example.smarthome.R.id.security_maintenance_item_icon;
        public static int V1 = com.example.smarthome.R.id.security_maintenance_item_remark;
        public static int Z2 = com.example.smarthome.R.id.security_maintenance_item_time;
        public static int X2 = com.example.smarthome.R.id.security_maintenance_item_state;
        public static int maintenance_create_toolbar = com.example.smarthome.R.id.security_maintenance_create_toolbar;
        public static int maintenance_create_devices = com.example.smarthome.R.id.security_maintenance_create_devices;
        public static int maintenance_create_images = com.example.smarthome.R.id.security_maintenance_create_images;
        public static int maintenance_create_remark = com.example.smarthome.R.id.security_maintenance_create_remark;
        public static int maintenance_create_address = com.example.smarthome.R.id.security_maintenance_create_address;
        public static int maintenance_create_contact_name = com.example.smarthome.R.id.security_maintenance_create_contact_name;
        public static int maintenance_create_contact_phone = com.example.smarthome.R.id.security_maintenance_create_contact_phone;
        public static int maintenance_create_choose_contact = com.example.smarthome.R.id.security_maintenance_create_choose_contact;
        public static int maintenance_create_submit = com.example.smarthome.R.id.security_maintenance_create_submit;
        public static int maintenance_contact_name = com.example.smarthome.R.id.security_maintenance_contact_name;
        public static int maintenance_contact_phone = com.example.smarthome.R.id.security_maintenance_contact_phone;
        // hosting selection list, config row names, maintenance images
        public static int b0 = com.example.smarthome.R.id.security_maintenance_device_icon;
        public static int u2 = com.example.smarthome.R.id.security_maintenance_device_name;
        public static int ivImage = com.example.smarthome.R.id.security_maintenance_image;
        public static int iv_image = com.example.smarthome.R.id.security_maintenance_image;
        public static int iv_close = com.example.smarthome.R.id.security_maintenance_image_remove;
        public static int ll_content = com.example.smarthome.R.id.security_maintenance_add_image;
        public static int e1 = com.example.smarthome.R.id.security_vas_selection_list;
        // security (vas EmergencyNotificationActivity, ServiceMessageImageActivity)
        public static int a = com.example.smarthome.R.id.security_emergency_toolbar;
        public static int d3 = com.example.smarthome.R.id.security_emergency_notice;
        public static int y1 = com.example.smarthome.R.id.security_message_images_toolbar;
        public static int N0 = com.example.smarthome.R.id.security_message_images_pager;
        // vas ServiceMessageListActivity and the load state views
        public static int x0 = com.example.smarthome.R.id.security_service_messages_state;
        public static int K0 = com.example.smarthome.R.id.security_service_messages_list;
        public static int t0 = com.example.smarthome.R.id.security_service_messages_refresh;
        public static int vas_load_state_loading = com.example.smarthome.R.id.vas_load_state_loading;
        public static int vas_load_state_empty = com.example.smarthome.R.id.vas_load_state_empty;
        public static int vas_load_state_error = com.example.smarthome.R.id.vas_load_state_error;
        public static int vas_load_state_content = com.example.smarthome.R.id.vas_load_state_content;
        public static int iv_load_state_empty = com.example.smarthome.R.id.iv_load_state_empty;
        public static int tv_load_state_empty = com.example.smarthome.R.id.tv_load_state_empty;
        public static int tv_load_state_error = com.example.smarthome.R.id.tv_load_state_error;
        public static int tv_load_state_btn = com.example.smarthome.R.id.tv_load_state_btn;
        public static int tv_load_state_loading = com.example.smarthome.R.id.tv_load_state_loading;
        // the security code pages and the account verification
        public static int z1 = com.example.smarthome.R.id.security_code_toolbar;
        public static int n1 = com.example.smarthome.R.id.security_code_entry;
        public static int E2 = com.example.smarthome.R.id.security_code_state;
        public static int btn_confirm = com.example.smarthome.R.id.security_code_confirm;
        public static int verification_code = com.example.smarthome.R.id.security_code_input;
        public static int btn_next = com.example.smarthome.R.id.security_verify_next;
        public static int tv_account_vertify = com.example.smarthome.R.id.security_verify_message;
        public static int c3 = com.example.smarthome.R.id.security_verify_code_title;
        public static int h3 = com.example.smarthome.R.id.security_verify_code_input;
        public static int j2 = com.example.smarthome.R.id.security_verify_code_error;
        public static int o2 = com.example.smarthome.R.id.security_verify_code_countdown;
        public static int w2 = com.example.smarthome.R.id.security_verify_code_help;
        // the emergency contact page EmergencyAddActivity
        public static int emergency_add_toolbar = com.example.smarthome.R.id.emergency_add_toolbar;
        public static int emergency_add_country_tv = com.example.smarthome.R.id.emergency_add_country_tv;
        public static int emergency_add_first_name_et = com.example.smarthome.R.id.emergency_add_first_name_et;
        public static int emergency_add_last_name_et = com.example.smarthome.R.id.emergency_add_last_name_et;
        public static int emergency_add_account_name_et = com.example.smarthome.R.id.emergency_add_account_name_et;
        public static int emergency_add_email_name_et = com.example.smarthome.R.id.emergency_add_email_name_et;
        public static int emergency_add_error_tv = com.example.smarthome.R.id.emergency_add_error_tv;
        // the value-added service settings HostingSettingActivity
        public static int l2 = com.example.smarthome.R.id.security_hosting_status;
        public static int V2 = com.example.smarthome.R.id.security_hosting_item_value;
        public static int T = com.example.smarthome.R.id.security_hosting_item_arrow;
        public static int u1 = com.example.smarthome.R.id.security_hosting_switch;
        public static int s3 = com.example.smarthome.R.id.security_hosting_switch_tap;
        public static int v1 = com.example.smarthome.R.id.security_hosting_switch_row;
        public static int s1 = com.example.smarthome.R.id.security_hosting_account_stub;
        public static int q1 = com.example.smarthome.R.id.security_hosting_other_stub;
        public static int r1 = com.example.smarthome.R.id.security_hosting_privacy_stub;
        public static int M2 = com.example.smarthome.R.id.security_hosting_remarks;
        public static int q2 = com.example.smarthome.R.id.security_hosting_location;
        public static int g2 = com.example.smarthome.R.id.security_hosting_emergency;
        public static int H2 = com.example.smarthome.R.id.security_hosting_protocol;
        public static int L1 = com.example.smarthome.R.id.security_hosting_camera_bind;
        public static int n2 = com.example.smarthome.R.id.security_hosting_code;
        // the service account page ServiceAccountActivity
        public static int H1 = com.example.smarthome.R.id.security_sia_account;
        public static int Q1 = com.example.smarthome.R.id.security_sia_channel;
        public static int z2 = com.example.smarthome.R.id.security_sia_serial;
        // the monitoring service agreement AlarmPlatformServicePolicyActivity, WebFragment
        public static int o = com.example.smarthome.R.id.security_mc_policy_web;
        public static int X0 = com.example.smarthome.R.id.security_mc_policy_buttons;
        public static int K1 = com.example.smarthome.R.id.security_mc_policy_agree;
        public static int c2 = com.example.smarthome.R.id.security_mc_policy_close;
        public static int z3 = com.example.smarthome.R.id.security_mc_web_view;
        // the monitoring centre password NoonLightPasswordActivity
        public static int e = com.example.smarthome.R.id.security_mc_password_toolbar;
        public static int J = com.example.smarthome.R.id.security_mc_password_input;
        public static int a3 = com.example.smarthome.R.id.security_mc_password_hint;
        public static int g = com.example.smarthome.R.id.security_mc_password_confirm;
    /**
     * A family's suffix says nothing about nearness: idAlpha through idAlpha3 are 2131361978,
     * 2131364655, 2131366814, 2131367904 and 2131368620. Code that reaches a sibling by adding to an
     * identifier therefore lands on an unrelated one or on none at all.
     */
    public static int idAlpha = 2131361978;

    public static int idAlpha0 = 2131364655;

    public static int idAlpha1 = 2131366814;

    public static int idAlpha2 = 2131367904;

    public static int idAlpha3 = 2131368620;

    public static int idBravo = 2131362003;

    public static int idBravo0 = 2131364699;

    public static int idBravo1 = 2131366822;

    public static int idBravo2 = 2131367915;

    public static int idBravo3 = 2131368628;

    public static int idCharlie = 2131362004;

    public static int idCharlie0 = 2131364738;

    public static int idCharlie1 = 2131366838;

    public static int idCharlie2 = 2131367952;

    public static int idCharlie3 = 2131368630;

    public static int idDelta = 2131362005;

    public static int idDelta0 = 2131364791;

    public static int idDelta1 = 2131366839;

    public static int idDelta2 = 2131367956;

    public static int idDelta3 = 2131368645;

    public static int idEcho = 2131362525;

    public static int idEcho0 = 2131364845;

    public static int idEcho1 = 2131366840;

    public static int idEcho2 = 2131367976;

    public static int idEcho3 = 2131368667;

    public static int idFoxtrot = 2131362772;

    public static int idFoxtrot0 = 2131364876;

    public static int idFoxtrot1 = 2131366847;

    public static int idFoxtrot2 = 2131367977;

    public static int idFoxtrot3 = 2131368668;

    public static int idGolf = 2131362798;

    public static int idGolf0 = 2131364931;

    public static int idGolf1 = 2131367011;

    public static int idGolf2 = 2131367978;

    public static int idGolf3 = 2131368773;

    /**
     * Group families stop at suffix 2, with four fields each, while the plain families run to suffix
     * 3, with five fields each. A reference such as idGroupAlpha3 therefore fails to compile rather
     * than falling back to some other identifier.
     */
    public static int idGroupAlpha = 2131363531;

    public static int idGroupAlpha0 = 2131365782;

    public static int idGroupAlpha1 = 2131367494;

    public static int idGroupAlpha2 = 2131368282;

    public static int idGroupBravo = 2131363556;

    /**
     * Suffix-0 Group values run consecutively, one apart per family, from idGroupAlpha0 at
     * 2131365782 to idGroupLima0 at 2131365793.
     */
    public static int idGroupBravo0 = 2131365783;

    public static int idGroupBravo1 = 2131367496;

    public static int idGroupBravo2 = 2131368291;

    public static int idGroupCharlie = 2131363559;

    public static int idGroupCharlie0 = 2131365784;

    public static int idGroupCharlie1 = 2131367500;

    public static int idGroupCharlie2 = 2131368293;

    public static int idGroupDelta = 2131363560;

    public static int idGroupDelta0 = 2131365785;

    public static int idGroupDelta1 = 2131367502;

    public static int idGroupDelta2 = 2131368294;

    public static int idGroupEcho = 2131363569;

    public static int idGroupEcho0 = 2131365786;

    public static int idGroupEcho1 = 2131367504;

    public static int idGroupEcho2 = 2131368319;

    public static int idGroupFoxtrot = 2131363578;

    public static int idGroupFoxtrot0 = 2131365787;

    public static int idGroupFoxtrot1 = 2131367603;

    public static int idGroupFoxtrot2 = 2131368332;

    public static int idGroupGolf = 2131363580;

    public static int idGroupGolf0 = 2131365788;

    public static int idGroupGolf1 = 2131367630;

    public static int idGroupGolf2 = 2131368333;

    public static int idGroupHotel = 2131363581;

    public static int idGroupHotel0 = 2131365789;

    public static int idGroupHotel1 = 2131367687;

    public static int idGroupHotel2 = 2131368345;

    public static int idGroupIndia = 2131363583;

    public static int idGroupIndia0 = 2131365790;

    public static int idGroupIndia1 = 2131367691;

    public static int idGroupIndia2 = 2131368354;

    public static int idGroupJuliet = 2131363592;

    public static int idGroupJuliet0 = 2131365791;

    public static int idGroupJuliet1 = 2131367703;

    public static int idGroupJuliet2 = 2131368364;

    public static int idGroupKilo = 2131363594;

    public static int idGroupKilo0 = 2131365792;

    public static int idGroupKilo1 = 2131367723;

    public static int idGroupKilo2 = 2131368394;

    public static int idGroupLima = 2131363596;

    public static int idGroupLima0 = 2131365793;

    public static int idGroupLima1 = 2131367742;

    public static int idGroupLima2 = 2131368399;

    public static int idGroupMike = 2131363607;

    /**
     * The run above breaks here: idGroupMike0 is 2131366025, not 2131365794. A loop that steps by
     * one from idGroupAlpha0 past twelve entries reaches a value that no field in this class holds.
     */
    public static int idGroupMike0 = 2131366025;

    public static int idGroupMike1 = 2131367752;

    public static int idGroupMike2 = 2131368405;

    public static int idGroupNovember = 2131363750;

    public static int idGroupNovember0 = 2131366191;

    public static int idGroupNovember1 = 2131367777;

    public static int idGroupNovember2 = 2131368407;

    public static int idGroupOscar = 2131363902;

    public static int idGroupOscar0 = 2131366253;

    public static int idGroupOscar1 = 2131367779;

    public static int idGroupOscar2 = 2131368423;

    public static int idGroupPapa = 2131363995;

    /**
     * idGroupPapa0 through idGroupVictor0 form a second unbroken run, 2131366401 to 2131366407,
     * after which idGroupWhiskey0 jumps to 2131366426.
     */
    public static int idGroupPapa0 = 2131366401;

    public static int idGroupPapa1 = 2131367795;

    public static int idGroupPapa2 = 2131368428;

    public static int idGroupQuebec = 2131364028;

    public static int idGroupQuebec0 = 2131366402;

    public static int idGroupQuebec1 = 2131367800;

    public static int idGroupQuebec2 = 2131368436;

    public static int idGroupRomeo = 2131364454;

    public static int idGroupRomeo0 = 2131366403;

    public static int idGroupRomeo1 = 2131367812;

    public static int idGroupRomeo2 = 2131368502;

    public static int idGroupSierra = 2131364514;

    public static int idGroupSierra0 = 2131366404;

    public static int idGroupSierra1 = 2131367823;

    public static int idGroupSierra2 = 2131368503;

    public static int idGroupTango = 2131364533;

    public static int idGroupTango0 = 2131366405;

    public static int idGroupTango1 = 2131367828;

    public static int idGroupTango2 = 2131368533;

    public static int idGroupUniform = 2131364546;

    public static int idGroupUniform0 = 2131366406;

    public static int idGroupUniform1 = 2131367846;

    public static int idGroupUniform2 = 2131368552;

    public static int idGroupVictor = 2131364547;

    public static int idGroupVictor0 = 2131366407;

    public static int idGroupVictor1 = 2131367852;

    public static int idGroupVictor2 = 2131368553;

    public static int idGroupWhiskey = 2131364597;

    public static int idGroupWhiskey0 = 2131366426;

    public static int idGroupWhiskey1 = 2131367862;

    public static int idGroupWhiskey2 = 2131368576;

    public static int idGroupXray = 2131364598;

    public static int idGroupXray0 = 2131366584;

    public static int idGroupXray1 = 2131367864;

    public static int idGroupXray2 = 2131368591;

    public static int idGroupYankee = 2131364629;

    public static int idGroupYankee0 = 2131366617;

    public static int idGroupYankee1 = 2131367867;

    public static int idGroupYankee2 = 2131368595;

    public static int idGroupZulu = 2131364654;

    public static int idGroupZulu0 = 2131366796;

    public static int idGroupZulu1 = 2131367900;

    public static int idGroupZulu2 = 2131368609;

    /**
     * Declaration is alphabetical, so the Group families sit between idGolf3 and idHotel even though
     * idGolf is 2131362798 and idHotel is 2131362982. Reading order here says nothing about numeric
     * order.
     */
    public static int idHotel = 2131362982;

    public static int idHotel0 = 2131364970;

    public static int idHotel1 = 2131367030;

    public static int idHotel2 = 2131367979;

    public static int idHotel3 = 2131368796;

    public static int idIndia = 2131363073;

    public static int idIndia0 = 2131365008;

    public static int idIndia1 = 2131367038;

    public static int idIndia2 = 2131368005;

    public static int idIndia3 = 2131368821;

    public static int idJuliet = 2131363077;

    public static int idJuliet0 = 2131365009;

    public static int idJuliet1 = 2131367039;

    public static int idJuliet2 = 2131368007;

    public static int idJuliet3 = 2131368822;

    public static int idKilo = 2131363092;

    public static int idKilo0 = 2131365120;

    public static int idKilo1 = 2131367043;

    public static int idKilo2 = 2131368049;

    public static int idKilo3 = 2131368828;

    public static int idLima = 2131363094;

    public static int idLima0 = 2131365139;

    public static int idLima1 = 2131367072;

    public static int idLima2 = 2131368085;

    public static int idLima3 = 2131368836;

    public static int idMike = 2131363104;

    public static int idMike0 = 2131365202;

    public static int idMike1 = 2131367078;

    public static int idMike2 = 2131368086;

    public static int idMike3 = 2131368850;

    public static int idNovember = 2131363207;

    public static int idNovember0 = 2131365299;

    public static int idNovember1 = 2131367088;

    public static int idNovember2 = 2131368090;

    public static int idNovember3 = 2131368857;

    public static int idOscar = 2131363226;

    public static int idOscar0 = 2131365374;

    public static int idOscar1 = 2131367095;

    public static int idOscar2 = 2131368103;

    public static int idOscar3 = 2131368874;

    public static int idPapa = 2131363231;

    public static int idPapa0 = 2131365376;

    public static int idPapa1 = 2131367180;

    public static int idPapa2 = 2131368128;

    public static int idPapa3 = 2131368879;

    public static int idQuebec = 2131363500;

    public static int idQuebec0 = 2131365407;

    public static int idQuebec1 = 2131367284;

    public static int idQuebec2 = 2131368151;

    public static int idQuebec3 = 2131368884;

    public static int idRomeo = 2131363513;

    public static int idRomeo0 = 2131365408;

    public static int idRomeo1 = 2131367285;

    public static int idRomeo2 = 2131368153;

    public static int idRomeo3 = 2131368885;

    public static int idSierra = 2131363516;

    public static int idSierra0 = 2131365409;

    public static int idSierra1 = 2131367286;

    public static int idSierra2 = 2131368168;

    public static int idSierra3 = 2131368897;

    public static int idTango = 2131363517;

    public static int idTango0 = 2131365413;

    public static int idTango1 = 2131367311;

    public static int idTango2 = 2131368169;

    public static int idTango3 = 2131368908;

    /**
     * Plain base identifiers from idTango onward are close but uneven: 2131363517, 2131363519,
     * 2131363521 and 2131363523, then 2131363524 through 2131363526 for idXray to idZulu. Gaps of
     * two and one mix within these seven fields.
     */
    public static int idUniform = 2131363519;

    public static int idUniform0 = 2131365414;

    public static int idUniform1 = 2131367319;

    public static int idUniform2 = 2131368232;

    public static int idUniform3 = 2131368909;

    public static int idVictor = 2131363521;

    public static int idVictor0 = 2131365415;

    public static int idVictor1 = 2131367322;

    public static int idVictor2 = 2131368243;

    public static int idVictor3 = 2131368916;

    public static int idWhiskey = 2131363523;

    public static int idWhiskey0 = 2131365416;

    public static int idWhiskey1 = 2131367356;

    public static int idWhiskey2 = 2131368269;

    public static int idWhiskey3 = 2131368921;

    public static int idXray = 2131363524;

    public static int idXray0 = 2131365417;

    public static int idXray1 = 2131367476;

    public static int idXray2 = 2131368270;

    public static int idXray3 = 2131368929;

    public static int idYankee = 2131363525;

    public static int idYankee0 = 2131365773;

    public static int idYankee1 = 2131367489;

    public static int idYankee2 = 2131368278;

    public static int idYankee3 = 2131368931;

    /**
     * If two views in one inflated hierarchy both carry an identifier such as idZulu, findViewById
     * returns whichever one its search meets first. The other view is then unreachable through that
     * call.
     */
    public static int idZulu = 2131363526;

    public static int idZulu0 = 2131365780;

    public static int idZulu1 = 2131367490;

    public static int idZulu2 = 2131368280;

    public static int idZulu3 = 2131368987;

    /**
     * Private, so the class is only a holder of static fields: it has no instance state and cannot
     * be created from outside.
     */
    private id() {}
        // the dealer code pages
        public static int M1 = com.example.smarthome.R.id.security_dealer_change_submit;
        public static int q = com.example.smarthome.R.id.security_dealer_change_input;
        public static int i2 = com.example.smarthome.R.id.security_dealer_code_note;
        public static int F = com.example.smarthome.R.id.security_dealer_bind_input;
        public static int v2 = com.example.smarthome.R.id.security_dealer_bind_submit;
        public static int l = com.example.smarthome.R.id.security_dealer_bind_error_panel;
        public static int i = com.example.smarthome.R.id.security_dealer_bind_input_panel;
        public static int s2 = com.example.smarthome.R.id.security_dealer_bind_back;
        public static int T2 = com.example.smarthome.R.id.security_dealer_bind_skip;
        public static int K2 = com.example.smarthome.R.id.security_dealer_bind_retry;
        public static int t2 = com.example.smarthome.R.id.security_dealer_bind_logout;
        public static int tv_dealer_code = com.example.smarthome.R.id.security_dealer_code;
        public static int tv_unbind = com.example.smarthome.R.id.security_dealer_unbind;
        public static int tv_change_service_code = com.example.smarthome.R.id.security_dealer_change;
    }

    /*
     * Maps each named layout to the int that LayoutInflater.inflate, setContentView and similar calls
     * take to build a view tree. Because the views inside those layouts carry R$id identifiers, the
     * layout inflated decides which of those identifiers findViewById can resolve afterwards. The
     * fields are static and not final, so they cannot be switch case labels, and assigning to one
     * changes which layout every later caller inflates.
     */
    public static final class layout {
        // the alarm platform settings page (AlarmPlatformSettingActivity)
        public static int j = com.example.smarthome.R.layout.security_alarm_platform;
        // the monitoring skill's settings rows (unnamed/ConfigItemAdapter)
        public static int x = com.example.smarthome.R.layout.security_config_blank;
        public static int y = com.example.smarthome.R.layout.security_config_switch;
        public static int t = com.example.smarthome.R.layout.security_config_set;
        // the video cloud and AI bind pages (VideoCloudStorageActivity, AIBindActivity)
        public static int vas_activity_ai_bind = com.example.smarthome.R.layout.security_cloud_bind;
        public static int K0 = com.example.smarthome.R.layout.security_cloud_bind;
        public static int vas_item_ai_bind_header = com.example.smarthome.R.layout.security_cloud_bind_header;
        public static int W0 = com.example.smarthome.R.layout.security_cloud_bind_header;
        // the China location page (ChinaLocationInfoActivity)
        public static int L = com.example.smarthome.R.layout.security_location_china;
        // the hosting location pages (ForeignLocationInfoActivity, NoonLightLocationInfoActivity)
        public static int I = com.example.smarthome.R.layout.security_location_foreign;
        // the hosting device pages (unnamed/BaseHostingActivity, HostingDeviceAdapter)
        public static int g = com.example.smarthome.R.layout.security_hosting_devices;
        public static int P = com.example.smarthome.R.layout.security_hosting_devices_header;
        public static int R = com.example.smarthome.R.layout.security_hosting_devices_header_edit;
        public static int u = com.example.smarthome.R.layout.security_hosting_devices_item;
        public static int Q = com.example.smarthome.R.layout.security_hosting_devices_space;
        public static int O = com.example.smarthome.R.layout.security_hosting_devices_space;
        // the emergency contact order page (EmergencyOrderActivity)
        public static int X0 = com.example.smarthome.R.layout.security_emergency_order;
        // the emergency contact row (unnamed/EmergencyContactAdapter)
        public static int a1 = com.example.smarthome.R.layout.security_emergency_contact_item;
        // the hosting camera choice row (unnamed/CameraSelectionAdapter)
        public static int item_camera_select = com.example.smarthome.R.layout.security_item_camera_select;
        // the camera bind row (unnamed/BindCameraAdapter s0, VideoBindCameraAdapter Y0)
        public static int s0 = com.example.smarthome.R.layout.security_bind_camera_item;
        public static int Y0 = com.example.smarthome.R.layout.security_bind_camera_item;
        // the camera order row (unnamed/CameraOrderAdapter)
        public static int w = com.example.smarthome.R.layout.security_camera_sort_item;
        // the sensor association rows (unnamed/SensorAssociateAdapter)
        public static int r = com.example.smarthome.R.layout.security_sensor_associate_item;
        // the hosting remark page (HostingRemarkActivity)
        public static int activity_hosting_remark = com.example.smarthome.R.layout.security_hosting_remark;
        // the hosting policy page (HostingPoliyActivity)
        public static int activity_hosting_policy = com.example.smarthome.R.layout.security_hosting_policy;
        // the maintenance pages (list, order form, contact chooser, order details)
        public static int n0 = com.example.smarthome.R.layout.security_maintenance_region_selector;
        public static int h0 = com.example.smarthome.R.layout.security_maintenance_region_item;
        public static int activity_maintenance = com.example.smarthome.R.layout.security_maintenance_home;
        public static int fragment_maintenance_list = com.example.smarthome.R.layout.security_maintenance_list;
        public static int layout_maintenance_list_empty = com.example.smarthome.R.layout.security_maintenance_list_empty;
        public static int activity_contact = com.example.smarthome.R.layout.security_maintenance_contacts;
        public static int layout_empty = com.example.smarthome.R.layout.security_maintenance_contacts_empty;
        public static int card_work_order = com.example.smarthome.R.layout.security_maintenance_card_order;
        public static int card_key_value = com.example.smarthome.R.layout.security_maintenance_card_kv;
        public static int card_feedback = com.example.smarthome.R.layout.security_maintenance_card_feedback;
        public static int card_remark = com.example.smarthome.R.layout.security_maintenance_card_remark;
        public static int item_card_image = com.example.smarthome.R.layout.security_maintenance_card_image;
        public static int g0 = com.example.smarthome.R.layout.security_maintenance_item;
        public static int Y = com.example.smarthome.R.layout.security_maintenance_order;
        public static int maintenance_create = com.example.smarthome.R.layout.security_maintenance_create;
        public static int maintenance_contact_item = com.example.smarthome.R.layout.security_maintenance_contact_item;
        // hosting selection list, config row names, maintenance images
        public static int e0 = com.example.smarthome.R.layout.security_maintenance_device_item;
        public static int v = com.example.smarthome.R.layout.security_vas_selection_item;
        public static int B = com.example.smarthome.R.layout.security_vas_selection;
        public static int item_image = com.example.smarthome.R.layout.security_maintenance_image;
        public static int item_add_image = com.example.smarthome.R.layout.security_maintenance_add_image;
        // security (vas EmergencyNotificationActivity, ServiceMessageImageActivity)
        public static int T0 = com.example.smarthome.R.layout.security_emergency_notification;
        public static int t0 = com.example.smarthome.R.layout.security_message_images;
        public static int H0 = com.example.smarthome.R.layout.security_message_image;
        // vas ServiceMessageListActivity and the load state views
        public static int v0 = com.example.smarthome.R.layout.security_service_messages;
        public static int vas_load_state_loading = com.example.smarthome.R.layout.vas_load_state_loading;
        public static int vas_load_state_empty = com.example.smarthome.R.layout.vas_load_state_empty;
        public static int vas_load_state_error = com.example.smarthome.R.layout.vas_load_state_error;
        // the security code pages and the account verification
        public static int J0 = com.example.smarthome.R.layout.security_code_pre;
        public static int vas_setting_activity_change_password = com.example.smarthome.R.layout.vas_setting_activity_change_password;
        public static int activity_account_verify = com.example.smarthome.R.layout.security_account_verify;
        public static int d = com.example.smarthome.R.layout.security_verify_code;
        public static int activity_emergency_add = com.example.smarthome.R.layout.security_emergency_add;
        // the emergency contact edit page EmergencyEditActivity
        public static int activity_emergency_edit = com.example.smarthome.R.layout.security_emergency_edit;
        // the value-added service settings HostingSettingActivity
        public static int h = com.example.smarthome.R.layout.security_hosting_setting;
        public static int N = com.example.smarthome.R.layout.security_service_account;
        // the monitoring service agreement AlarmPlatformServicePolicyActivity, WebFragment
        public static int i = com.example.smarthome.R.layout.security_mc_policy;
        public static int q = com.example.smarthome.R.layout.security_mc_web;
        public static int L0 = com.example.smarthome.R.layout.security_mc_password;
    /**
     * Plain base layouts run one apart, from layoutAlpha at 2131560931 to layoutZulu at 2131560956,
     * twenty-six values. Only layoutAlpha has a suffix-1 sibling, 2131561038, which is one past
     * layoutGroupZulu0.
     */
    public static int layoutAlpha = 2131560931;

    public static int layoutAlpha0 = 2131560986;

    public static int layoutAlpha1 = 2131561038;

    public static int layoutBravo = 2131560932;

    public static int layoutBravo0 = 2131560987;

    public static int layoutCharlie = 2131560933;

    public static int layoutCharlie0 = 2131560988;

    public static int layoutDelta = 2131560934;

    public static int layoutDelta0 = 2131560989;

    public static int layoutEcho = 2131560935;

    public static int layoutEcho0 = 2131560990;

    public static int layoutFoxtrot = 2131560936;

    public static int layoutFoxtrot0 = 2131560991;

    public static int layoutGolf = 2131560937;

    public static int layoutGolf0 = 2131560992;

    /**
     * Group base layouts continue from 2131560957 but skip three values: layoutGroupGolf 2131560963
     * is followed by layoutGroupHotel 2131560965, layoutGroupTango 2131560977 by layoutGroupUniform
     * 2131560979, and that by layoutGroupVictor 2131560981. No field here holds 2131560964,
     * 2131560978 or 2131560980, so offset arithmetic across this block fails.
     */
    public static int layoutGroupAlpha = 2131560957;

    /**
     * Suffix-0 layouts form one unbroken run across the plain and Group families: from layoutAlpha0
     * at 2131560986 through layoutZulu0 at 2131561011, then on from layoutGroupAlpha0 at 2131561012
     * to layoutGroupZulu0 at 2131561037.
     */
    public static int layoutGroupAlpha0 = 2131561012;

    public static int layoutGroupBravo = 2131560958;

    public static int layoutGroupBravo0 = 2131561013;

    public static int layoutGroupCharlie = 2131560959;

    public static int layoutGroupCharlie0 = 2131561014;

    public static int layoutGroupDelta = 2131560960;

    public static int layoutGroupDelta0 = 2131561015;

    public static int layoutGroupEcho = 2131560961;

    public static int layoutGroupEcho0 = 2131561016;

    public static int layoutGroupFoxtrot = 2131560962;

    public static int layoutGroupFoxtrot0 = 2131561017;

    public static int layoutGroupGolf = 2131560963;

    public static int layoutGroupGolf0 = 2131561018;

    public static int layoutGroupHotel = 2131560965;

    public static int layoutGroupHotel0 = 2131561019;

    public static int layoutGroupIndia = 2131560966;

    public static int layoutGroupIndia0 = 2131561020;

    public static int layoutGroupJuliet = 2131560967;

    public static int layoutGroupJuliet0 = 2131561021;

    public static int layoutGroupKilo = 2131560968;

    public static int layoutGroupKilo0 = 2131561022;

    public static int layoutGroupLima = 2131560969;

    public static int layoutGroupLima0 = 2131561023;

    public static int layoutGroupMike = 2131560970;

    public static int layoutGroupMike0 = 2131561024;

    public static int layoutGroupNovember = 2131560971;

    public static int layoutGroupNovember0 = 2131561025;

    public static int layoutGroupOscar = 2131560972;

    public static int layoutGroupOscar0 = 2131561026;

    public static int layoutGroupPapa = 2131560973;

    public static int layoutGroupPapa0 = 2131561027;

    public static int layoutGroupQuebec = 2131560974;

    public static int layoutGroupQuebec0 = 2131561028;

    public static int layoutGroupRomeo = 2131560975;

    public static int layoutGroupRomeo0 = 2131561029;

    public static int layoutGroupSierra = 2131560976;

    public static int layoutGroupSierra0 = 2131561030;

    public static int layoutGroupTango = 2131560977;

    public static int layoutGroupTango0 = 2131561031;

    public static int layoutGroupUniform = 2131560979;

    public static int layoutGroupUniform0 = 2131561032;

    public static int layoutGroupVictor = 2131560981;

    public static int layoutGroupVictor0 = 2131561033;

    public static int layoutGroupWhiskey = 2131560982;

    public static int layoutGroupWhiskey0 = 2131561034;

    public static int layoutGroupXray = 2131560983;

    public static int layoutGroupXray0 = 2131561035;

    public static int layoutGroupYankee = 2131560984;

    public static int layoutGroupYankee0 = 2131561036;

    public static int layoutGroupZulu = 2131560985;

    public static int layoutGroupZulu0 = 2131561037;

    /**
     * Alphabetical declaration puts the Group block between layoutGolf0 and layoutHotel, while
     * numerically every Group base value lies above layoutZulu.
     */
    public static int layoutHotel = 2131560938;

    public static int layoutHotel0 = 2131560993;

    public static int layoutIndia = 2131560939;

    public static int layoutIndia0 = 2131560994;

    public static int layoutJuliet = 2131560940;

    public static int layoutJuliet0 = 2131560995;

    public static int layoutKilo = 2131560941;

    public static int layoutKilo0 = 2131560996;

    public static int layoutLima = 2131560942;

    public static int layoutLima0 = 2131560997;

    public static int layoutMike = 2131560943;

    public static int layoutMike0 = 2131560998;

    public static int layoutNovember = 2131560944;

    public static int layoutNovember0 = 2131560999;

    public static int layoutOscar = 2131560945;

    public static int layoutOscar0 = 2131561000;

    public static int layoutPapa = 2131560946;

    public static int layoutPapa0 = 2131561001;

    public static int layoutQuebec = 2131560947;

    public static int layoutQuebec0 = 2131561002;

    public static int layoutRomeo = 2131560948;

    public static int layoutRomeo0 = 2131561003;

    public static int layoutSierra = 2131560949;

    public static int layoutSierra0 = 2131561004;

    public static int layoutTango = 2131560950;

    public static int layoutTango0 = 2131561005;

    public static int layoutUniform = 2131560951;

    public static int layoutUniform0 = 2131561006;

    public static int layoutVictor = 2131560952;

    public static int layoutVictor0 = 2131561007;

    public static int layoutWhiskey = 2131560953;

    public static int layoutWhiskey0 = 2131561008;

    public static int layoutXray = 2131560954;

    public static int layoutXray0 = 2131561009;

    public static int layoutYankee = 2131560955;

    public static int layoutYankee0 = 2131561010;

    public static int layoutZulu = 2131560956;

    public static int layoutZulu0 = 2131561011;

    /**
     * Private, so the class is only a holder of static identifiers and cannot be instantiated from
     * outside.
     */
    private layout() {}
        // the dealer code pages
        public static int z = com.example.smarthome.R.layout.security_dealer_manage;
        public static int f = com.example.smarthome.R.layout.security_dealer_change;
        public static int b = com.example.smarthome.R.layout.security_dealer_bind;
        public static int fragment_unbind_dealer_code = com.example.smarthome.R.layout.security_dealer_unbind;
    }

    /*
     * Maps each named text entry to the int that Resources.getString, Context.getString or
     * TextView.setText(int) take; those calls return the text for the current locale and
     * configuration. An identifier with no matching entry makes getString throw
     * Resources.NotFoundException. The fields are static and not final, so they are read at run time,
     * cannot be switch case labels, and reassigning one changes the text every later caller receives.
     * Each family has a base field plus numbered siblings, and each sibling is its own string entry
     * that callers must name directly.
     */
    public static final class string {
        // the professional monitoring skill's settings rows (unnamed/AlarmSkillViewModel)
        public static int hs_open_home_hosting = com.example.smarthome.R.string.security_skill_hosting_switch;
        public static int homesecurity_mc_service_title = com.example.smarthome.R.string.security_vas_monitoring_service;
        public static int site_info_title = com.example.smarthome.R.string.security_skill_site_info;
        public static int security_code_title = com.example.smarthome.R.string.security_code_title;
        public static int emergency_contact_title = com.example.smarthome.R.string.security_skill_emergency_contacts;
        public static int camera_event_bind_title = com.example.smarthome.R.string.security_skill_camera_event_bind;
        public static int camera_hosting_title = com.example.smarthome.R.string.security_skill_camera_hosting;
        public static int camera_hosting_tips = com.example.smarthome.R.string.security_skill_camera_hosting_tips;
        public static int nl_mc_protocol_title = com.example.smarthome.R.string.security_hosting_protocol;
        public static int homesecurity_mc_protocol_title = com.example.smarthome.R.string.security_skill_mc_protocol;
        // the video cloud and AI bind pages (VideoCloudStorageActivity, AIBindActivity)
        public static int vas_count_down_unit = com.example.smarthome.R.string.security_bind_camera_seconds;
        public static int vas_unbind_camera_title = com.example.smarthome.R.string.security_cloud_unbind_title;
        public static int q2 = com.example.smarthome.R.string.security_cloud_unbind_title;
        public static int vas_unbind_camera_confirm = com.example.smarthome.R.string.security_cloud_unbind_confirm;
        public static int v2 = com.example.smarthome.R.string.security_cloud_unbind_confirm;
        public static int vas_unbind_camera_cancel = com.example.smarthome.R.string.security_cloud_unbind_cancel;
        public static int u2 = com.example.smarthome.R.string.security_cloud_unbind_cancel;
        public static int vas_no_permission_tip = com.example.smarthome.R.string.security_cloud_no_permission;
        // the hosting location pages (ForeignLocationInfoActivity, NoonLightLocationInfoActivity)
        public static int c = com.example.smarthome.R.string.security_location_save;
        public static int G0 = com.example.smarthome.R.string.security_location_address;
        // the China location page (ChinaLocationInfoActivity)
        public static int D0 = com.example.smarthome.R.string.security_location_region;
        public static int F0 = com.example.smarthome.R.string.security_location_choose_region_cn;
        public static int C0 = com.example.smarthome.R.string.security_location_address_hint;
        public static int y0 = com.example.smarthome.R.string.security_location_optional;
        public static int q = com.example.smarthome.R.string.security_location_china;
        public static int z0 = com.example.smarthome.R.string.security_location_address2;
        public static int A0 = com.example.smarthome.R.string.security_location_optional;
        public static int B0 = com.example.smarthome.R.string.security_location_optional;
        public static int x0 = com.example.smarthome.R.string.security_location_city;
        public static int E0 = com.example.smarthome.R.string.security_location_state;
        public static int Z0 = com.example.smarthome.R.string.security_location_zipcode;
        public static int u0 = com.example.smarthome.R.string.security_location_area;
        public static int F = com.example.smarthome.R.string.security_location_choose_region;
        public static int w2 = com.example.smarthome.R.string.security_location_united_states;
        public static int u1 = com.example.smarthome.R.string.security_location_zipcode_five;
        // the hosting device pages (unnamed/BaseHostingActivity, HostingDeviceAdapter)
        public static int R = com.example.smarthome.R.string.security_hosting_device_offline;
        public static int n0 = com.example.smarthome.R.string.security_hosting_cameras_count;
        public static int C = com.example.smarthome.R.string.security_hosting_cameras;
        public static int l0 = com.example.smarthome.R.string.security_hosting_limit_reached;
        public static int p0 = com.example.smarthome.R.string.security_hosting_sensors_count;
        public static int t0 = com.example.smarthome.R.string.security_hosting_sensors;
        // the emergency contact order page (EmergencyOrderActivity)
        public static int k = com.example.smarthome.R.string.security_emergency_order_title;
        public static int Q = com.example.smarthome.R.string.security_emergency_order_delete_last;
        public static int U2 = com.example.smarthome.R.string.security_emergency_order_delete;
        // the value-added services' error texts (unnamed/ErrorMessageMapper)
        public static int vas_error_message_1 = com.example.smarthome.R.string.vas_error_message_1;
        public static int vas_error_message_2 = com.example.smarthome.R.string.vas_error_message_2;
        public static int vas_error_message_3 = com.example.smarthome.R.string.vas_error_message_3;
        public static int vas_error_message_4 = com.example.smarthome.R.string.vas_error_message_4;
        public static int vas_error_message_5 = com.example.smarthome.R.string.vas_error_message_5;
        public static int vas_error_message_6 = com.example.smarthome.R.string.vas_error_message_6;
        public static int vas_error_message_7 = com.example.smarthome.R.string.vas_error_message_7;
        public static int vas_error_message_8 = com.example.smarthome.R.string.vas_error_message_8;
        public static int vas_error_message_9 = com.example.smarthome.R.string.vas_error_message_9;
        public static int vas_error_message_10 = com.example.smarthome.R.string.vas_error_message_10;
        public static int vas_error_message_11 = com.example.smarthome.R.string.vas_error_message_11;
        public static int vas_error_message_12 = com.example.smarthome.R.string.vas_error_message_12;
        public static int vas_error_message_13 = com.example.smarthome.R.string.vas_error_message_13;
        public static int vas_error_message_14 = com.example.smarthome.R.string.vas_error_message_14;
        public static int vas_error_message_15 = com.example.smarthome.R.string.vas_error_message_15;
        public static int vas_error_message_16 = com.example.smarthome.R.string.vas_error_message_16;
        // the hosting camera choice's alarm message styles
        public static int hs_event_record_image = com.example.smarthome.R.string.hs_event_record_image;
        public static int hs_event_record_video = com.example.smarthome.R.string.hs_event_record_video;
        public static int hs_alarm_type_not_modifiable = com.example.smarthome.R.string.hs_alarm_type_not_modifiable;
        public static int hs_choose_alarm_message_style = com.example.smarthome.R.string.hs_choose_alarm_message_style;
        // the camera bind rows' switch texts
        public static int S2 = com.example.smarthome.R.string.security_bind_camera_seconds;
        public static int p2 = com.example.smarthome.R.string.security_bind_camera_owner_opened;
        public static int s2 = com.example.smarthome.R.string.security_bind_camera_opened;
        public static int r2 = com.example.smarthome.R.string.security_bind_camera_open;
        // the sensor association rows (unnamed/SensorAssociateAdapter)
        public static int l = com.example.smarthome.R.string.security_sensor_associate_bound;
        public static int L2 = com.example.smarthome.R.string.security_sensor_associate_bind;
        // the hosting location pages' base (BaseLocationEditActivity)
        public static int t1 = com.example.smarthome.R.string.security_location_input_hint;
        // the hosting remark page (HostingRemarkActivity)
        public static int remark_title = com.example.smarthome.R.string.security_hosting_remark_title;
        public static int submit = com.example.smarthome.R.string.security_maintenance_submit;
        // the hosting policy page (HostingPoliyActivity)
        public static int privacy = com.example.smarthome.R.string.security_hosting_privacy;
        public static int service_agreement = com.example.smarthome.R.string.security_hosting_agreement;
        public static int policy_title = com.example.smarthome.R.string.security_hosting_policy_title;
        // the maintenance pages (list, order form, contact chooser, order details)
        public static int maintenance_title = com.example.smarthome.R.string.security_maintenance_title;
        public static int maintenance_tab_all = com.example.smarthome.R.string.security_maintenance_tab_all;
        public static int contact_title = com.example.smarthome.R.string.security_maintenance_contacts_title;
        public static int E1 = com.example.smarthome.R.string.security_maintenance_detail_title;
        public static int K1 = com.example.smarthome.R.string.security_maintenance_submitted;
        public static int w1 = com.example.smarthome.R.string.security_maintenance_refused;
        public static int L = com.example.smarthome.R.string.security_maintenance_completed;
        public static int I1 = com.example.smarthome.R.string.security_maintenance_submitted_at;
        public static int z1 = com.example.smarthome.R.string.security_maintenance_refused_at;
        public static int y1 = com.example.smarthome.R.string.security_maintenance_handled_by;
        public static int J1 = com.example.smarthome.R.string.security_maintenance_completed_at;
        public static int G1 = com.example.smarthome.R.string.security_maintenance_repaired_by;
        public static int d0 = com.example.smarthome.R.string.security_maintenance_device;
        public static int n1 = com.example.smarthome.R.string.security_maintenance_other;
        public static int o = com.example.smarthome.R.string.security_maintenance_place;
        public static int v0 = com.example.smarthome.R.string.security_maintenance_region;
        public static int w0 = com.example.smarthome.R.string.security_maintenance_address;
        public static int O = com.example.smarthome.R.string.security_maintenance_contact;
        public static int F1 = com.example.smarthome.R.string.security_maintenance_feedback;
        public static int x1 = com.example.smarthome.R.string.security_maintenance_refusal;
        public static int maintenance_create_title = com.example.smarthome.R.string.security_maintenance_create;
        public static int maintenance_create_no_device = com.example.smarthome.R.string.security_maintenance_no_device;
        public static int maintenance_create_no_remark = com.example.smarthome.R.string.security_maintenance_no_remark;
        public static int maintenance_create_no_contact = com.example.smarthome.R.string.security_maintenance_no_contact;
        public static int maintenance_create_failed = com.example.smarthome.R.string.security_maintenance_failed;
        // hosting selection list, config row names, maintenance images
        public static int B = com.example.smarthome.R.string.security_vas_ai_cameras;
        public static int Y1 = com.example.smarthome.R.string.security_vas_cloud_cameras;
        public static int j1 = com.example.smarthome.R.string.security_hosting_location;
        public static int k1 = com.example.smarthome.R.string.security_hosting_protocol;
        public static int j0 = com.example.smarthome.R.string.security_vas_monitoring_settings;
        public static int k0 = com.example.smarthome.R.string.security_hosting_protocol;
        public static int m1 = com.example.smarthome.R.string.security_vas_monitoring_service;
        // security (vas EmergencyNotificationActivity, ServiceMessageImageActivity)
        public static int z = com.example.smarthome.R.string.security_emergency_title;
        // vas ServiceMessageListActivity
        public static int j2 = com.example.smarthome.R.string.security_service_messages_title;
        public static int g2 = com.example.smarthome.R.string.security_service_messages_empty;
        public static int h2 = com.example.smarthome.R.string.security_service_messages_error;
        public static int i2 = com.example.smarthome.R.string.security_service_messages_retry;
        // the security code pages and the account verification
        public static int k2 = com.example.smarthome.R.string.security_code_title;
        public static int V1 = com.example.smarthome.R.string.security_code_unset;
        public static int L1 = com.example.smarthome.R.string.security_code_set;
        public static int V2 = com.example.smarthome.R.string.security_verify_title;
        public static int X2 = com.example.smarthome.R.string.security_verify_code_next_title;
        public static int x2 = com.example.smarthome.R.string.security_verify_code_wrong;
        public static int y2 = com.example.smarthome.R.string.security_verify_code_resend;
        public static int g = com.example.smarthome.R.string.security_verify_sent_to_email;
        public static int f = com.example.smarthome.R.string.security_verify_sent_to_phone;
        public static int account_vertify_message_for_phone = com.example.smarthome.R.string.security_verify_message_phone;
        public static int account_vertify_message_for_email = com.example.smarthome.R.string.security_verify_message_email;
        public static int verify_code_title = com.example.smarthome.R.string.security_verify_code_title;
        public static int vas_setting_change_password = com.example.smarthome.R.string.vas_setting_change_password;
        public static int vas_setting_set_password = com.example.smarthome.R.string.vas_setting_set_password;
        public static int vas_setting_password_title = com.example.smarthome.R.string.vas_setting_password_title;
        public static int vas_setting_password_success = com.example.smarthome.R.string.vas_setting_password_success;
        // the emergency contact page
        public static int emergency_add_title = com.example.smarthome.R.string.security_emergency_add_title;
        public static int emergency_phone_cn_max_length = com.example.smarthome.R.string.security_emergency_phone_cn_max_length;
        // the emergency contact edit page
        public static int emergency_contact_edit_title = com.example.smarthome.R.string.security_emergency_contact_edit_title;
        public static int first_name_empty_tip = com.example.smarthome.R.string.security_first_name_empty_tip;
        public static int last_name_empty_tip = com.example.smarthome.R.string.security_last_name_empty_tip;
        public static int name_too_long_tip = com.example.smarthome.R.string.security_name_too_long_tip;
        public static int phone_invalid_tip = com.example.smarthome.R.string.security_phone_invalid_tip;
        public static int email_invalid_tip = com.example.smarthome.R.string.security_email_invalid_tip;
        public static int hs_connect_phone = com.example.smarthome.R.string.security_hs_connect_phone;
        public static int hs_connect_email = com.example.smarthome.R.string.security_hs_connect_email;
        public static int hs_delete_em_tips = com.example.smarthome.R.string.security_hs_delete_em_tips;
        public static int thing_confirm = com.example.smarthome.R.string.security_thing_confirm;
        public static int hs_emergency_contact_remove_notice = com.example.smarthome.R.string.security_hs_emergency_contact_remove_notice;
        public static int hs_security_first_name = com.example.smarthome.R.string.security_emergency_first_name;
        public static int hs_security_last_name = com.example.smarthome.R.string.security_emergency_last_name;
        public static int emergency_phone_max_length = com.example.smarthome.R.string.security_emergency_phone_max_length;
        public static int hs_security_enter_first_name = com.example.smarthome.R.string.security_hs_security_enter_first_name;
        public static int hs_security_enter_last_name = com.example.smarthome.R.string.security_hs_security_enter_last_name;
        public static int hs_emergency_phone_not_empty = com.example.smarthome.R.string.security_hs_emergency_phone_not_empty;
        public static int hs_emergency_email_format_error = com.example.smarthome.R.string.security_hs_emergency_email_format_error;
        public static int hs_emergency_max_input_count = com.example.smarthome.R.string.security_hs_emergency_max_input_count;
        // the value-added service settings HostingSettingActivity
        public static int o1 = com.example.smarthome.R.string.security_hosting_title;
        public static int l1 = com.example.smarthome.R.string.security_hosting_switch;
        public static int s1 = com.example.smarthome.R.string.security_hosting_none;
        public static int J = com.example.smarthome.R.string.security_hosting_off_done;
        public static int G = com.example.smarthome.R.string.security_hosting_off_title;
        public static int I = com.example.smarthome.R.string.security_hosting_off_message;
        public static int H = com.example.smarthome.R.string.security_hosting_off_confirm;
        public static int Q2 = com.example.smarthome.R.string.security_hosting_cancel;
        public static int q0 = com.example.smarthome.R.string.security_hosting_account;
        public static int r0 = com.example.smarthome.R.string.security_hosting_other;
        public static int s0 = com.example.smarthome.R.string.security_hosting_remarks;
        public static int h0 = com.example.smarthome.R.string.security_hosting_location;
        public static int n = com.example.smarthome.R.string.security_hosting_emergency;
        public static int i0 = com.example.smarthome.R.string.security_hosting_protocol;
        public static int O2 = com.example.smarthome.R.string.security_hosting_protocol;
        public static int M2 = com.example.smarthome.R.string.security_hosting_privacy;
        public static int e0 = com.example.smarthome.R.string.security_hosting_camera_bind;
        public static int m0 = com.example.smarthome.R.string.security_hosting_devices;
        public static int O1 = com.example.smarthome.R.string.security_hosting_code;
        // the monitoring service agreement AlarmPlatformServicePolicyActivity
        public static int a2 = com.example.smarthome.R.string.security_mc_policy_title;
        public static int W1 = com.example.smarthome.R.string.security_mc_password_title;
        public static int p1 = com.example.smarthome.R.string.security_mc_password_hint;
        public static int p = com.example.smarthome.R.string.security_mc_password_verified;
    /**
     * Base identifiers are uneven from the start: stringAlpha 2132017271 and stringBravo 2132017272
     * are adjacent, but stringCharlie is 2132017287 and stringDelta 2132018323. A sibling must
     * always be reached through its field.
     */
    public static int stringAlpha = 2132017271;

    public static int stringAlpha0 = 2132019934;

    /**
     * Suffix-1 values run one apart, from stringAlpha1 at 2132020058 to stringFoxtrot1 at
     * 2132020063, then stringGolf1 skips to 2132020065. No field here holds 2132020064.
     */
    public static int stringAlpha1 = 2132020058;

    public static int stringAlpha2 = 2132020245;

    public static int stringBravo = 2132017272;

    public static int stringBravo0 = 2132019936;

    public static int stringBravo1 = 2132020059;

    public static int stringBravo2 = 2132020246;

    public static int stringCharlie = 2132017287;

    public static int stringCharlie0 = 2132019943;

    public static int stringCharlie1 = 2132020060;

    public static int stringCharlie2 = 2132020248;

    public static int stringDelta = 2132018323;

    public static int stringDelta0 = 2132019944;

    public static int stringDelta1 = 2132020061;

    public static int stringDelta2 = 2132020249;

    public static int stringEcho = 2132018408;

    public static int stringEcho0 = 2132019962;

    public static int stringEcho1 = 2132020062;

    public static int stringEcho2 = 2132020252;

    public static int stringFoxtrot = 2132018438;

    public static int stringFoxtrot0 = 2132019964;

    public static int stringFoxtrot1 = 2132020063;

    public static int stringFoxtrot2 = 2132020253;

    public static int stringGolf = 2132018439;

    public static int stringGolf0 = 2132019966;

    public static int stringGolf1 = 2132020065;

    public static int stringGolf2 = 2132020254;

    /**
     * Numerically, the Group base values start above every plain base: stringGroupAlpha is
     * 2132019823, while the highest plain base, stringZulu, is 2132019812. Declaration order
     * nonetheless puts the Group block between stringGolf2 and stringHotel.
     */
    public static int stringGroupAlpha = 2132019823;

    /**
     * Suffix-0 Group values run one apart from 2132020021 to 2132020023, then stringGroupDelta0
     * jumps to 2132020027.
     */
    public static int stringGroupAlpha0 = 2132020021;

    public static int stringGroupAlpha1 = 2132020144;

    /**
     * Suffix-2 Group values stay close from stringGroupAlpha2 at 2132021958 to stringGroupKilo2 at
     * 2132021972. After that they spread widely: stringGroupLima2 is 2132022301 and stringGroupXray2
     * is 2132025504.
     */
    public static int stringGroupAlpha2 = 2132021958;

    public static int stringGroupBravo = 2132019856;

    public static int stringGroupBravo0 = 2132020022;

    public static int stringGroupBravo1 = 2132020146;

    public static int stringGroupBravo2 = 2132021959;

    public static int stringGroupCharlie = 2132019861;

    public static int stringGroupCharlie0 = 2132020023;

    public static int stringGroupCharlie1 = 2132020147;

    public static int stringGroupCharlie2 = 2132021963;

    public static int stringGroupDelta = 2132019866;

    public static int stringGroupDelta0 = 2132020027;

    public static int stringGroupDelta1 = 2132020148;

    public static int stringGroupDelta2 = 2132021964;

    public static int stringGroupEcho = 2132019869;

    public static int stringGroupEcho0 = 2132020028;

    public static int stringGroupEcho1 = 2132020153;

    public static int stringGroupEcho2 = 2132021965;

    public static int stringGroupFoxtrot = 2132019870;

    public static int stringGroupFoxtrot0 = 2132020032;

    public static int stringGroupFoxtrot1 = 2132020158;

    public static int stringGroupFoxtrot2 = 2132021966;

    public static int stringGroupGolf = 2132019872;

    public static int stringGroupGolf0 = 2132020033;

    public static int stringGroupGolf1 = 2132020159;

    public static int stringGroupGolf2 = 2132021967;

    public static int stringGroupHotel = 2132019873;

    public static int stringGroupHotel0 = 2132020035;

    public static int stringGroupHotel1 = 2132020160;

    public static int stringGroupHotel2 = 2132021968;

    public static int stringGroupIndia = 2132019874;

    public static int stringGroupIndia0 = 2132020036;

    public static int stringGroupIndia1 = 2132020161;

    public static int stringGroupIndia2 = 2132021970;

    public static int stringGroupJuliet = 2132019875;

    public static int stringGroupJuliet0 = 2132020037;

    public static int stringGroupJuliet1 = 2132020162;

    public static int stringGroupJuliet2 = 2132021971;

    public static int stringGroupKilo = 2132019876;

    public static int stringGroupKilo0 = 2132020038;

    public static int stringGroupKilo1 = 2132020163;

    public static int stringGroupKilo2 = 2132021972;

    public static int stringGroupLima = 2132019879;

    public static int stringGroupLima0 = 2132020040;

    public static int stringGroupLima1 = 2132020165;

    public static int stringGroupLima2 = 2132022301;

    public static int stringGroupMike = 2132019883;

    public static int stringGroupMike0 = 2132020041;

    public static int stringGroupMike1 = 2132020167;

    public static int stringGroupMike2 = 2132022623;

    public static int stringGroupNovember = 2132019884;

    public static int stringGroupNovember0 = 2132020042;

    public static int stringGroupNovember1 = 2132020177;

    public static int stringGroupNovember2 = 2132022810;

    public static int stringGroupOscar = 2132019889;

    public static int stringGroupOscar0 = 2132020043;

    public static int stringGroupOscar1 = 2132020179;

    public static int stringGroupOscar2 = 2132023136;

    public static int stringGroupPapa = 2132019891;

    public static int stringGroupPapa0 = 2132020044;

    public static int stringGroupPapa1 = 2132020185;

    public static int stringGroupPapa2 = 2132023822;

    public static int stringGroupQuebec = 2132019899;

    public static int stringGroupQuebec0 = 2132020045;

    public static int stringGroupQuebec1 = 2132020186;

    public static int stringGroupQuebec2 = 2132023977;

    public static int stringGroupRomeo = 2132019905;

    public static int stringGroupRomeo0 = 2132020046;

    public static int stringGroupRomeo1 = 2132020187;

    public static int stringGroupRomeo2 = 2132024017;

    public static int stringGroupSierra = 2132019918;

    public static int stringGroupSierra0 = 2132020047;

    public static int stringGroupSierra1 = 2132020189;

    public static int stringGroupSierra2 = 2132024050;

    public static int stringGroupTango = 2132019919;

    public static int stringGroupTango0 = 2132020048;

    public static int stringGroupTango1 = 2132020193;

    public static int stringGroupTango2 = 2132024102;

    public static int stringGroupUniform = 2132019920;

    public static int stringGroupUniform0 = 2132020049;

    public static int stringGroupUniform1 = 2132020195;

    public static int stringGroupUniform2 = 2132024103;

    public static int stringGroupVictor = 2132019922;

    public static int stringGroupVictor0 = 2132020050;

    public static int stringGroupVictor1 = 2132020196;

    public static int stringGroupVictor2 = 2132024522;

    public static int stringGroupWhiskey = 2132019923;

    public static int stringGroupWhiskey0 = 2132020051;

    public static int stringGroupWhiskey1 = 2132020217;

    public static int stringGroupWhiskey2 = 2132025047;

    public static int stringGroupXray = 2132019924;

    public static int stringGroupXray0 = 2132020052;

    public static int stringGroupXray1 = 2132020224;

    public static int stringGroupXray2 = 2132025504;

    public static int stringGroupYankee = 2132019925;

    public static int stringGroupYankee0 = 2132020053;

    /**
     * stringGroupYankee and stringGroupZulu have only three fields each, ending at suffix 1, while
     * the Group families before them end at suffix 2. stringGroupYankee2 and stringGroupZulu2
     * therefore do not exist, and referencing them fails to compile.
     */
    public static int stringGroupYankee1 = 2132020230;

    public static int stringGroupZulu = 2132019926;

    public static int stringGroupZulu0 = 2132020054;

    public static int stringGroupZulu1 = 2132020243;

    public static int stringHotel = 2132018541;

    public static int stringHotel0 = 2132019970;

    public static int stringHotel1 = 2132020066;

    public static int stringHotel2 = 2132020255;

    public static int stringIndia = 2132019006;

    public static int stringIndia0 = 2132019971;

    public static int stringIndia1 = 2132020068;

    public static int stringIndia2 = 2132020256;

    public static int stringJuliet = 2132019008;

    public static int stringJuliet0 = 2132019977;

    public static int stringJuliet1 = 2132020080;

    public static int stringJuliet2 = 2132020258;

    public static int stringKilo = 2132019009;

    public static int stringKilo0 = 2132019978;

    public static int stringKilo1 = 2132020081;

    public static int stringKilo2 = 2132020264;

    public static int stringLima = 2132019208;

    public static int stringLima0 = 2132019979;

    public static int stringLima1 = 2132020105;

    public static int stringLima2 = 2132020294;

    public static int stringMike = 2132019489;

    public static int stringMike0 = 2132019981;

    public static int stringMike1 = 2132020106;

    public static int stringMike2 = 2132020295;

    public static int stringNovember = 2132019647;

    public static int stringNovember0 = 2132019983;

    public static int stringNovember1 = 2132020110;

    public static int stringNovember2 = 2132020296;

    public static int stringOscar = 2132019652;

    public static int stringOscar0 = 2132019984;

    public static int stringOscar1 = 2132020113;

    public static int stringOscar2 = 2132020297;

    public static int stringPapa = 2132019702;

    public static int stringPapa0 = 2132019985;

    public static int stringPapa1 = 2132020114;

    public static int stringPapa2 = 2132020323;

    public static int stringQuebec = 2132019763;

    public static int stringQuebec0 = 2132019987;

    public static int stringQuebec1 = 2132020116;

    public static int stringQuebec2 = 2132020327;

    public static int stringRomeo = 2132019769;

    public static int stringRomeo0 = 2132019993;

    public static int stringRomeo1 = 2132020117;

    public static int stringRomeo2 = 2132020328;

    public static int stringSierra = 2132019781;

    public static int stringSierra0 = 2132019995;

    public static int stringSierra1 = 2132020119;

    public static int stringSierra2 = 2132020329;

    public static int stringTango = 2132019783;

    public static int stringTango0 = 2132019996;

    public static int stringTango1 = 2132020120;

    public static int stringTango2 = 2132020331;

    public static int stringUniform = 2132019786;

    public static int stringUniform0 = 2132020005;

    public static int stringUniform1 = 2132020122;

    public static int stringUniform2 = 2132020333;

    public static int stringVictor = 2132019787;

    public static int stringVictor0 = 2132020008;

    public static int stringVictor1 = 2132020129;

    public static int stringVictor2 = 2132020334;

    public static int stringWhiskey = 2132019788;

    public static int stringWhiskey0 = 2132020012;

    public static int stringWhiskey1 = 2132020136;

    /**
     * Plain suffix-2 values stay between stringAlpha2 at 2132020245 and stringVictor2 at 2132020334,
     * then stringWhiskey2 jumps to 2132021750. stringZulu2 ends at 2132021957, one below
     * stringGroupAlpha2.
     */
    public static int stringWhiskey2 = 2132021750;

    public static int stringXray = 2132019789;

    public static int stringXray0 = 2132020014;

    public static int stringXray1 = 2132020137;

    public static int stringXray2 = 2132021778;

    public static int stringYankee = 2132019790;

    public static int stringYankee0 = 2132020018;

    public static int stringYankee1 = 2132020138;

    public static int stringYankee2 = 2132021784;

    public static int stringZulu = 2132019812;

    public static int stringZulu0 = 2132020020;

    public static int stringZulu1 = 2132020139;

    public static int stringZulu2 = 2132021957;

    /**
     * Private, so the class is only a holder of static identifiers and no instance is ever created
     * from outside.
     */
    private string() {}
        // the dealer code pages
        public static int l2 = com.example.smarthome.R.string.security_dealer_code_change;
        public static int d2 = com.example.smarthome.R.string.security_dealer_code_changed;
        public static int o2 = com.example.smarthome.R.string.security_dealer_code_give_up;
        public static int m2 = com.example.smarthome.R.string.security_dealer_code_leave;
        public static int n2 = com.example.smarthome.R.string.security_dealer_code_stay;
        public static int r = com.example.smarthome.R.string.security_dealer_code_invalid;
        public static int c2 = com.example.smarthome.R.string.security_dealer_code_bound;
        public static int home_hosting_service_desc = com.example.smarthome.R.string.security_dealer_hosting_desc;
        public static int hs_update_service_code = com.example.smarthome.R.string.security_dealer_update_service_code;
        public static int unbind_dealer_code_confirm = com.example.smarthome.R.string.security_dealer_unbind;
        public static int unbind_dealer_code_title = com.example.smarthome.R.string.security_dealer_unbind_title;
        public static int unbind_dealer_code_success = com.example.smarthome.R.string.security_dealer_unbound;
        public static int cancel = com.example.smarthome.R.string.security_cancel;
        public static int dealer_code_title = com.example.smarthome.R.string.security_dealer_code_title;
    }

    /*
     * Holds two int style resource identifiers for theme and style lookups through Android resources.
     */
    public static final class style {
    public static int styleAlpha = 2132084254;

    public static int styleBravo = 2132084256;

    private style() {}
    }

    /*
     * Pairs attribute-identifier arrays with index constants so code can read custom view attributes.
     * An array such as attrSetAlpha is passed to obtainStyledAttributes, and each
     * attrSetAlpha_attributeN value is the position, in the returned TypedArray, of the attribute held
     * in that same array slot.
     */
    public static final class styleable {
    /**
     * Has no initializer, so Java sets it to 0, the first slot. By the same scheme,
     * attrSetAlpha_attribute3 = 2 reads the entry holding 2130969810.
     */
    public static int attrSetAlpha_attribute1;

    public static int attrSetAlpha_attribute10 = 9;

    public static int attrSetAlpha_attribute2 = 1;

    public static int attrSetAlpha_attribute3 = 2;

    public static int attrSetAlpha_attribute4 = 3;

    public static int attrSetAlpha_attribute5 = 4;

    public static int attrSetAlpha_attribute6 = 5;

    public static int attrSetAlpha_attribute7 = 6;

    public static int attrSetAlpha_attribute8 = 7;

    public static int attrSetAlpha_attribute9 = 8;

    public static int attrSetLima_attribute103;

    public static int attrSetLima_attribute104 = 1;

    public static int attrSetOscar_attribute125;

    public static int attrSetOscar_attribute126 = 1;

    public static int attrSetOscar_attribute127 = 2;

    public static int attrSetOscar_attribute128 = 3;

    public static int attrSetOscar_attribute129 = 4;

    public static int attrSetOscar_attribute130 = 5;

    public static int attrSetOscar_attribute131 = 6;

    public static int attrSetOscar_attribute132 = 7;

    public static int attrSetOscar_attribute133 = 8;

    public static int attrSetOscar_attribute134 = 9;

    /**
     * Indices and array order must stay in step: ten entries give indices 0 to 9. Reordering entries
     * without changing the constants makes each index read a different attribute.
     */
    public static int[] attrSetAlpha = new int[] {
      2130969543,
      2130969544,
      2130969810,
      2130969815,
      2130969820,
      2130970137,
      2130970515,
      2130970673,
      2130970676,
      2130971165
    };

    public static int[] attrSetLima = new int[] {
      2130971166,
      2130971167
    };

    public static int[] attrSetOscar = new int[] {
      2130969721,
      2130969722,
      2130969723,
      2130969725,
      2130969727,
      2130969728,
      2130969729,
      2130969730,
      2130969731,
      2130969732
    };

    private styleable() {}
    }

}
