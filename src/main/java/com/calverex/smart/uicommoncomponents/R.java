package com.calverex.smart.uicommoncomponents;

/** Resource ids of this package; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class anim {

  }

  public static final class attr {

  }

  public static final class color {

  }

  public static final class dimen {
    /** A list divider's height (SimpleDivider). */
    public static int a = com.example.smarthome.R.dimen.simple_divider_height;

    /** The scenes tab bar's height. */
    public static int tab_bar_height = com.example.smarthome.R.dimen.tab_bar_height;

    public static int dimen_7f07052f = 0x7f07052f;

    public static int dimen_7f070532 = 0x7f070532;
  }

  public static final class drawable {
    public static int thing_common_actionsheet_button_background = 0x7f080f28;

    public static int thing_common_cell_ic_arrow_24dp = 0x7f080f29;

    public static int thing_common_dialog_button_background = 0x7f080f2a;

    public static int thing_common_dialog_guide_button_secondary = 0x7f080f2b;

    public static int thing_common_dialog_ic_close_24dp = 0x7f080f2c;

    public static int thing_common_edittext_curso_style = 0x7f080f2d;

    public static int thing_common_ic_home_btn_delete_ic2_n6 = 0x7f080f2e;

    public static int thing_common_ic_home_topbar_add_ic4_m1 = 0x7f080f2f;

    public static int thing_common_ic_home_topbar_energy_ic3_n2 = 0x7f080f30;

    public static int thing_common_ic_home_topbar_gateway_ic3_n2 = 0x7f080f31;

    public static int thing_common_ic_home_topbar_ipc_ic3_n2 = 0x7f080f32;

    public static int thing_common_ic_home_topbar_security_ic3_n2 = 0x7f080f33;

    public static int thing_common_ic_home_topbar_voice_ic3_n2 = 0x7f080f34;

    /**
     * The two navbar left arrows differ only in their b2 and n1 suffixes, and hold 0x7f080f35 and
     * 0x7f080f36.
     */
    public static int thing_common_ic_navbar_arrow_left_ic3_b2 = 0x7f080f35;

    public static int thing_common_ic_navbar_arrow_left_ic3_n1 = 0x7f080f36;

    public static int thing_common_ic_navbar_scanning_ic3_n1 = 0x7f080f37;

    public static int thing_common_ic_popover_device_ic3_n1 = 0x7f080f38;

    public static int thing_common_ic_popover_management_ic3_n1 = 0x7f080f39;

    public static int thing_common_ic_popover_room_ic3_n1 = 0x7f080f3a;

    public static int thing_common_ic_popup_arrow_down_ic3_n4 = 0x7f080f3b;

    public static int thing_common_ic_search = 0x7f080f3c;

    public static int thing_common_ic_smart_topbar_add_ic4_n1 = 0x7f080f3d;

    public static int thing_common_input_delete_ic3_n4 = 0x7f080f3e;

    public static int thing_common_materialedittext_bg = 0x7f080f3f;

    public static int thing_common_popver_bg = 0x7f080f40;

    public static int thing_common_searchview_bg_b2 = 0x7f080f41;

    public static int thing_common_searchview_bg_gray = 0x7f080f42;

    public static int thing_common_shape_paragraph_edit_bg = 0x7f080f43;

    public static int thing_common_shape_transparent = 0x7f080f44;

    /**
     * The six vcv_et shapes, 0x7f080f45 to 0x7f080f4a, form a plain set and a line set. Each set has
     * a focus background, a normal background and a verifying divider.
     */
    public static int thing_common_shape_vcv_et_bg_focus = 0x7f080f45;

    public static int thing_common_shape_vcv_et_bg_normal = 0x7f080f46;

    public static int thing_common_shape_vcv_et_divider_verifying = 0x7f080f47;

    public static int thing_common_shape_vcv_et_line_bg_focus = 0x7f080f48;

    public static int thing_common_shape_vcv_et_line_bg_normal = 0x7f080f49;

    public static int thing_common_shape_vcv_et_line_divider_verifying = 0x7f080f4a;

    /**
     * The three toast icons are consecutive, 0x7f080f4b to 0x7f080f4d, in the order alarm, error,
     * success.
     */
    public static int thing_common_toast_icon_alarm = 0x7f080f4b;

    public static int thing_common_toast_icon_error = 0x7f080f4c;

    public static int thing_common_toast_icon_success = 0x7f080f4d;

    /**
     * The four triangles close the list in the order down, left, right, up, ending at 0x7f080f51,
     * the highest value here.
     */
    public static int thing_common_triangle_down = 0x7f080f4e;

    public static int thing_common_triangle_left = 0x7f080f4f;

    public static int thing_common_triangle_right = 0x7f080f50;

    public static int thing_common_triangle_up = 0x7f080f51;

    /**
     * Private, so the class only serves its static fields.
     */
  }

  public static final class font {

  }

  public static final class id {
    /** The common time picker dialog: its picker and its primary and secondary buttons. */
    public static int O = com.example.smarthome.R.id.common_time_picker;
    public static int P = com.example.smarthome.R.id.common_time_picker_primary;
    public static int Q = com.example.smarthome.R.id.common_time_picker_secondary;
    public static int cell_main_function_button = com.example.smarthome.R.id.cell_main_function_button;
    public static int cell_icon = com.example.smarthome.R.id.cell_icon;
    public static int cell_title = com.example.smarthome.R.id.cell_title;
    public static int cell_caption = com.example.smarthome.R.id.cell_caption;
    public static int cell_info_text = com.example.smarthome.R.id.cell_info_text;
    public static int cell_info_switch = com.example.smarthome.R.id.cell_info_switch;
    public static int cell_info_common_button = com.example.smarthome.R.id.cell_info_common_button;
    public static int cell_info_function_button = com.example.smarthome.R.id.cell_info_function_button;
    public static int cell_info_custom_container = com.example.smarthome.R.id.cell_info_custom_container;
    public static int cell_arrow = com.example.smarthome.R.id.cell_arrow;
    public static int id_7f0a10aa = 0x7f0a10aa;

    public static int id_7f0a10bd = 0x7f0a10bd;

    public static int id_7f0a1106 = 0x7f0a1106;

    public static int id_7f0a118b = 0x7f0a118b;

    public static int id_7f0a118d = 0x7f0a118d;

    public static int id_7f0a118f = 0x7f0a118f;

    public static int id_7f0a11c4 = 0x7f0a11c4;

    public static int id_7f0a123e = 0x7f0a123e;

    public static int id_7f0a12d9 = 0x7f0a12d9;

    public static int id_7f0a137a = 0x7f0a137a;

    public static int id_7f0a15fb = 0x7f0a15fb;

    public static int id_7f0a15fc = 0x7f0a15fc;

    public static int id_7f0a160a = 0x7f0a160a;

    public static int id_7f0a1614 = 0x7f0a1614;

    /**
     * 0x7f0a1616 to 0x7f0a1618 are consecutive, a run of three.
     */
    public static int id_7f0a1616 = 0x7f0a1616;

    public static int id_7f0a1617 = 0x7f0a1617;

    public static int id_7f0a1618 = 0x7f0a1618;

    public static int id_7f0a1633 = 0x7f0a1633;

    public static int id_7f0a1652 = 0x7f0a1652;

    public static int id_7f0a1654 = 0x7f0a1654;

    public static int id_7f0a196b = 0x7f0a196b;

    public static int id_7f0a1b59 = 0x7f0a1b59;

    /**
     * The values drop here from 0x7f0a1b59 to 0x7f0a02e2: the fields are not in numeric order, and
     * nothing in this class depends on their order.
     */
    public static int id_7f0a02e2 = 0x7f0a02e2;

    public static int id_7f0a0404 = 0x7f0a0404;

    public static int id_7f0a0485 = 0x7f0a0485;

    public static int id_7f0a048a = 0x7f0a048a;

    public static int id_7f0a054b = 0x7f0a054b;

    public static int id_7f0a05a2 = 0x7f0a05a2;

    public static int id_7f0a05cf = 0x7f0a05cf;

    public static int id_7f0a0712 = 0x7f0a0712;

    public static int id_7f0a08fa = 0x7f0a08fa;

    public static int id_7f0a094c = 0x7f0a094c;

    public static int id_7f0a0971 = 0x7f0a0971;

    /**
     * 0x7f0a0971 to 0x7f0a0975 form the longest consecutive run, five ids.
     */
    public static int id_7f0a0972 = 0x7f0a0972;

    public static int id_7f0a0973 = 0x7f0a0973;

    public static int id_7f0a0974 = 0x7f0a0974;

    public static int id_7f0a0975 = 0x7f0a0975;

    public static int id_7f0a0ab5 = 0x7f0a0ab5;

    public static int id_7f0a0ab8 = 0x7f0a0ab8;

    public static int id_7f0a0b53 = 0x7f0a0b53;

    public static int id_7f0a0c6d = 0x7f0a0c6d;

    public static int id_7f0a0d84 = 0x7f0a0d84;

    public static int id_7f0a0dc6 = 0x7f0a0dc6;

    public static int id_7f0a0dd3 = 0x7f0a0dd3;

    public static int id_7f0a0e76 = 0x7f0a0e76;

    public static int id_7f0a0e79 = 0x7f0a0e79;

    public static int id_7f0a0f88 = 0x7f0a0f88;

    public static int id_7f0a0f89 = 0x7f0a0f89;

    /**
     * Private, so the class only serves its static fields.
     */
    public static int rl_search_container = com.example.smarthome.R.id.rl_search_container;
    public static int ll_search_box = com.example.smarthome.R.id.ll_search_box;
    public static int iv_search_icon = com.example.smarthome.R.id.iv_search_icon;
    public static int et_search_input = com.example.smarthome.R.id.et_search_input;
    public static int tv_search_cancel = com.example.smarthome.R.id.tv_search_cancel;
    public static int x = com.example.smarthome.R.id.toolbar_background;
    public static int T = com.example.smarthome.R.id.toolbar_bar;
    public static int t = com.example.smarthome.R.id.toolbar_left_container;
    public static int u = com.example.smarthome.R.id.toolbar_right_container;
    public static int S = com.example.smarthome.R.id.toolbar_title;
    public static int s = com.example.smarthome.R.id.toolbar_title_icon;
    public static int V = com.example.smarthome.R.id.toolbar_shadow;
    public static int popover_container = com.example.smarthome.R.id.popover_container;
    public static int iv_arrow_up = com.example.smarthome.R.id.iv_arrow_up;
    public static int iv_arrow_down = com.example.smarthome.R.id.iv_arrow_down;
    public static int rv_popover_list = com.example.smarthome.R.id.rv_popover_list;
    public static int popover_item_icon = com.example.smarthome.R.id.popover_item_icon;
    public static int popover_item_text = com.example.smarthome.R.id.popover_item_text;
  }

  public static final class layout {
    /** The common time picker dialog. */
    public static int q = com.example.smarthome.R.layout.common_time_picker_dialog;
    public static int common_cell_layout = com.example.smarthome.R.layout.common_cell_layout;
    public static int layout_7f0d0931 = 0x7f0d0931;

    public static int layout_7f0d0932 = 0x7f0d0932;

    public static int layout_7f0d0933 = 0x7f0d0933;

    public static int layout_7f0d0935 = 0x7f0d0935;

    public static int layout_7f0d0936 = 0x7f0d0936;

    public static int layout_7f0d0937 = 0x7f0d0937;

    public static int layout_7f0d093a = 0x7f0d093a;

    public static int layout_7f0d093b = 0x7f0d093b;

    public static int layout_7f0d093d = 0x7f0d093d;

    public static int layout_7f0d093e = 0x7f0d093e;

    public static int layout_7f0d0941 = 0x7f0d0941;

    public static int layout_7f0d0943 = 0x7f0d0943;

    public static int layout_7f0d0944 = 0x7f0d0944;

    public static int layout_7f0d0945 = 0x7f0d0945;

    public static int layout_7f0d0946 = 0x7f0d0946;

    public static int layout_7f0d0949 = 0x7f0d0949;

    public static int layout_7f0d094a = 0x7f0d094a;

    public static int layout_7f0d094b = 0x7f0d094b;

    public static int layout_7f0d094c = 0x7f0d094c;

    public static int layout_7f0d094d = 0x7f0d094d;

    /**
     * Private, so the class only serves its static fields.
     */
    public static int thing_common_search_view = com.example.smarthome.R.layout.thing_common_search_view;
    public static int t = com.example.smarthome.R.layout.thing_common_toolbar;
    public static int r = com.example.smarthome.R.layout.thing_common_toolbar_icon;
    public static int s = com.example.smarthome.R.layout.thing_common_toolbar_text;
    public static int thing_common_list_popover = com.example.smarthome.R.layout.thing_common_list_popover;
    public static int thing_common_popover_item = com.example.smarthome.R.layout.thing_common_popover_item;
  }

  public static final class string {

  }

  public static final class style {
    public static int bottom_dialog_animation = com.example.smarthome.R.style.scene_bottom_dialog_animation;
    /** The same bottom dialog animation, as the device recommendation dialog names it. */
    public static int dialog_anim_bottom = com.example.smarthome.R.style.scene_bottom_dialog_animation;
    /** The common time picker dialog's window animation. */
    public static int b = com.example.smarthome.R.style.common_time_picker_animation;
    public static int style_7f1503ca = 0x7f1503ca;

    public static int style_7f1503cd = 0x7f1503cd;
  }

  public static final class styleable {
    public static int[] attrIdsSixGradient = com.example.smarthome.R.styleable.attrIdsSixGradient;
    public static int attrIdsElevenSelector = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsElevenSelector;
    public static int attrIdsPairLabel = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsPairLabel;
    public static int attrIdsTenKeyline = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsTenKeyline;
    public static int attrIdsThirteenScroll = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsThirteenScroll;
    public static int attrIdsSixAnimator = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsSixAnimator;
    public static int attrIdsTwentyTwoTransition = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsTwentyTwoTransition;
    public static int attrIdsTenMotion = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsTenMotion;
    public static int attrIdsFourCursor = com.example.smarthome.R.styleable.attrIdsSixGradient_attrIdsFourCursor;
    public static int[] ThingCommonCell = com.example.smarthome.R.styleable.ThingCommonCell;
    public static int attrIdsTripleChip = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsTripleChip;
    public static int attrIdsSevenSwitch = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsSevenSwitch;
    public static int attrIdsTwentyFourMenu = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsTwentyFourMenu;
    public static int attrIdsSingleDialog = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsSingleDialog;
    public static int attrIdsFortyDropdown = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsFortyDropdown;
    public static int attrIdsNestedGroup = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsNestedGroup;
    public static int attrIdsQuadPadding = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsQuadPadding;
    public static int attrIdsTripleMargin = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsTripleMargin;
    public static int attrIdsQuadBorder = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsQuadBorder;
    public static int attrIdsThreeTab = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsThreeTab;
    public static int attrIdsPairText = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsPairText;
    public static int attrIdsLargeWidget = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsLargeWidget;
    public static int attrIdsIconButton = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsIconButton;
    public static int attrIdsSeventeenCard = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsSeventeenCard;
    public static int attrIdsNineSlider = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsNineSlider;
    public static int attrIdsLongToolbar = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsLongToolbar;
    public static int attrIdsQuadTint = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsQuadTint;
    public static int attrIdsTripleOutline = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsTripleOutline;
    public static int attrIdsSevenState = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsSevenState;
    public static int attrIdsThirteenPicker = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsThirteenPicker;
    public static int attrIdsCompactView = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsCompactView;
    public static int attrIdsListRow = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsListRow;
    public static int attrIdsPairLayout = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsPairLayout;
    public static int attrIdsBorderDrawable = com.example.smarthome.R.styleable.ThingCommonCell_attrIdsBorderDrawable;
    public static int[] ThingCommonComponents = com.example.smarthome.R.styleable.ThingCommonComponents;
    public static int ThingCommonComponents_cornerRadius = com.example.smarthome.R.styleable.ThingCommonComponents_cornerRadius;
    public static int ThingCommonComponents_topLeftRadius = com.example.smarthome.R.styleable.ThingCommonComponents_topLeftRadius;
    public static int ThingCommonComponents_topRightRadius = com.example.smarthome.R.styleable.ThingCommonComponents_topRightRadius;
    public static int ThingCommonComponents_bottomLeftRadius = com.example.smarthome.R.styleable.ThingCommonComponents_bottomLeftRadius;
    public static int ThingCommonComponents_bottomRightRadius = com.example.smarthome.R.styleable.ThingCommonComponents_bottomRightRadius;
    public static int[] attrIdsThirtyTwoDialogMenu = com.example.smarthome.R.styleable.ThingCommonToolbar;
    public static int attrIdsTripleTooltip = com.example.smarthome.R.styleable.ThingCommonToolbar_toolbarTitle;
    public static int attrIdsNineteenPopup = com.example.smarthome.R.styleable.ThingCommonToolbar_toolbarBackgroundColor;
    public static int attrIdsPairStroke = com.example.smarthome.R.styleable.ThingCommonToolbar_toolbarActionColor;
    public static int[] attrIdsTenStepper = com.example.smarthome.R.styleable.ThingCommonListPopover;
    public static int attrIdsPopoverIcon = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverIcon;
    public static int attrIdsFourteenDrawer = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverIconColor;
    public static int attrIdsSevenChipGroup = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverIconVisible;
    public static int attrIdsThreeBanner = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverArrowDirection;
    public static int attrIdsTwoFooter = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverArrowOrientation;
    public static int attrIdsThreeHeader = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverArrowLeftMargin;
    public static int attrIdsTwelveSheet = com.example.smarthome.R.styleable.ThingCommonListPopover_popoverArrowRightMargin;
    /**
     * Constants for different arrays are declared interleaved; the declaration order means nothing,
     * and only the value matters.
     */
    public static int styleable_7f04093a_22 = 22;

    public static int styleable_7f040985_0 = 0;

    public static int styleable_7f04093a_23 = 23;

    public static int styleable_7f040985_1 = 1;

    public static int styleable_7f040985_2 = 2;

    public static int styleable_7f040952_0 = 0;

    public static int styleable_7f040985_3 = 3;

    public static int styleable_7f040952_1 = 1;

    public static int styleable_7f040985_4 = 4;

    public static int styleable_7f040952_2 = 2;

    public static int styleable_7f040985_5 = 5;

    public static int styleable_7f040952_3 = 3;

    public static int styleable_7f040985_6 = 6;

    public static int styleable_7f040952_4 = 4;

    public static int styleable_7f040985_7 = 7;

    public static int styleable_7f040952_5 = 5;

    public static int styleable_7f040952_6 = 6;

    public static int styleable_7f04098d_0 = 0;

    public static int styleable_7f040952_7 = 7;

    public static int styleable_7f04098d_1 = 1;

    public static int styleable_7f040952_8 = 8;

    public static int styleable_7f040952_9 = 9;

    public static int styleable_7f040952_10 = 10;

    public static int styleable_7f04098f_0 = 0;

    public static int styleable_7f040952_11 = 11;

    public static int styleable_7f04098f_1 = 1;

    public static int styleable_7f04098f_2 = 2;

    public static int styleable_7f040936_0 = 0;

    public static int styleable_7f040936_1 = 1;

    public static int styleable_7f040936_2 = 2;

    public static int styleable_7f040936_3 = 3;

    public static int styleable_7f040936_4 = 4;

    public static int styleable_7f04095e_0 = 0;

    public static int styleable_7f04095e_1 = 1;

    public static int styleable_7f04095e_2 = 2;

    public static int styleable_7f04095e_3 = 3;

    public static int styleable_7f040938_0 = 0;

    public static int styleable_7f04095e_4 = 4;

    public static int styleable_7f040938_1 = 1;

    public static int styleable_7f04095e_5 = 5;

    public static int styleable_7f04095e_6 = 6;

    public static int styleable_7f04093a_0 = 0;

    public static int styleable_7f04093a_1 = 1;

    public static int styleable_7f04093a_2 = 2;

    public static int styleable_7f040970_0 = 0;

    public static int styleable_7f04093a_3 = 3;

    public static int styleable_7f040970_1 = 1;

    public static int styleable_7f04093a_4 = 4;

    public static int styleable_7f040970_2 = 2;

    public static int styleable_7f04093a_5 = 5;

    public static int styleable_7f040970_3 = 3;

    public static int styleable_7f04093a_6 = 6;

    public static int styleable_7f040970_4 = 4;

    public static int styleable_7f04093a_7 = 7;

    public static int styleable_7f040970_5 = 5;

    public static int styleable_7f04093a_8 = 8;

    public static int styleable_7f040970_6 = 6;

    public static int styleable_7f04093a_9 = 9;

    public static int styleable_7f040970_7 = 7;

    public static int styleable_7f04093a_10 = 10;

    public static int styleable_7f040970_8 = 8;

    public static int styleable_7f04093a_11 = 11;

    public static int styleable_7f04093a_12 = 12;

    /**
     * styleable_01010095_0 to _7 cover the eight-entry styleable_01010095, whose first four ids come
     * from a different range; for example, _4 reads 0x7f040979.
     */
    public static int styleable_01010095_0 = 0;

    public static int styleable_7f04093a_13 = 13;

    public static int styleable_01010095_1 = 1;

    public static int styleable_7f04093a_14 = 14;

    public static int styleable_01010095_2 = 2;

    public static int styleable_7f04093a_15 = 15;

    public static int styleable_01010095_3 = 3;

    public static int styleable_7f04093a_16 = 16;

    public static int styleable_01010095_4 = 4;

    public static int styleable_7f04093a_17 = 17;

    public static int styleable_01010095_5 = 5;

    public static int styleable_7f04093a_18 = 18;

    public static int styleable_01010095_6 = 6;

    public static int styleable_7f04093a_19 = 19;

    public static int styleable_01010095_7 = 7;

    public static int styleable_7f04093a_20 = 20;

    public static int styleable_7f04093a_21 = 21;

    /**
     * Each array is in ascending order and starts with the id in its name. Keep every entry's
     * position when editing, because the index constants name positions, not ids.
     */
    public static int[] styleable_7f040938 = new int[] {0x7f040938, 0x7f040939};

    /**
     * Twenty-four entries for indices _0 to _23; for example, _22 reads 0x7f040950.
     */
    public static int[] styleable_7f04093a = new int[] {
          0x7f04093a, 0x7f04093b, 0x7f04093c, 0x7f04093d, 0x7f04093e, 0x7f04093f, 0x7f040940, 0x7f040941,
          0x7f040942, 0x7f040943, 0x7f040944, 0x7f040945, 0x7f040946, 0x7f040947, 0x7f040948, 0x7f040949,
          0x7f04094a, 0x7f04094b, 0x7f04094c, 0x7f04094d, 0x7f04094e, 0x7f04094f, 0x7f040950, 0x7f040951
      };

    /**
     * Twelve entries for _0 to _11; _11 reads 0x7f04095d.
     */
    public static int[] styleable_7f040952 = new int[] {
          0x7f040952, 0x7f040953, 0x7f040954, 0x7f040955, 0x7f040956, 0x7f040957, 0x7f040958, 0x7f040959,
          0x7f04095a, 0x7f04095b, 0x7f04095c, 0x7f04095d
      };

    /**
     * Not contiguous: after 0x7f040937 the ids jump to 0x7f040984. So _2 reads 0x7f040984, and
     * adding the index to the first id gives the wrong id past _1.
     */
    public static int[] styleable_7f040936 = new int[] {0x7f040936, 0x7f040937, 0x7f040984, 0x7f040992, 0x7f040993};

    /**
     * Three entries, so a TypedArray from it holds indices 0 to 2.
     */
    public static int[] styleable_7f040967 = new int[] {0x7f040967, 0x7f040968, 0x7f040969};

    /**
     * Seven entries for _0 to _6.
     */
    public static int[] styleable_7f04095e = new int[] {
          0x7f04095e, 0x7f04095f, 0x7f040960, 0x7f040961, 0x7f040962, 0x7f040963, 0x7f040964
      };

    public static int[] styleable_7f04096a = new int[] {
          0x7f04096a, 0x7f04096b, 0x7f04096c, 0x7f04096d, 0x7f04096e, 0x7f04096f
      };

    /**
     * Nine entries for _0 to _8; _8 reads 0x7f040978.
     */
    public static int[] styleable_7f040970 = new int[] {
          0x7f040970, 0x7f040971, 0x7f040972, 0x7f040973, 0x7f040974, 0x7f040975, 0x7f040976, 0x7f040977,
          0x7f040978
      };

    /**
     * Eight entries; the 0x0101 ids come before the 0x7f ids, which keeps ascending order.
     */
    public static int[] styleable_01010095 = new int[] {
          0x01010095, 0x01010098, 0x01010362, 0x010103ac, 0x7f040979, 0x7f04097a, 0x7f04097b, 0x7f04097c
      };

    public static int[] styleable_7f04097d = new int[] {
          0x7f04097d, 0x7f04097e, 0x7f04097f, 0x7f040980, 0x7f040981, 0x7f040982, 0x7f040983
      };

    /**
     * Eight entries for _0 to _7, a contiguous run up to 0x7f04098c.
     */
    public static int[] styleable_7f040985 = new int[] {
          0x7f040985, 0x7f040986, 0x7f040987, 0x7f040988, 0x7f040989, 0x7f04098a, 0x7f04098b, 0x7f04098c
      };

    /**
     * Two entries for _0 and _1.
     */
    public static int[] styleable_7f04098d = new int[] {0x7f04098d, 0x7f04098e};

    public static int[] styleable_7f040965 = new int[] {0x7f040965, 0x7f040966};

    /**
     * Three entries for _0 to _2, ending at 0x7f040991.
     */
    public static int[] styleable_7f04098f = new int[] {0x7f04098f, 0x7f040990, 0x7f040991};

    /**
     * Eleven entries, 0x7f040994 to 0x7f04099e, so the valid indices are 0 to 10.
     */
    public static int[] styleable_7f040994 = new int[] {
          0x7f040994, 0x7f040995, 0x7f040996, 0x7f040997, 0x7f040998, 0x7f040999, 0x7f04099a, 0x7f04099b,
          0x7f04099c, 0x7f04099d, 0x7f04099e
      };

    /**
     * Private, so the class only serves its static fields.
     */
    public static int[] ThingCommonSearchView = com.example.smarthome.R.styleable.ThingCommonSearchView;
    public static int ThingCommonSearchView_searchHint = com.example.smarthome.R.styleable.ThingCommonSearchView_searchHint;
    public static int ThingCommonSearchView_searchMaxInputCount = com.example.smarthome.R.styleable.ThingCommonSearchView_searchMaxInputCount;
    public static int ThingCommonSearchView_searchViewBackground = com.example.smarthome.R.styleable.ThingCommonSearchView_searchViewBackground;
    public static int ThingCommonSearchView_searchEditBackground = com.example.smarthome.R.styleable.ThingCommonSearchView_searchEditBackground;
    public static int ThingCommonSearchView_searchHeight = com.example.smarthome.R.styleable.ThingCommonSearchView_searchHeight;
    public static int ThingCommonSearchView_searchPaddingTop = com.example.smarthome.R.styleable.ThingCommonSearchView_searchPaddingTop;
    public static int ThingCommonSearchView_searchPaddingBottom = com.example.smarthome.R.styleable.ThingCommonSearchView_searchPaddingBottom;
    public static int ThingCommonSearchView_searchIcon = com.example.smarthome.R.styleable.ThingCommonSearchView_searchIcon;
  }
}
