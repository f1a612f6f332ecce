package com.calverex.smart.family.main.view;

/**
 * Resource ids of this package, by type (the first commit's R$type classes, as nested classes).
 */
public final class R {
  private R() {
  }

  /**
   * Holds no fields; the private constructor only blocks creating instances.
   */
  public static final class attr {

    private attr() {
    }
  }

  /**
   * These fields are static but not final, so Java rejects them as switch case labels.
   */
  public static final class bool {
    public static int support_home_role = com.example.smarthome.R.bool.family_support_home_role;

    public static int attrSetAlpha = 2131034145;

    public static int CameraCloudModeBase = 2131034170;

    public static int attrSetCharlie = 2131034333;

    public static int attrSetDelta = 2131034467;

    private bool() {
    }
  }

  /**
   * Non-final statics can be reassigned, and every later reader would see the new value.
   */
  public static final class color {
    public static int family_room_item_background = com.example.smarthome.R.color.family_room_item_background;

    public static int attrSetAlpha = 2131100227;

    public static int CameraCloudModeBase = 2131100240;

    public static int attrSetCharlie = 2131100241;

    public static int attrSetDelta = 2131100249;

    public static int attrSetEcho = 2131100252;

    public static int attrSetFoxtrot = 2131102131;

    public static int f = com.example.smarthome.R.color.family_divider_color;

    public static int a = com.example.smarthome.R.color.family_menu_disabled;

    public static int d = com.example.smarthome.R.color.family_menu_enabled;

    public static int N = com.example.smarthome.R.color.family_text_secondary;

    public static int c = com.example.smarthome.R.color.family_text_primary;

    public static int e = com.example.smarthome.R.color.family_text_warning;

    private color() {
    }
  }

  /**
   * This is an empty holder, and the private constructor prevents anyone from creating an instance.
   */
  public static final class dimen {

    private dimen() {
    }
  }

  /**
   * Each field is a mutable static int that code reads at run time rather than a compiled-in
   * constant. It cannot appear as a switch case label, so compare values with if/else. The numbers
   * are not contiguous: 2131232473 is followed by 2131232475. Never derive one value from another by
   * adding an offset, and look each one up by its name.
   */
  public static final class drawable {
    public static int choose_room_bg = 2131232109;

    public static int edittext_inputtext_bg = 2131232338;

    public static int family_add_green = 2131232440;

    public static int family_add_icon = 2131232441;

    public static int family_add_red = 2131232442;

    public static int family_arrow = 2131232443;

    public static int family_bg_all_rounded = 2131232444;

    public static int family_bg_bottom_rounded = 2131232445;

    public static int family_bg_drag = 2131232446;

    public static int family_bg_retry_shape = 2131232447;

    public static int family_bg_top_rounded = 2131232448;

    public static int family_drag = 2131232449;

    public static int family_filter_gray_circle_bg = 2131232450;

    public static int family_guide_logo = 2131232451;

    public static int family_initialize_error = 2131232452;

    public static int family_invitation_code_input_bg = 2131232453;

    public static int family_invite_code_confirm_highlight = 2131232454;

    public static int family_invite_code_confirm_selector = 2131232455;

    public static int family_list_empty = 2131232456;

    public static int family_load_error = 2131232457;

    public static int family_member_item_select_bg = 2131232458;

    public static int family_mist_icon_qt = 2131232459;

    public static int family_pms_manager_edit_shape = 2131232460;

    public static int family_remove = 2131232461;

    public static int family_role_selected = 2131232462;

    public static int family_role_unselected = 2131232463;

    public static int family_room_bg_bottom = 2131232464;

    public static int family_room_bg_single = 2131232465;

    public static int family_room_bg_top = 2131232466;

    public static int family_scene_manual_empty = 2131232467;

    public static int family_scene_selected = 2131232468;

    public static int family_scene_shape_default_bg = 2131232469;

    public static int family_scene_smart_empty = 2131232470;

    public static int family_scene_unselected = 2131232471;

    public static int family_selector_normal = 2131232472;

    public static int family_selector_recommend_room = 2131232473;

    /**
     * The gap before this value shows that neighbouring names need not hold neighbouring numbers.
     * Keep this in mind before relying on any ordering between fields.
     */
    public static int family_shape_bg_radius = 2131232475;

    public static int family_shape_primary_color_circle = 2131232476;

    public static int family_sort = 2131232477;

    public static int family_switch_off = 2131232478;

    public static int family_switch_off_disabled = 2131232479;

    public static int family_switch_on = 2131232480;

    public static int family_switch_on_disabled = 2131232481;

    public static int family_tick_icon = 2131232482;

    public static int homeadv_add_room_choose_tag_item_bg = 2131232613;

    public static int homeadv_add_room_unchoose_tag_item_bg = 2131232614;

    /**
     * The _d and _h suffixes are kept exactly as written. Only the numbers tell these two fields
     * apart.
     */
    public static int ic_family_invite_code_confirm_d = 2131232786;

    public static int ic_family_invite_code_confirm_h = 2131232787;

    public static int ic_family_join_icon = 2131232788;

    public static int icon_action_filter = 2131232910;

    public static int icon_move_top = 2131233010;

    public static int icon_room_add = 2131233035;

    public static int icon_room_delete = 2131233036;

    public static int icon_room_drag = 2131233037;

    public static int icon_room_edit = 2131233038;

    public static int icon_room_item_add = 2131233039;

    public static int icon_roomtag_choice = 2131233041;

    public static int icon_sort_rooms_with_tags = 2131233050;

    public static int item_add_circle_add = 2131233107;

    public static int item_add_circle_delete = 2131233108;

    public static int item_card_bg = 2131233113;

    public static int personal_user_icon_default = 2131234008;

    public static int shape_add_entry_scene_bg = 2131234417;

    public static int smart_space = 2131234469;

    public static int smb_space = 2131234472;

    public static int thing_list_empty = 2131234679;

    public static int family_share_way = com.example.smarthome.R.drawable.family_share_way;

    private drawable() {
    }
  }

  /**
   * Declaration order does not match value order. For example, attrGroupAlpha is 2131363584 and the
   * next field, attrGroupAlpha0, is 2131365380. Nothing here depends on position, so reordering
   * fields changes nothing. Several names also appear in R.string with unrelated numbers.
   * resultChannel is 2131365381 here but 2132019202 there, so always qualify a name with its class.
   * Because the fields are not final, they cannot be used as switch case labels.
   */
  public static final class id {
    public static int V0 = com.example.smarthome.R.id.family_room_scene_list;

    public static int x1 = com.example.smarthome.R.id.family_room_scene_hint;

    public static int Y0 = com.example.smarthome.R.id.family_room_scene_empty;

    public static int M = com.example.smarthome.R.id.family_room_scene_icon;

    public static int N2 = com.example.smarthome.R.id.family_room_scene_name;

    public static int W = com.example.smarthome.R.id.family_room_scene_add;

    public static int toolbar = com.example.smarthome.R.id.family_choose_room_toolbar;

    public static int header_layout = com.example.smarthome.R.id.family_choose_room_empty;

    public static int recycler_view = com.example.smarthome.R.id.family_choose_room_list;

    public static int layout_container = com.example.smarthome.R.id.family_choose_room_container;

    public static int A1 = com.example.smarthome.R.id.family_room_tag_sort;

    public static int J0 = com.example.smarthome.R.id.family_room_tag_list;

    public static int K = com.example.smarthome.R.id.family_room_tag_list_page;

    public static int O0 = com.example.smarthome.R.id.family_room_tag_nav_host;

    public static int action_room_tag_edit = com.example.smarthome.R.id.family_room_tag_to_rooms;

    public static int c = com.example.smarthome.R.id.family_room_tag_to_tag;

    public static int d = com.example.smarthome.R.id.family_room_tag_to_sort;

