package com.calverex.smart.map.generalmap;

/**
 * The resource ids of this package (moved here from its R$ files, values unchanged), nested so that
 * Kotlin code can name them as R.type.
 */
public final class R {
  public static final class drawable {
    public static int icon_clear = 2131232936;
    public static int map_location_center = 2131233375;
    public static int map_search_ic = 2131233377;
    public static int thing_map_geofence_circle_background = 2131234682;
    public static int thing_map_geofence_circle_selected_background = 2131234683;
    public static int thing_map_geofence_drag_dot_background = 2131234684;
    public static int thing_map_geofence_radius_background = 2131234685;
    public static int thing_map_ic_default_location_marker = 2131234686;
    public static int thing_map_ic_search = 2131234687;
    public static int thing_map_marker_info_background = 2131234688;
    public static int thing_map_search_address_history_icon_16dp = 2131234689;
    public static int thing_map_search_address_item_background = 2131234690;
    public static int thing_map_search_address_item_divider = 2131234691;
    public static int thing_map_search_address_location_icon_16dp = 2131234692;
  }

  public static final class id {
    public static int id7f0a00c6 = 2131361990;
    public static int searchViewId = 2131363502;
    public static int id7f0a078b = 2131363723;
    public static int id7f0a0822 = 2131363874;
    public static int id7f0a08fa = 2131364090;
    public static int leftButtonId = 2131364742;
    public static int mapContainerId = 2131365030;
    public static int hintContainerId = 2131365060;
    public static int id7f0a0e3b = 2131365435;
    public static int id7f0a0e7f = 2131365503;
    public static int headerViewId = 2131365504;
    public static int id7f0a0e82 = 2131365506;
    public static int id7f0a1089 = 2131366025;
    public static int id7f0a1258 = 2131366488;
    public static int addressListId = 2131366489;
    public static int id7f0a1492 = 2131367058;
    public static int id7f0a1493 = 2131367059;
    public static int id7f0a1642 = 2131367490;
    public static int addressTextId = 2131367721;
    public static int privacyHintId = 2131368330;
    public static int titleViewId = 2131368523;
    public static int iv_icon = com.example.smarthome.R.id.iv_icon;
    public static int tv_name = com.example.smarthome.R.id.tv_name;
    public static int tv_address = com.example.smarthome.R.id.tv_address;
  }

  public static final class layout {
    public static int activityLayout = 2131560061;
    public static int addressItemLayout = 2131560486;
    public static int layout7f0d0954 = 2131560788;
    public static int layout7f0d0958 = 2131560792;
    public static int layout7f0d0959 = 2131560793;
    public static int layout7f0d095a = 2131560794;
    public static int layout7f0d095b = 2131560795;
    public static int thing_map_search_address_item = com.example.smarthome.R.layout.thing_map_search_address_item;
    public static int thing_map_search_address_text_item = com.example.smarthome.R.layout.thing_map_search_address_text_item;
  }

  public static final class string {
    public static int saveDescription = 2132021858;
    public static int searchHint = 2132024377;
    public static int string7f141dc4 = 2132024772;
    public static int string7f141dc5 = 2132024773;
    public static int string7f141dc6 = 2132024774;
    public static int string7f141dc7 = 2132024775;
    public static int string7f141dc8 = 2132024776;
    public static int string7f141dc9 = 2132024777;
    public static int string7f141dca = 2132024778;
    public static int privacyHintText = 2132024780;
    public static int privacyLinkText = 2132024779;
    public static int activityTitle = 2132024781;
    public static int thing_map_search_address_clear_history = com.example.smarthome.R.string.thing_map_search_address_clear_history;
    public static int thing_map_search_address_toggle_history = com.example.smarthome.R.string.thing_map_search_address_toggle_history;
    public static int thing_map_search_address_toggle_result = com.example.smarthome.R.string.thing_map_search_address_toggle_result;
  }
}
