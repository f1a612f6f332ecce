package com.calverex.smart.dpcore;

/**
 * The package's resource ids: the first commit's R$ classes, nested so that R.type names them,
 * and the layouts the default providers inflate (the app's own resources of those names).
 */
public final class R {
  public static final class anim {
    private anim() {
    }
  }

  public static final class animator {
    private animator() {
    }
  }

  public static final class array {
    private array() {
    }
  }

  public static final class attr {
    private attr() {
    }
  }

  public static final class bool {
    private bool() {
    }
  }

  public static final class color {
    private color() {
    }
  }

  public static final class dimen {
    private dimen() {
    }
  }

  public static final class font {
    private font() {
    }
  }

  public static final class id {
    public static int id_7f0a02c3 = 2131362499;
    public static int id_7f0a05a5 = 2131363237;
    public static int id_7f0a137b = 2131366779;
    public static int id_7f0a1391 = 2131366801;
    public static int id_7f0a1560 = 2131367264;
    public static int id_7f0a1588 = 2131367304;
    public static int id_7f0a1594 = 2131367316;
    public static int id_7f0a1bda = 2131368922;
    public static int bg_container = com.example.smarthome.R.id.bg_container;
    public static int content_container = com.example.smarthome.R.id.content_container;
    public static int header_container = com.example.smarthome.R.id.header_container;
    public static int swipe_load_layout = com.example.smarthome.R.id.swipe_load_layout;
    public static int a = com.example.smarthome.R.id.sticky_pages_app_bar;
    public static int d = com.example.smarthome.R.id.sticky_pages_collapsed;
    public static int e = com.example.smarthome.R.id.sticky_pages_sticky;
    public static int h = com.example.smarthome.R.id.sticky_pages_pager;
    public static int fl_skeleton = com.example.smarthome.R.id.fl_skeleton;
    public static int lottie_skeleton = com.example.smarthome.R.id.lottie_skeleton;

    private id() {
    }
  }

  public static final class integer {
    private integer() {
    }
  }

  public static final class interpolator {
    private interpolator() {
    }
  }

  public static final class layout {
    public static int dpc_item_empty = com.example.smarthome.R.layout.dpc_item_empty;
    public static int dpc_item_error = com.example.smarthome.R.layout.dpc_item_error;
    public static int dpc_item_loading = com.example.smarthome.R.layout.dpc_item_loading;
    public static int layout_dpc_load_more_layout = com.example.smarthome.R.layout.layout_dpc_load_more_layout;
    public static int layout_dpc_refresh_header_layout = com.example.smarthome.R.layout.layout_dpc_refresh_header_layout;
    public static int dsl_panel_container = com.example.smarthome.R.layout.dsl_panel_container;
    public static int layout_default_skeleton = com.example.smarthome.R.layout.layout_default_skeleton;
    public static int uispecs_base_multi_pull_header = com.example.smarthome.R.layout.uispecs_base_multi_pull_header;
    public static int b = com.example.smarthome.R.layout.sticky_pages_panel;
    public static int layout_7f0d05a4 = 2131559844;
    public static int layout_7f0d05c7 = 2131559879;

    private layout() {
    }
  }

  public static final class menu {
    private menu() {
    }
  }

  public static final class mipmap {
    private mipmap() {
    }
  }

  public static final class plurals {
    private plurals() {
    }
  }

  public static final class raw {
    private raw() {
    }
  }

  public static final class string {
    private string() {
    }
  }

  public static final class style {
    private style() {
    }
  }

  public static final class transition {
    private transition() {
    }
  }

  public static final class xml {
    private xml() {
    }
  }

  private R() {
  }
}