    public static int t1 = com.example.smarthome.R.id.family_room_tag_toolbar;

    public static int u1 = com.example.smarthome.R.id.family_room_tag_list_frame;

    public static int N0 = com.example.smarthome.R.id.family_room_nav_host;

    public static int J = com.example.smarthome.R.id.family_room_setting_page;

    public static int e = com.example.smarthome.R.id.family_room_setting_to_tag;

    public static int f = com.example.smarthome.R.id.family_room_setting_to_devices;

    public static int z = com.example.smarthome.R.id.family_content_bg_input_text;

    public static int tvTitle = com.example.smarthome.R.id.tvTitle;

    public static int sdvDev = com.example.smarthome.R.id.sdvDev;

    public static int sdvScene = com.example.smarthome.R.id.sdvScene;

    public static int cardScene = com.example.smarthome.R.id.cardScene;

    public static int checkbox = com.example.smarthome.R.id.checkbox;

    public static int tv_title = com.example.smarthome.R.id.tv_title;

    public static int tv_subtitle = com.example.smarthome.R.id.tv_subtitle;

    public static int iv_arrow = com.example.smarthome.R.id.iv_arrow;

    public static int tv_edit = com.example.smarthome.R.id.tv_edit;

    public static int sbtn = com.example.smarthome.R.id.sbtn;

    public static int aiv = com.example.smarthome.R.id.aiv;

    public static int toolbar_back = com.example.smarthome.R.id.toolbar_back;

    public static int rl_room_empty = com.example.smarthome.R.id.rl_room_empty;

    public static int rv_room_devices = com.example.smarthome.R.id.rv_room_devices;

    public static int T1 = com.example.smarthome.R.id.family_tv_room_hint;

    public static int s1 = com.example.smarthome.R.id.family_rv_room_manage;

    public static int a2 = com.example.smarthome.R.id.family_add_member_country;

    public static int V1 = com.example.smarthome.R.id.family_add_member_role;

    public static int n0 = com.example.smarthome.R.id.family_add_member_avatar;

    public static int m0 = com.example.smarthome.R.id.family_add_member_arrow;

    public static int x2 = com.example.smarthome.R.id.family_add_member_first;

    public static int y2 = com.example.smarthome.R.id.family_add_member_second;

    public static int e1 = com.example.smarthome.R.id.family_add_member_overlay;

    public static int B = com.example.smarthome.R.id.family_add_member_account;

    public static int f1 = com.example.smarthome.R.id.family_add_member_role_clear;

    public static int g1 = com.example.smarthome.R.id.family_add_member_role_hint;

    public static int y = com.example.smarthome.R.id.family_add_member_nickname;

    public static int et_invite_code = com.example.smarthome.R.id.et_invite_code;

    public static int btn_join_submit = com.example.smarthome.R.id.btn_join_submit;

    public static int attrGroupAlpha = 2131363584;

    public static int attrGroupAlpha0 = 2131365380;

    public static int attrGroupAlpha1 = 2131367575;

    public static int attrGroupAlpha2 = 2131368409;

    public static int attrGroupBravo = 2131363590;

    /**
     * R.string has a field with this same name but the value 2132019202. Passing one where the other
     * is expected resolves to a different entry.
     */
    public static int resultChannel = 2131365381;

    public static int attrGroupBravo1 = 2131367581;

    public static int attrGroupBravo2 = 2131368417;

    public static int attrGroupCharlie = 2131363597;

    public static int attrGroupCharlie0 = 2131365382;

    public static int attrGroupCharlie1 = 2131367611;

    public static int attrGroupCharlie2 = 2131368427;

    public static int attrGroupDelta = 2131363668;

    public static int attrGroupDelta0 = 2131365383;

    public static int attrGroupDelta1 = 2131367613;

    public static int attrGroupDelta2 = 2131368429;

    public static int attrGroupEcho = 2131363669;

    public static int attrGroupEcho0 = 2131365384;

    public static int attrGroupEcho1 = 2131367633;

    public static int attrGroupEcho2 = 2131368432;

    public static int attrGroupFoxtrot = 2131363670;

    public static int attrGroupFoxtrot0 = 2131365385;

    public static int attrGroupFoxtrot1 = 2131367634;

    public static int attrGroupFoxtrot2 = 2131368433;

    public static int attrGroupGolf = 2131363672;

    public static int attrGroupGolf0 = 2131365479;

    public static int attrGroupGolf1 = 2131367636;

    public static int attrGroupGolf2 = 2131368434;

    public static int attrGroupHotel = 2131363673;

    public static int attrGroupHotel0 = 2131365480;

    public static int attrGroupHotel1 = 2131367638;

    public static int attrGroupHotel2 = 2131368435;

    public static int attrGroupIndia = 2131363675;

    public static int attrGroupIndia0 = 2131365481;

    public static int attrGroupIndia1 = 2131367640;

    public static int attrGroupIndia2 = 2131368436;

    public static int attrGroupJuliet = 2131363838;

    public static int attrGroupJuliet0 = 2131365487;

    public static int attrGroupJuliet1 = 2131367641;

    public static int attrGroupJuliet2 = 2131368437;

    public static int attrGroupKilo = 2131363841;

    public static int attrGroupKilo0 = 2131365735;

    public static int attrGroupKilo1 = 2131367642;

    public static int attrGroupKilo2 = 2131368439;

    public static int attrGroupLima = 2131363955;

    /**
     * This name is shared with R.string, where it is 2132019216. Pick the holder class on purpose.
     */
    public static int conditionTypes = 2131365736;

    public static int attrGroupLima1 = 2131367652;

    public static int attrGroupLima2 = 2131368440;

    public static int attrGroupMike = 2131364081;

    /**
     * This name is shared with R.string, where it is 2132019217.
     */
    public static int sceneNames = 2131366026;

    public static int attrGroupMike1 = 2131367665;

    public static int attrGroupMike2 = 2131368441;

    public static int attrGroupNovember = 2131364136;

    public static int attrGroupNovember0 = 2131366035;

    public static int attrGroupNovember1 = 2131367666;

    public static int attrGroupNovember2 = 2131368456;

    public static int attrGroupOscar = 2131364181;

    public static int attrGroupOscar0 = 2131366037;

    public static int attrGroupOscar1 = 2131367674;

    public static int attrGroupOscar2 = 2131368485;

    public static int attrGroupPapa = 2131364183;

    public static int attrGroupPapa0 = 2131366084;

    public static int attrGroupPapa1 = 2131367706;

    public static int attrGroupPapa2 = 2131368520;

    public static int attrGroupQuebec = 2131364184;

    public static int attrGroupQuebec0 = 2131366462;

    public static int attrGroupQuebec1 = 2131367708;

    public static int attrGroupQuebec2 = 2131368521;

    public static int attrGroupRomeo = 2131364185;

    public static int attrGroupRomeo0 = 2131366463;

    public static int attrGroupRomeo1 = 2131367710;

    public static int attrGroupRomeo2 = 2131368574;

    public static int attrGroupSierra = 2131364186;

    public static int attrGroupSierra0 = 2131366464;

    public static int attrGroupSierra1 = 2131367712;

    public static int attrGroupSierra2 = 2131368577;

    public static int attrGroupTango = 2131364188;

    public static int attrGroupTango0 = 2131366465;

    public static int attrGroupTango1 = 2131367714;

    public static int attrGroupTango2 = 2131368630;

    public static int attrGroupUniform = 2131364199;

    public static int attrGroupUniform0 = 2131366468;

    public static int attrGroupUniform1 = 2131367715;

    public static int attrGroupVictor = 2131364513;

    public static int lastValidSceneResult = 2131366470;

    public static int attrGroupVictor1 = 2131367719;

    public static int attrGroupWhiskey = 2131364520;

    public static int selectedActionsState = 2131366471;

    public static int attrGroupWhiskey1 = 2131367722;

    public static int attrGroupXray = 2131364533;

    public static int canSave = 2131366508;

    public static int attrGroupXray1 = 2131367751;

    public static int attrGroupYankee = 2131364537;

    public static int attrGroupYankee0 = 2131366571;

    public static int attrGroupYankee1 = 2131367788;

    public static int attrGroupZulu = 2131364543;

    public static int attrGroupZulu0 = 2131366583;

    public static int attrGroupZulu1 = 2131367862;

    /**
     * This is a different number from R.layout.attrSetAlpha, which is 2131558551, and from
     * R.string.attrSetAlpha, which is 2132017231. Identical names across holder classes never imply
     * identical values.
     */
    public static int attrSetAlpha = 2131361856;

    public static int attrBankAlpha = 2131364585;

    public static int attrPoolAlpha = 2131366635;

    public static int attrSetAlpha2 = 2131367865;

    public static int CameraCloudModeBase = 2131361869;

    public static int attrBankBravo = 2131364595;

    public static int attrPoolBravo = 2131366653;

    public static int attrSetBravo2 = 2131367904;

    public static int attrSetCharlie = 2131361932;

    public static int attrBankCharlie = 2131364630;

    public static int attrPoolCharlie = 2131366661;

    public static int attrSetCharlie2 = 2131367909;

    public static int attrSetDelta = 2131361933;

    public static int attrBankDelta = 2131364655;

    public static int attrPoolDelta = 2131366662;

    public static int attrSetDelta2 = 2131367916;

    public static int attrSetEcho = 2131361934;

    public static int attrBankEcho = 2131364670;

    public static int attrPoolEcho = 2131366691;

    public static int attrSetEcho2 = 2131367928;

    public static int attrSetFoxtrot = 2131361935;

    public static int attrBankFoxtrot = 2131364672;

    public static int attrPoolFoxtrot = 2131366692;

    public static int attrSetFoxtrot2 = 2131367969;

    public static int attrSetGolf = 2131361936;

    public static int attrBankGolf = 2131364678;

    public static int attrPoolGolf = 2131366693;

    public static int attrSetGolf2 = 2131367979;

    public static int attrSetHotel = 2131362010;

    public static int attrBankHotel = 2131364688;

    public static int attrPoolHotel = 2131366740;

    public static int attrSetHotel2 = 2131368027;

    public static int attrSetIndia = 2131362011;

    public static int attrBankIndia = 2131364709;

    public static int attrPoolIndia = 2131366742;

    public static int attrSetIndia2 = 2131368028;

    public static int attrSetJuliet = 2131362012;

    public static int attrBankJuliet = 2131364743;

    public static int attrPoolJuliet = 2131366770;

    public static int attrSetJuliet2 = 2131368029;

    public static int attrSetKilo = 2131362013;

    public static int attrBankKilo = 2131364750;

    public static int attrPoolKilo = 2131366771;

    public static int attrSetKilo2 = 2131368031;

    public static int attrSetLima = 2131362014;

    public static int attrBankLima = 2131364805;

    public static int attrPoolLima = 2131366884;

    public static int attrSetLima2 = 2131368050;

    public static int attrSetMike = 2131362015;

    public static int attrBankMike = 2131364836;

    public static int attrPoolMike = 2131366918;

    public static int attrSetMike2 = 2131368109;

    public static int attrSetNovember = 2131362016;

    public static int attrBankNovember = 2131364837;

    public static int attrPoolNovember = 2131366981;

    public static int attrSetNovember2 = 2131368110;

    public static int attrSetOscar = 2131362017;

    public static int attrBankOscar = 2131364868;

    public static int attrPoolOscar = 2131366983;

    public static int attrSetOscar2 = 2131368121;

    public static int attrSetPapa = 2131362019;

    public static int attrBankPapa = 2131364881;

    public static int attrPoolPapa = 2131367025;

    /**
     * This field keeps its own name within the run of attrSet entries. R.string has the same name
     * with the value 2132025126.
     */
    public static int SpaceAbility = 2131368133;

    public static int attrSetQuebec = 2131362957;

    public static int attrBankQuebec = 2131364924;

    public static int attrPoolQuebec = 2131367028;

    public static int attrSetQuebec2 = 2131368151;

    public static int attrSetRomeo = 2131363048;

    public static int attrBankRomeo = 2131364928;

    public static int diffEvents = 2131367220;

    public static int attrSetRomeo2 = 2131368170;

    public static int attrSetSierra = 2131363050;

    public static int attrBankSierra = 2131364974;

    public static int eventChannel = 2131367221;

    public static int attrSetSierra2 = 2131368171;

    public static int attrSetTango = 2131363226;

    public static int attrBankTango = 2131365023;

    public static int eventFlow = 2131367490;

    public static int attrSetTango2 = 2131368184;

    public static int attrSetUniform = 2131363432;

    public static int attrBankUniform = 2131365024;

    public static int hasPendingChanges = 2131367491;

    public static int attrSetUniform2 = 2131368185;

    public static int attrSetVictor = 2131363433;

    public static int attrBankVictor = 2131365120;

    public static int editingScene = 2131367534;

    public static int attrSetVictor2 = 2131368186;

    public static int attrSetWhiskey = 2131363501;

    public static int attrBankWhiskey = 2131365246;

    /**
     * This is a plain static field. The name does not make it a Kotlin companion object, and it
     * holds 2131367539 like any other entry.
     */
    public static int companion = 2131367539;

    public static int attrSetWhiskey2 = 2131368189;

    public static int attrSetXray = 2131363569;

    public static int attrBankXray = 2131365320;

    public static int attrSetXray1 = 2131367560;

    public static int attrSetXray2 = 2131368336;

    public static int attrSetYankee = 2131363572;

    public static int attrBankYankee = 2131365377;

    public static int attrSetYankee1 = 2131367561;

    public static int attrSetYankee2 = 2131368338;

    public static int attrSetZulu = 2131363581;

    public static int attrBankZulu = 2131365379;

    public static int attrSetZulu1 = 2131367562;

    public static int attrSetZulu2 = 2131368347;

    /**
     * The private constructor keeps this a pure holder of values.
     */

    public static int r1 = com.example.smarthome.R.id.family_rv_list;

    public static int P1 = com.example.smarthome.R.id.family_tv_hint;

    public static int h2 = com.example.smarthome.R.id.family_tv_name;

    public static int s0 = com.example.smarthome.R.id.family_iv_icon;

    public static int r0 = com.example.smarthome.R.id.family_iv_mode;

    public static int h1 = com.example.smarthome.R.id.family_drag_handle;

    public static int I = com.example.smarthome.R.id.family_tv_status;

    public static int Q1 = com.example.smarthome.R.id.family_tv_add;

    public static int o2 = com.example.smarthome.R.id.family_tv_join;

    public static int m1 = com.example.smarthome.R.id.family_rv_rooms;

    public static int Y1 = com.example.smarthome.R.id.toolbar_cancel;

    public static int U0 = com.example.smarthome.R.id.family_rv_setting;

    public static int h0 = com.example.smarthome.R.id.family_iv_member_avatar;

    public static int L0 = com.example.smarthome.R.id.family_tv_member_name;

    public static int K0 = com.example.smarthome.R.id.family_tv_member_status;

    public static int W1 = com.example.smarthome.R.id.family_tv_member_role;

    public static int X = com.example.smarthome.R.id.family_iv_member_arrow;

    public static int a1 = com.example.smarthome.R.id.family_member_row_content;

    public static int n = com.example.smarthome.R.id.family_item_name;

    public static int p = com.example.smarthome.R.id.family_item_rooms;

    public static int m = com.example.smarthome.R.id.family_item_location;

    public static int k = com.example.smarthome.R.id.family_item_share;

    public static int l = com.example.smarthome.R.id.family_item_management;

    public static int o = com.example.smarthome.R.id.family_item_map;

    public static int t2 = com.example.smarthome.R.id.family_tv_header_title;

    public static int p2 = com.example.smarthome.R.id.family_tv_footer_label;

    public static int R1 = com.example.smarthome.R.id.family_tv_footer_action;

    public static int i1 = com.example.smarthome.R.id.family_footer_container;

    public static int v = com.example.smarthome.R.id.family_footer_separator;

    public static int D2 = com.example.smarthome.R.id.family_tv_room_name;

    public static int a0 = com.example.smarthome.R.id.family_iv_room_check;

    public static int v1 = com.example.smarthome.R.id.family_tv_section_header;

    public static int A = com.example.smarthome.R.id.family_et_home_name;

    public static int M0 = com.example.smarthome.R.id.family_map_frame;

    public static int q2 = com.example.smarthome.R.id.family_tv_location_text;

    public static int j0 = com.example.smarthome.R.id.family_iv_map;

    public static int E = com.example.smarthome.R.id.family_map_entrance;

    public static int D = com.example.smarthome.R.id.family_location_entrance;

    public static int u = com.example.smarthome.R.id.family_room_divider;

    public static int S1 = com.example.smarthome.R.id.family_tv_add_room;

    public static int C = com.example.smarthome.R.id.family_et_update_name;

    public static int z2 = com.example.smarthome.R.id.family_tv_update_title;

    public static int I2 = com.example.smarthome.R.id.family_tv_recommend_name;

    public static int R2 = com.example.smarthome.R.id.family_tv_role_subtitle;

    public static int T2 = com.example.smarthome.R.id.family_tv_role_title;

    public static int g0 = com.example.smarthome.R.id.family_iv_role_check;

    public static int l2 = com.example.smarthome.R.id.family_tv_role_extra;

    public static int rv_share_way = com.example.smarthome.R.id.family_rv_share_way;

    public static int tv_role_setting = com.example.smarthome.R.id.family_tv_role_setting;

    public static int family_iv_share_way = com.example.smarthome.R.id.family_iv_share_way;

    public static int family_tv_share_way = com.example.smarthome.R.id.family_tv_share_way;

    public static int c2 = com.example.smarthome.R.id.family_tv_room_count;

    public static int o0 = com.example.smarthome.R.id.family_iv_room_delete;

    public static int l1 = com.example.smarthome.R.id.family_member_setting_list;

    public static int c1 = com.example.smarthome.R.id.family_member_name_row;

    public static int b1 = com.example.smarthome.R.id.family_member_role_row;

    public static int d1 = com.example.smarthome.R.id.family_member_account_row;

    public static int v2 = com.example.smarthome.R.id.family_member_name;

    public static int u2 = com.example.smarthome.R.id.family_member_account;

    public static int w2 = com.example.smarthome.R.id.family_member_role;

    public static int O2 = com.example.smarthome.R.id.family_member_devices;

    public static int l0 = com.example.smarthome.R.id.family_member_name_arrow;

    public static int V = com.example.smarthome.R.id.family_member_account_arrow;

    public static int p0 = com.example.smarthome.R.id.family_member_role_arrow;

    public static int c0 = com.example.smarthome.R.id.family_member_device_icon;

    public static int d2 = com.example.smarthome.R.id.family_member_device_name;

    public static int e2 = com.example.smarthome.R.id.family_member_device_relation;

    public static int w0 = com.example.smarthome.R.id.family_member_invite_container;

    public static int m2 = com.example.smarthome.R.id.family_member_invite;

    public static int n2 = com.example.smarthome.R.id.family_member_cancel_invite;

    public static int A2 = com.example.smarthome.R.id.family_member_remove;

    public static int Z1 = com.example.smarthome.R.id.family_link_country;

    public static int x = com.example.smarthome.R.id.family_link_account;

    public static int x0 = com.example.smarthome.R.id.family_link_role_row;

    public static int C2 = com.example.smarthome.R.id.family_link_role;

    public static int tv_remove_hint = com.example.smarthome.R.id.tv_remove_hint;

    public static int iv_remove_icon = com.example.smarthome.R.id.iv_remove_icon;

    public static int iv_empty_icon = com.example.smarthome.R.id.iv_empty_icon;

    public static int tv_empty_title = com.example.smarthome.R.id.tv_empty_title;

    public static int tv_empty_action = com.example.smarthome.R.id.tv_empty_action;

    public static int G = com.example.smarthome.R.id.family_guide_text;

    public static int F = com.example.smarthome.R.id.family_guide_create;

    public static int H = com.example.smarthome.R.id.family_guide_skip;

    private id() {
    }
  }

  /**
   * Declaration order runs from Zulu to Alpha, yet the values rise. attrGroupZulu is 2131559532 and
   * attrGroupAlpha is 2131559608. Do not infer one field's value from its position or from a
   * neighbour.
   */
  public static final class layout {
    public static int z = com.example.smarthome.R.layout.family_item_row;

    public static int d = com.example.smarthome.R.layout.family_room_scene_activity;

    public static int m0 = com.example.smarthome.R.layout.family_room_scene_header;

    public static int j0 = com.example.smarthome.R.layout.family_room_scene_in_item;

    public static int l0 = com.example.smarthome.R.layout.family_room_scene_footer;

    public static int k0 = com.example.smarthome.R.layout.family_room_scene_out_item;

    public static int toolbar_recycler_layout = com.example.smarthome.R.layout.family_choose_room;

    public static int Z = com.example.smarthome.R.layout.family_room_tag_list;

    public static int b = com.example.smarthome.R.layout.family_room_tag_activity;

    public static int a = com.example.smarthome.R.layout.family_room_setting_activity;

    public static int h0 = com.example.smarthome.R.layout.family_content_bg_input;

    public static int item_action_cell = com.example.smarthome.R.layout.family_pms_action_cell;

    public static int w = com.example.smarthome.R.layout.family_pms_switch_item;

    public static int A = com.example.smarthome.R.layout.family_pms_arrow_item;

    public static int activity_room_device_setting = com.example.smarthome.R.layout.activity_room_device_setting;

    public static int t = com.example.smarthome.R.layout.family_activity_room_manage;

    public static int h = com.example.smarthome.R.layout.family_add_member;

    public static int activity_join_family = com.example.smarthome.R.layout.activity_join_family;

    public static int attrGroupZulu = 2131559532;

    public static int attrGroupYankee = 2131559533;

    public static int attrGroupXray = 2131559537;

    public static int attrGroupWhiskey = 2131559539;

    public static int attrGroupVictor = 2131559540;

    public static int attrGroupUniform = 2131559541;

    public static int attrGroupTango = 2131559542;

    public static int attrGroupSierra = 2131559543;

    public static int attrGroupRomeo = 2131559544;

    public static int attrGroupQuebec = 2131559545;

    public static int attrGroupPapa = 2131559546;

    public static int attrGroupOscar = 2131559547;

    public static int attrGroupNovember = 2131559548;

    public static int attrGroupMike = 2131559549;

    public static int attrGroupLima = 2131559550;

    public static int attrGroupKilo = 2131559551;

    public static int attrGroupJuliet = 2131559552;

    public static int attrGroupIndia = 2131559554;

    public static int attrGroupHotel = 2131559556;

    public static int attrGroupGolf = 2131559557;

    public static int attrGroupFoxtrot = 2131559558;

    public static int attrGroupEcho = 2131559559;

    public static int attrGroupDelta = 2131559578;

    public static int attrGroupCharlie = 2131559605;

    public static int attrGroupBravo = 2131559606;

    /**
     * The same name is 2131363584 in R.id and 2132019117 in R.string. Pass the layout class's value
     * wherever this class is expected.
     */
    public static int attrGroupAlpha = 2131559608;

    public static int attrSetAlpha = 2131558551;

    /**
     * The name keeps its Z suffix as written. Its value, 2131559609, follows attrGroupAlpha's
     * 2131559608 only by coincidence of numbering.
     */
    public static int attrGroupAlphaZ = 2131559609;

    /**
     * The R.id field with this name holds 2131361869, so the two cannot be interchanged.
     */
    public static int CameraCloudModeBase = 2131558553;

    public static int attrBankBravo = 2131559610;

    public static int attrSetCharlie = 2131558557;

    public static int attrBankCharlie = 2131559611;

    public static int attrSetDelta = 2131558589;

    public static int attrBankDelta = 2131559612;

    public static int attrSetEcho = 2131559354;

    public static int attrBankEcho = 2131559796;

    public static int attrSetFoxtrot = 2131559396;

    public static int attrBankFoxtrot = 2131559797;

    public static int attrSetGolf = 2131559397;

    public static int attrBankGolf = 2131559798;

    public static int attrSetHotel = 2131559510;

    public static int attrBankHotel = 2131559869;

    public static int attrSetIndia = 2131559511;

    public static int attrBankIndia = 2131560504;

    public static int attrSetJuliet = 2131559512;

    public static int attrBankJuliet = 2131560508;

    public static int attrSetKilo = 2131559513;

    public static int attrBankKilo = 2131560509;

    public static int attrSetLima = 2131559514;

    public static int attrBankLima = 2131560510;

    public static int attrSetMike = 2131559515;

    public static int attrBankMike = 2131560511;

    public static int attrSetNovember = 2131559516;

    public static int attrBankNovember = 2131560512;

    public static int attrSetOscar = 2131559517;

    public static int attrBankOscar = 2131560513;

    public static int attrSetPapa = 2131559518;

    public static int attrBankPapa = 2131560514;

    public static int attrSetQuebec = 2131559519;

    public static int attrBankQuebec = 2131560515;

    public static int attrSetRomeo = 2131559520;

    public static int attrBankRomeo = 2131560516;

    public static int attrSetSierra = 2131559521;

    public static int attrBankSierra = 2131560517;

    public static int attrSetTango = 2131559522;

    public static int attrBankTango = 2131560518;

    public static int attrSetUniform = 2131559525;

    public static int attrBankUniform = 2131560519;

    public static int attrSetVictor = 2131559527;

    public static int attrBankVictor = 2131560520;

    public static int attrSetWhiskey = 2131559528;

    public static int attrBankWhiskey = 2131560522;

    public static int attrSetXray = 2131559529;

    public static int attrBankXray = 2131560523;

    public static int attrSetYankee = 2131559530;

    public static int attrSetZulu = 2131559531;

    public static int k = com.example.smarthome.R.layout.family_activity_manage;

    public static int D = com.example.smarthome.R.layout.family_item_manage;

    public static int G = com.example.smarthome.R.layout.family_item_manage_footer;

    public static int j = com.example.smarthome.R.layout.family_activity_add;

    public static int o = com.example.smarthome.R.layout.family_activity_setting;

    public static int u = com.example.smarthome.R.layout.family_activity_update_name;

    public static int V = com.example.smarthome.R.layout.family_setting_header;

    public static int I = com.example.smarthome.R.layout.family_item_member;

    public static int U = com.example.smarthome.R.layout.family_setting_footer;

    public static int H = com.example.smarthome.R.layout.family_room_header;

    public static int C = com.example.smarthome.R.layout.family_room_search;

    public static int S = com.example.smarthome.R.layout.family_room_section;

    public static int L = com.example.smarthome.R.layout.family_room_add;

    public static int P = com.example.smarthome.R.layout.family_room_item;

    public static int N = com.example.smarthome.R.layout.family_item_recommend;

    public static int O = com.example.smarthome.R.layout.family_item_role;

    public static int family_dialog_share_way = com.example.smarthome.R.layout.family_dialog_share_way;

    public static int family_item_share_way = com.example.smarthome.R.layout.family_item_share_way;

    public static int F = com.example.smarthome.R.layout.family_room_manage_item;

    public static int l = com.example.smarthome.R.layout.family_member_setting;

    public static int K = com.example.smarthome.R.layout.family_member_setting_header;

    public static int J = com.example.smarthome.R.layout.family_member_setting_footer;

    public static int T = com.example.smarthome.R.layout.family_member_device_item;

    public static int p = com.example.smarthome.R.layout.family_link_account;

    public static int activity_no_family = com.example.smarthome.R.layout.activity_no_family;

    public static int i = com.example.smarthome.R.layout.family_creation_guide;

    private layout() {
    }
  }

  /**
   * There is a single field, and its value 2131689483 differs from every same-named field in the
   * other holder classes.
   */
  public static final class menu {
    public static int attrSetAlpha = 2131689483;

    public static int a = com.example.smarthome.R.menu.family_menu_save;

    private menu() {
    }
  }

  /**
   * Both fields are non-final statics, and the private constructor blocks creating instances.
   */
  public static final class navigation {
    public static int b = com.example.smarthome.R.xml.family_room_tag_nav;

    public static int a = com.example.smarthome.R.xml.family_room_setting_nav;

    public static int attrSetAlpha = 2131820547;

    public static int CameraCloudModeBase = 2131820548;

    private navigation() {
    }
  }

  /**
   * Many names mirror R.id but carry unrelated values. For example, canSave is 2132019509 here and
   * 2131366508 in R.id. Resolve every name through this class when a string value is expected. The
   * numbers are not contiguous and do not follow declaration order, so do not compute one from
   * another. Since the fields are not final, they cannot serve as switch case labels.
   */
  public static final class string {
    public static int room_video_binding_dev_title = com.example.smarthome.R.string.family_room_video_title;

    public static int B1 = com.example.smarthome.R.string.family_room_scene_title;

    public static int H1 = com.example.smarthome.R.string.family_room_scene_hint;

    public static int C1 = com.example.smarthome.R.string.family_room_choose_title;

    public static int e = com.example.smarthome.R.string.family_room_choose_done;

    public static int action_cancel = com.example.smarthome.R.string.family_room_setting_cancel;
    public static int action_delete = com.example.smarthome.R.string.base_delete;
    public static int action_done = com.example.smarthome.R.string.family_room_sort_done;
    public static int delete_room_message = com.example.smarthome.R.string.family_room_sort_delete_message;
    public static int room_device_count = com.example.smarthome.R.string.family_room_tag_device_count;
    public static int room_has_devices_message = com.example.smarthome.R.string.family_room_sort_has_devices_message;
    public static int room_has_devices_title = com.example.smarthome.R.string.family_room_sort_has_devices_title;
    public static int roomlist_manager_title = com.example.smarthome.R.string.family_room_sort_title;
    public static int remove_roomtag_title = com.example.smarthome.R.string.family_room_setting_tag_title;

    public static int add_roomtag_title = com.example.smarthome.R.string.family_room_tag_add_tag_title;

    public static int roomtag_dialog_confirm = com.example.smarthome.R.string.family_room_tag_confirm;

    public static int roomtag_name_empty = com.example.smarthome.R.string.family_room_tag_name_empty;

    public static int thing_confirm = com.example.smarthome.R.string.family_room_tag_confirm;

    public static int room = com.example.smarthome.R.string.family_room_tag_rooms_title;

    public static int device_num_des = com.example.smarthome.R.string.family_room_tag_rooms_devices;

    public static int in_room_name_des = com.example.smarthome.R.string.family_room_tag_in_rooms;

    public static int T0 = com.example.smarthome.R.string.family_room_tag_add_tag_title;

    public static int V0 = com.example.smarthome.R.string.family_room_tag_room_name_empty;

    public static int confirm = com.example.smarthome.R.string.family_room_tag_confirm;

    public static int family_room_device_count = com.example.smarthome.R.string.family_room_tag_device_count;

    public static int family_room_tag_default_title = com.example.smarthome.R.string.family_room_tag_default_title;

    public static int room_tag_delete = com.example.smarthome.R.string.family_room_tag_delete;

    public static int room_tag_delete_tip = com.example.smarthome.R.string.family_room_tag_delete_tip;

    public static int room_tag_name_empty = com.example.smarthome.R.string.family_room_tag_name_empty;

    public static int room_tag_rename = com.example.smarthome.R.string.family_room_tag_rename;

    public static int room_tag_room_count = com.example.smarthome.R.string.family_room_tag_room_count;

    public static int room_tag_setting_title = com.example.smarthome.R.string.family_room_tag_setting_title;

    public static int s1 = com.example.smarthome.R.string.family_room_tag_add_room_title;

    public static int o1 = com.example.smarthome.R.string.family_room_setting_device_num;

    public static int F1 = com.example.smarthome.R.string.family_room_setting_list;

    public static int E1 = com.example.smarthome.R.string.family_room_setting_grid;

    public static int D1 = com.example.smarthome.R.string.family_room_setting_title;

    public static int g2 = com.example.smarthome.R.string.family_room_setting_delete_message;

    public static int d = com.example.smarthome.R.string.family_room_setting_cancel;

    public static int h2 = com.example.smarthome.R.string.family_room_setting_has_devices_title;

    public static int i2 = com.example.smarthome.R.string.family_room_setting_has_devices_message;

    public static int w1 = com.example.smarthome.R.string.family_room_setting_rename_title;

    public static int v = com.example.smarthome.R.string.family_room_setting_confirm;

    public static int U0 = com.example.smarthome.R.string.family_room_setting_name_empty;

    public static int A1 = com.example.smarthome.R.string.family_room_setting_no_tag;

    public static int family_pms_manager_title = com.example.smarthome.R.string.family_pms_manager_title;

    public static int family_perms_role_limit = com.example.smarthome.R.string.family_perms_role_limit;

    public static int family_pms_dialog_confirm = com.example.smarthome.R.string.family_pms_dialog_confirm;

    public static int family_pms_exit_dialog_title = com.example.smarthome.R.string.family_pms_exit_dialog_title;

    public static int family_pms_exit_dialog_content = com.example.smarthome.R.string.family_pms_exit_dialog_content;

    public static int family_pms_transfer_dialog_title = com.example.smarthome.R.string.family_pms_transfer_dialog_title;

    public static int family_pms_transfer_dialog_content = com.example.smarthome.R.string.family_pms_transfer_dialog_content;

    public static int family_pms_dialog_positive = com.example.smarthome.R.string.family_pms_dialog_positive;

    public static int family_pms_dialog_negative = com.example.smarthome.R.string.family_pms_dialog_negative;

    public static int family_pms_password_dialog_title = com.example.smarthome.R.string.family_pms_password_dialog_title;

    public static int family_pms_password_dialog_content = com.example.smarthome.R.string.family_pms_password_dialog_content;

    public static int family_pms_password_dialog_hint = com.example.smarthome.R.string.family_pms_password_dialog_hint;

    public static int family_pms_password_empty = com.example.smarthome.R.string.family_pms_password_empty;

    public static int family_transfer_owner_confirm_tips = com.example.smarthome.R.string.family_transfer_owner_confirm_tips;

    public static int family_pms_transfer_confirm = com.example.smarthome.R.string.family_pms_transfer_confirm;

    public static int family_pms_select_member_title = com.example.smarthome.R.string.family_pms_select_member_title;

    public static int home_role_section_title = com.example.smarthome.R.string.family_home_role_section_title;

    public static int pending_members_title = com.example.smarthome.R.string.family_pending_members_title;

    public static int custom_role_desc = com.example.smarthome.R.string.family_custom_role_desc;

    public static int basic_role_first_name = com.example.smarthome.R.string.family_basic_role_first_name;

    public static int basic_role_first_desc = com.example.smarthome.R.string.family_basic_role_first_desc;

    public static int basic_role_second_name = com.example.smarthome.R.string.family_basic_role_second_name;

    public static int basic_role_second_desc = com.example.smarthome.R.string.family_basic_role_second_desc;

    public static int role_switch_title = com.example.smarthome.R.string.family_role_switch_title;

    public static int role_switch_desc = com.example.smarthome.R.string.family_role_switch_desc;

    public static int add_role_title = com.example.smarthome.R.string.family_add_role_title;

    public static int edit_role_title = com.example.smarthome.R.string.family_edit_role_title;

    public static int role_name_edit_title = com.example.smarthome.R.string.family_role_name_edit_title;

    public static int role_name_input_hint = com.example.smarthome.R.string.family_role_name_input_hint;

    public static int builtin_role_name = com.example.smarthome.R.string.family_builtin_role_name;

    public static int builtin_role_name_alt = com.example.smarthome.R.string.family_builtin_role_name_alt;

    public static int role_name_taken_tip = com.example.smarthome.R.string.family_role_name_taken_tip;

    public static int j0 = com.example.smarthome.R.string.family_new_role_name;

    public static int x0 = com.example.smarthome.R.string.family_role_name_title;

    public static int u = com.example.smarthome.R.string.family_role_res_devices;

    public static int q2 = com.example.smarthome.R.string.family_role_res_scenes;

    public static int X1 = com.example.smarthome.R.string.family_role_res_automations;

    public static int p0 = com.example.smarthome.R.string.family_role_perm_home;

    public static int l0 = com.example.smarthome.R.string.family_role_perm_members;

    public static int k0 = com.example.smarthome.R.string.family_role_delete;

    public static int h0 = com.example.smarthome.R.string.family_role_all;

    public static int q0 = com.example.smarthome.R.string.family_role_all_devices;

    public static int r0 = com.example.smarthome.R.string.family_role_all_others;

    public static int u0 = com.example.smarthome.R.string.family_role_res_count;

    public static int i0 = com.example.smarthome.R.string.family_role_allowed;

    public static int s0 = com.example.smarthome.R.string.family_role_not_allowed;

    public static int room_setting_leave_negative = com.example.smarthome.R.string.room_setting_leave_negative;

    public static int room_setting_leave_positive = com.example.smarthome.R.string.room_setting_leave_positive;

    public static int room_setting_leave_message = com.example.smarthome.R.string.room_setting_leave_message;

    public static int room_setting_save_success = com.example.smarthome.R.string.room_setting_save_success;

    public static int room_setting_save = com.example.smarthome.R.string.room_setting_save;

    public static int room_device_setting_title = com.example.smarthome.R.string.room_device_setting_title;

    public static int m1 = com.example.smarthome.R.string.family_discard;

    public static int g1 = com.example.smarthome.R.string.family_room_order_unsaved;

    public static int v1 = com.example.smarthome.R.string.family_room_delete_message;

    public static int o = com.example.smarthome.R.string.family_delete;

    public static int M1 = com.example.smarthome.R.string.family_room_order_saved;

    public static int P0 = com.example.smarthome.R.string.family_save;

    public static int h = com.example.smarthome.R.string.family_add_member_title;

    public static int n1 = com.example.smarthome.R.string.family_add_member_help_format;

    public static int q = com.example.smarthome.R.string.family_add_member_help;

    public static int V1 = com.example.smarthome.R.string.family_add_member_got_it;

    public static int join_family_title = com.example.smarthome.R.string.join_family_title;

    public static int join_family_error_confirm = com.example.smarthome.R.string.join_family_error_confirm;

    public static int attrGroupAlpha = 2132019117;

    public static int attrGroupAlpha0 = 2132019201;

    public static int attrGroupAlpha1 = 2132022766;

    public static int attrGroupBravo = 2132019119;

    /**
     * R.id uses this name for 2131365381. Mixing up the two classes picks the wrong entry without
     * any compile error, because both are plain ints.
     */
    public static int resultChannel = 2132019202;

    public static int attrGroupBravo1 = 2132022767;

    public static int attrGroupCharlie = 2132019122;

    public static int attrGroupCharlie0 = 2132019203;

    public static int attrGroupCharlie1 = 2132022768;

    public static int attrGroupDelta = 2132019127;

    public static int attrGroupDelta0 = 2132019204;

    public static int attrGroupDelta1 = 2132022769;

    public static int attrGroupEcho = 2132019132;

    public static int attrGroupEcho0 = 2132019205;

    public static int attrGroupEcho1 = 2132022772;

    public static int attrGroupFoxtrot = 2132019134;

    public static int attrGroupFoxtrot0 = 2132019207;

    public static int attrGroupFoxtrot1 = 2132022774;

    public static int attrGroupGolf = 2132019139;

    public static int attrGroupGolf0 = 2132019208;

    public static int attrGroupGolf1 = 2132022776;

    public static int attrGroupHotel = 2132019140;

    public static int attrGroupHotel0 = 2132019209;

    public static int attrGroupHotel1 = 2132022777;

    public static int attrGroupIndia = 2132019141;

    public static int attrGroupIndia0 = 2132019210;

    public static int attrGroupIndia1 = 2132022782;

    public static int attrGroupJuliet = 2132019144;

    public static int attrGroupJuliet0 = 2132019211;

    public static int attrGroupJuliet1 = 2132022784;

    public static int attrGroupKilo = 2132019145;

    public static int attrGroupKilo0 = 2132019214;

    public static int attrGroupKilo1 = 2132022788;

    public static int attrGroupLima = 2132019148;

    public static int conditionTypes = 2132019216;

    public static int attrGroupLima1 = 2132022810;

    public static int attrGroupMike = 2132019149;

    public static int sceneNames = 2132019217;

    public static int attrGroupMike1 = 2132022813;

    public static int attrGroupNovember = 2132019152;

    public static int attrGroupNovember0 = 2132019218;

    public static int attrGroupNovember1 = 2132023143;

    public static int attrGroupOscar = 2132019153;

    public static int attrGroupOscar0 = 2132019219;

    public static int attrGroupOscar1 = 2132023271;

    public static int attrGroupPapa = 2132019156;

    public static int attrGroupPapa0 = 2132019249;

    public static int attrGroupPapa1 = 2132023272;

    public static int attrGroupQuebec = 2132019157;

    public static int attrGroupQuebec0 = 2132019351;

    public static int attrGroupQuebec1 = 2132023284;

    public static int attrGroupRomeo = 2132019158;

    public static int attrGroupRomeo0 = 2132019353;

    public static int attrGroupRomeo1 = 2132023285;

    public static int attrGroupSierra = 2132019159;

    public static int attrGroupSierra0 = 2132019485;

    public static int attrGroupSierra1 = 2132023286;

    public static int attrGroupTango = 2132019160;

    public static int attrGroupTango0 = 2132019495;

    public static int attrGroupTango1 = 2132023308;

    public static int attrGroupUniform = 2132019161;

    public static int attrGroupUniform0 = 2132019496;

    public static int attrGroupUniform1 = 2132023798;

    public static int attrGroupVictor = 2132019162;

    /**
     * This name is shared with R.id, where it is 2131366470.
     */
    public static int lastValidSceneResult = 2132019498;

    public static int attrGroupVictor1 = 2132023822;

    public static int attrGroupWhiskey = 2132019163;

    public static int selectedActionsState = 2132019508;

    public static int attrGroupWhiskey1 = 2132023836;

    public static int attrGroupXray = 2132019164;

    /**
     * R.id uses this name for 2131366508.
     */
    public static int canSave = 2132019509;

    public static int attrGroupXray1 = 2132023888;

    public static int attrGroupYankee = 2132019165;

    public static int attrGroupYankee0 = 2132019558;

    public static int attrGroupYankee1 = 2132023977;

    public static int attrGroupZulu = 2132019166;

    public static int attrGroupZulu0 = 2132019722;

    public static int attrGroupZulu1 = 2132024017;

    public static int attrSetAlpha = 2132017231;

    public static int attrBankAlpha = 2132019167;

    public static int attrPoolAlpha = 2132019725;

    public static int attrSetAlpha2 = 2132024023;

    public static int CameraCloudModeBase = 2132017232;

    public static int attrBankBravo = 2132019168;

    public static int attrPoolBravo = 2132020389;

    public static int attrSetBravo2 = 2132024340;

    public static int attrSetCharlie = 2132017265;

    public static int attrBankCharlie = 2132019169;

    public static int attrPoolCharlie = 2132020405;

    public static int attrSetCharlie2 = 2132024341;

    public static int attrSetDelta = 2132017284;

    public static int attrBankDelta = 2132019170;

    public static int attrPoolDelta = 2132020406;

    public static int attrSetDelta2 = 2132024342;

    public static int attrSetEcho = 2132017287;

    public static int attrBankEcho = 2132019171;

    public static int attrPoolEcho = 2132020407;

    public static int attrSetEcho2 = 2132024344;

    public static int attrSetFoxtrot = 2132017359;

    public static int attrBankFoxtrot = 2132019174;

    public static int attrPoolFoxtrot = 2132020408;

    public static int attrSetFoxtrot2 = 2132024439;

    public static int attrSetGolf = 2132017366;

    public static int attrBankGolf = 2132019177;

    public static int attrPoolGolf = 2132021534;

    public static int attrSetGolf2 = 2132024566;

    public static int attrSetHotel = 2132017371;

    public static int attrBankHotel = 2132019179;

    public static int attrPoolHotel = 2132021560;

    public static int attrSetHotel2 = 2132024567;

    public static int attrSetIndia = 2132017381;

    public static int attrBankIndia = 2132019181;

    public static int attrPoolIndia = 2132021561;

    public static int attrSetIndia2 = 2132024568;

    public static int attrSetJuliet = 2132017449;

    public static int attrBankJuliet = 2132019182;

    public static int attrPoolJuliet = 2132021726;

    public static int attrSetJuliet2 = 2132024762;

    public static int attrSetKilo = 2132018323;

    public static int attrBankKilo = 2132019183;

    public static int attrPoolKilo = 2132021825;

    public static int attrSetKilo2 = 2132024810;

    public static int attrSetLima = 2132018327;

    public static int attrBankLima = 2132019184;

    public static int attrPoolLima = 2132022299;

    public static int attrSetLima2 = 2132025021;

    public static int attrSetMike = 2132018394;

    public static int attrBankMike = 2132019186;

    public static int attrPoolMike = 2132022304;

    public static int attrSetMike2 = 2132025032;

    public static int attrSetNovember = 2132018537;

    public static int attrBankNovember = 2132019187;

    public static int attrPoolNovember = 2132022306;

    public static int attrSetNovember2 = 2132025033;

    public static int attrSetOscar = 2132018639;

    public static int attrBankOscar = 2132019188;

    public static int attrPoolOscar = 2132022313;

    public static int attrSetOscar2 = 2132025042;

    public static int attrSetPapa = 2132018645;

    public static int attrBankPapa = 2132019189;

    public static int attrPoolPapa = 2132022725;

    /**
     * Here the value is 2132025126, while R.id has 2131368133 under the same name.
     */
    public static int SpaceAbility = 2132025126;

    public static int attrSetQuebec = 2132018664;

    public static int attrBankQuebec = 2132019190;

    public static int attrPoolQuebec = 2132022726;

    public static int attrSetQuebec2 = 2132025321;

    public static int attrSetRomeo = 2132018692;

    public static int attrBankRomeo = 2132019191;

    public static int diffEvents = 2132022753;

    public static int attrSetRomeo2 = 2132025795;

    public static int attrSetSierra = 2132018713;

    public static int attrBankSierra = 2132019192;

    public static int eventChannel = 2132022755;

    public static int attrSetSierra2 = 2132026138;

    public static int attrSetTango = 2132018715;

    public static int attrBankTango = 2132019193;

    public static int eventFlow = 2132022756;

    public static int attrSetTango2 = 2132026318;

    public static int attrSetUniform = 2132018804;

    public static int attrBankUniform = 2132019194;

    /**
     * This name is shared with R.id, where it is 2131367491.
     */
    public static int hasPendingChanges = 2132022757;

    public static int attrSetVictor = 2132018898;

    public static int attrBankVictor = 2132019196;

    public static int editingScene = 2132022758;

    public static int attrSetWhiskey = 2132019009;

    public static int attrBankWhiskey = 2132019197;

    /**
     * This is a plain static int. The name is reused as written and does not denote a companion
     * object.
     */
    public static int companion = 2132022761;

    public static int attrSetXray = 2132019013;

    public static int attrBankXray = 2132019198;

    public static int attrSetXray1 = 2132022763;

    public static int attrSetYankee = 2132019022;

    public static int attrBankYankee = 2132019199;

    public static int attrSetYankee1 = 2132022764;

    public static int attrSetZulu = 2132019109;

    public static int attrBankZulu = 2132019200;

    public static int attrSetZulu1 = 2132022765;

    /**
     * The private constructor keeps this class a holder of values only.
     */

    public static int A = com.example.smarthome.R.string.family_loading;

    public static int m = com.example.smarthome.R.string.family_created_title;

    public static int n = com.example.smarthome.R.string.family_created_message;

    public static int L1 = com.example.smarthome.R.string.family_done;

    public static int w = com.example.smarthome.R.string.family_edit;

    public static int H = com.example.smarthome.R.string.family_manage_title;

    public static int Z0 = com.example.smarthome.R.string.family_status_invited;

    public static int Q = com.example.smarthome.R.string.family_name_empty;

    public static int D = com.example.smarthome.R.string.family_complete_title;

    public static int g = com.example.smarthome.R.string.family_create_title;

    public static int r2 = com.example.smarthome.R.string.family_saved_message;

    public static int y1 = com.example.smarthome.R.string.family_room_name;

    public static int i = com.example.smarthome.R.string.family_add_room;

    public static int Q0 = com.example.smarthome.R.string.family_confirm_ok;

    public static int N0 = com.example.smarthome.R.string.family_remove_member_title;

    public static int O0 = com.example.smarthome.R.string.family_remove_member_message;

    public static int Z1 = com.example.smarthome.R.string.family_remove;

    public static int k = com.example.smarthome.R.string.family_cancel;

    public static int K0 = com.example.smarthome.R.string.family_setting_title;

    public static int U = com.example.smarthome.R.string.family_owner_leave_title;

    public static int T = com.example.smarthome.R.string.family_owner_leave_message;

    public static int f0 = com.example.smarthome.R.string.family_got_it;

    public static int S1 = com.example.smarthome.R.string.family_leave_title;

    public static int i1 = com.example.smarthome.R.string.family_leave_message;

    public static int Q1 = com.example.smarthome.R.string.family_dissolve_title;

    public static int h1 = com.example.smarthome.R.string.family_dissolve_message;

    public static int P = com.example.smarthome.R.string.family_name;

    public static int b1 = com.example.smarthome.R.string.family_name_hint;

    public static int z1 = com.example.smarthome.R.string.family_name_too_long;

    public static int z = com.example.smarthome.R.string.family_save;

    public static int d2 = com.example.smarthome.R.string.family_guide_message;

    public static int t2 = com.example.smarthome.R.string.family_room_header;

    public static int N1 = com.example.smarthome.R.string.family_location_hint;

    public static int j2 = com.example.smarthome.R.string.family_role_admin;

    public static int p2 = com.example.smarthome.R.string.family_role_owner;

    public static int S = com.example.smarthome.R.string.family_role_member;

    public static int b = com.example.smarthome.R.string.family_room_count;

    public static int e2 = com.example.smarthome.R.string.family_location_unset;

    public static int E = com.example.smarthome.R.string.family_member_invalid;

    public static int R = com.example.smarthome.R.string.family_member_linked;

    public static int C = com.example.smarthome.R.string.family_dissolve;

    public static int I0 = com.example.smarthome.R.string.family_leave;

    public static int x1 = com.example.smarthome.R.string.family_rooms;

    public static int G = com.example.smarthome.R.string.family_location;

    public static int y = com.example.smarthome.R.string.family_share;

    public static int x = com.example.smarthome.R.string.family_management;

    public static int n0 = com.example.smarthome.R.string.family_map;

    public static int J0 = com.example.smarthome.R.string.family_role_title;

    public static int J = com.example.smarthome.R.string.family_role_owner_desc;

    public static int K = com.example.smarthome.R.string.family_role_member_desc;

    public static int v0 = com.example.smarthome.R.string.family_role_custom_desc;

    public static int cancel = com.example.smarthome.R.string.family_share_cancel;

    public static int family_share_way_title = com.example.smarthome.R.string.family_share_way_title_text;

    public static int family_share_app = com.example.smarthome.R.string.family_share_app;

    public static int family_share_sms = com.example.smarthome.R.string.family_share_sms;

    public static int family_share_email = com.example.smarthome.R.string.family_share_email;

    public static int family_share_copy = com.example.smarthome.R.string.family_share_copy;

    public static int family_share_more = com.example.smarthome.R.string.family_share_more;

    public static int family_invitation_message = com.example.smarthome.R.string.family_invitation_message;

    public static int family_invitation_copied = com.example.smarthome.R.string.family_invitation_copied;

    public static int family_share_no_app = com.example.smarthome.R.string.family_share_no_app;

    public static int a = com.example.smarthome.R.string.family_room_device_count;

    public static int P1 = com.example.smarthome.R.string.family_member_none;

    public static int R1 = com.example.smarthome.R.string.family_remove_member_title;

    public static int t = com.example.smarthome.R.string.family_member_remove_message;

    public static int Y1 = com.example.smarthome.R.string.family_cancel;

    public static int I = com.example.smarthome.R.string.family_member_title;

    public static int N = com.example.smarthome.R.string.family_member_name_empty;

    public static int O = com.example.smarthome.R.string.family_member_edit_name;

    public static int H0 = com.example.smarthome.R.string.family_member_no_account;

    public static int G0 = com.example.smarthome.R.string.family_member_device_shared;

    public static int F0 = com.example.smarthome.R.string.family_link_title;

    public static int f = com.example.smarthome.R.string.family_link_save;

    public static int family_invitation_title = com.example.smarthome.R.string.family_invitation_title;

    public static int family_invitation_join_message = com.example.smarthome.R.string.family_invitation_join_message;

    public static int family_invitation_join = com.example.smarthome.R.string.family_invitation_join;

    public static int family_invitation_decline = com.example.smarthome.R.string.family_invitation_decline;

    public static int family_guide_text = com.example.smarthome.R.string.family_guide_text;

    private string() {
    }
  }

  public static final class styleable {
    /**
     * Position matters in this array. It has two entries, so only positions 0 and 1 exist, and the
     * values are kept in ascending order.
     */
    public static int[] attrSetAlpha = new int[] {
    	   2130968637, 2130968638
      };

    public static int attrSetCharlie = 1;

    public static int CameraCloudModeBase = 0;

    /**
     * This array has a single entry, so position 0 is the only valid one.
     */
    public static int[] attrSetDelta = new int[] {
    	   2130969565
      };

    public static int attrSetEcho = 0;

    /**
     * Four ascending entries give positions 0 to 3. Reordering the entries shifts which value sits
     * at each position.
     */
    public static int[] attrSetFoxtrot = new int[] {
    	   2130969703, 2130969704, 2130970143, 2130971270
      };

    private styleable() {
    }
  }
  public static final class array {
    public static int family_default_rooms = com.example.smarthome.R.array.family_default_rooms;

    private array() {
    }
  }
}
