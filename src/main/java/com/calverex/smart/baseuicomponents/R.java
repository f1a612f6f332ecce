package com.calverex.smart.baseuicomponents;

/** Resource ids of this package: the first commit's R$styleable, nested here so callers can name R.styleable, and the styleable ThingSimpleDraweeView reads. */
public final class R {
  /**
   * Attribute tables for TypedArray lookups. Each int[] lists attribute IDs, and each styleableIndex
   * field is a position in one of these arrays. Index values repeat across fields (several are 0)
   * because each one counts from the start of its own array.
   */
  public static final class styleable {
    /**
     * An index must be below its array's length, or TypedArray reads go out of range. The largest
     * index here is 28 (styleableIndexP), which fits only styleableArrayS with its 29 entries.
     */
    public static int styleableIndexA = 9;
    public static int styleableIndexA0 = 5;
    public static int styleableIndexA00 = 3;
    public static int styleableIndexA1 = 13;
    public static int styleableIndexB = 11;
    public static int styleableIndexB0 = 6;
    public static int styleableIndexB00 = 4;
    public static int styleableIndexB1 = 14;
    public static int styleableIndexC = 12;
    public static int styleableIndexC00 = 5;
    public static int styleableIndexC1 = 15;
    public static int styleableIndexD = 13;
    public static int styleableIndexDLower = 1;
    public static int styleableIndexD00 = 6;
    public static int styleableIndexD1 = 16;
    public static int styleableIndexE = 14;
    public static int styleableIndexELower = 2;
    public static int styleableIndexE00 = 7;
    public static int styleableIndexE1 = 17;
    public static int styleableIndexF = 16;
    public static int styleableIndexFLower = 3;
    public static int styleableIndexF0 = 0;
    public static int styleableIndexF1 = 18;
    public static int styleableIndexG = 17;
    public static int styleableIndexGLower = 4;
    public static int styleableIndexG0 = 1;
    public static int styleableIndexG00 = 0;
    public static int styleableIndexG1 = 19;
    public static int styleableIndexH = 18;
    public static int styleableIndexHLower = 5;
    public static int styleableIndexH0 = 2;
    public static int styleableIndexH00 = 1;
    public static int styleableIndexI = 20;
    public static int styleableIndexILower = 7;
    public static int styleableIndexI0 = 3;
    public static int styleableIndexI00 = 2;
    public static int styleableIndexI1 = 0;
    public static int styleableIndexJ = 21;
    public static int styleableIndexJLower = 9;
    public static int styleableIndexJ0 = 4;
    public static int styleableIndexJ00 = 3;
    public static int styleableIndexJ1 = 1;
    public static int styleableIndexK = 22;
    public static int styleableIndexKLower = 10;
    public static int styleableIndexK0 = 5;
    public static int styleableIndexK00 = 4;
    public static int styleableIndexK1 = 2;
    public static int styleableIndexL = 23;
    public static int styleableIndexLLower = 11;
    public static int styleableIndexL0 = 6;
    public static int styleableIndexL00 = 5;
    public static int styleableIndexM = 25;
    public static int styleableIndexMLower = 12;
    public static int styleableIndexM0 = 8;
    public static int styleableIndexM00 = 6;
    public static int styleableIndexN = 26;
    public static int styleableIndexNLower = 14;
    public static int styleableIndexN00 = 7;
    public static int styleableIndexO = 27;
    public static int styleableIndexOLower = 15;
    public static int styleableIndexO0 = 0;
    public static int styleableIndexO00 = 8;
    public static int styleableIndexP = 28;
    public static int styleableIndexPLower = 16;
    public static int styleableIndexP0 = 1;
    public static int styleableIndexQLower = 17;
    public static int styleableIndexQ0 = 2;
    public static int styleableIndexQ00 = 4;
    public static int styleableIndexR = 0;
    public static int styleableIndexR0 = 3;
    public static int styleableIndexR00 = 5;
    public static int styleableIndexS = 1;
    public static int styleableIndexS0 = 4;
    public static int styleableIndexT = 2;
    public static int styleableIndexTLower = 0;
    public static int styleableIndexT0 = 5;
    public static int styleableIndexT00 = 0;
    public static int styleableIndexU = 3;
    public static int styleableIndexULower = 1;
    public static int styleableIndexU0 = 6;
    public static int styleableIndexV = 4;
    public static int styleableIndexVLower = 2;
    public static int styleableIndexV0 = 7;
    public static int styleableIndexV00 = 0;
    public static int styleableIndexWLower = 3;
    public static int styleableIndexW00 = 1;
    public static int styleableIndexW0 = 8;
    public static int styleableIndexX = 0;
    public static int styleableIndexXLower = 4;
    public static int styleableIndexX00 = 2;
    public static int styleableIndexX0 = 10;
    public static int styleableIndexY = 1;
    public static int styleableIndexYLower = 6;
    public static int styleableIndexY00 = 3;
    public static int styleableIndexY0 = 11;
    public static int styleableIndexZ = 2;
    public static int styleableIndexZLower = 7;
    public static int styleableIndexZ00 = 4;
    public static int styleableIndexZ0 = 12;
    /**
     * Entries are in ascending numeric order. Reordering or inserting an entry shifts the
     * positions the index fields point at, so indexes and arrays must change together.
     */
    public static int[] styleableArrayA = new int[]{2130968688, 2130968689, 2130968690, 2130968691};
    public static int[] styleableArrayB = new int[]{2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279};
    public static int[] styleableArrayC = new int[]{2130969679, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130970606, 2130970607, 2130970608, 2130970609, 2130970617, 2130970618, 2130970619, 2130970621, 2130970662, 2130970710, 2130971224, 2130971225, 2130971280};
    public static int[] styleableArrayC0 = new int[]{2130969741, 2130969742, 2130969743, 2130969744, 2130970776, 2130970777, 2130970923, 2130971163, 2130971164};
    /**
     * The last entry, 2130970923, equals R$attr.attrResIdB and ends many arrays here. Its position
     * differs per array: 2 here, 3 in styleableArrayH1.
     */
    public static int[] styleableArrayD0 = new int[]{2130969468, 2130969476, 2130970923};
    public static int[] styleableArrayE0 = new int[]{2130968821, 2130968825, 2130969331, 2130970541, 2130970637, 2130970638, 2130970639, 2130970923, 2130971145};
    public static int[] styleableArrayF0 = new int[]{2130968743, 2130968744, 2130968821, 2130968825, 2130969331, 2130969663, 2130970842, 2130970886, 2130970887, 2130970923};
    /**
     * styleableArrayH1 and styleableArrayL1 hold identical entries, so the same positions work for
     * both.
     */
    public static int[] styleableArrayH1 = new int[]{2130968821, 2130968825, 2130969331, 2130970923};
    public static int[] styleableArrayL1 = new int[]{2130968821, 2130968825, 2130969331, 2130970923};
    public static int[] styleableArrayN0 = new int[]{2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130970923};
    public static int[] styleableArrayP0 = new int[]{2130968821, 2130968825, 2130969331, 2130969604, 2130969740, 2130969747, 2130970923};
    public static int[] styleableArrayQ = new int[]{2130970931, 2130970932, 2130971074, 2130971116, 2130971117};
    /**
     * Twelve entries, so indexes run 0 to 11. 2130970388 is absent, so positions do not track ID
     * offsets.
     */
    public static int[] styleableArrayR = new int[]{2130970386, 2130970387, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397, 2130970398};
    /**
     * Twenty-nine consecutive IDs from 2130970400 to 2130970428, so valid indexes run 0 to 28.
     */
    public static int[] styleableArrayS = new int[]{2130970400, 2130970401, 2130970402, 2130970403, 2130970404, 2130970405, 2130970406, 2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414, 2130970415, 2130970416, 2130970417, 2130970418, 2130970419, 2130970420, 2130970421, 2130970422, 2130970423, 2130970424, 2130970425, 2130970426, 2130970427, 2130970428};
    /**
     * One entry only, so 0 is the sole valid index into this array.
     */
    public static int[] styleableArrayS0 = new int[]{2130970923};
    public static int[] styleableArrayU0 = new int[]{2130968821, 2130968825, 2130969331, 2130970541, 2130970637, 2130970638, 2130970639, 2130970923};
    public static int[] styleableArrayW = new int[]{2130969694, 2130970014, 2130970130, 2130970289, 2130970290, 2130970887, 2130970889, 2130970922, 2130970923};
    public static int[] ThingSimpleDraweeView = com.example.smarthome.R.styleable.ThingSimpleDraweeView;
    public static int ThingSimpleDraweeView_tintColor = com.example.smarthome.R.styleable.ThingSimpleDraweeView_tintColor;
    public static int ThingSimpleDraweeView_shadowColor = com.example.smarthome.R.styleable.ThingSimpleDraweeView_shadowColor;
    public static int ThingSimpleDraweeView_shadowRadius = com.example.smarthome.R.styleable.ThingSimpleDraweeView_shadowRadius;
    public static int ThingSimpleDraweeView_shadowOffset = com.example.smarthome.R.styleable.ThingSimpleDraweeView_shadowOffset;
    public static int ThingSimpleDraweeView_resize = com.example.smarthome.R.styleable.ThingSimpleDraweeView_resize;
    public static int ThingSimpleDraweeView_cornerRadius = com.example.smarthome.R.styleable.ThingSimpleDraweeView_cornerRadius;
    public static int ThingSimpleDraweeView_borderWidth = com.example.smarthome.R.styleable.ThingSimpleDraweeView_borderWidth;
    public static int ThingSimpleDraweeView_borderColor = com.example.smarthome.R.styleable.ThingSimpleDraweeView_borderColor;
  }

  /** Drawable ids (the first commit's R$drawable, nested here). */
  public static final class drawable {
    public static int divider_picker = 2131232302;
    public static int thing_base_ui_dialog_scroll = 2131234585;
    public static int thing_base_ui_ic_loading_56dp = 2131234586;
    public static int thing_base_ui_scene_indicator_gray_radius = 2131234587;
    public static int thing_base_ui_scene_indicator_radius = 2131234588;
    public static int thing_base_ui_tab_shape_red_dot = 2131234589;
    public static int thing_base_ui_widget_btn_select = 2131234590;
    public static int thing_widget_divider = 2131234755;
  }

  /**
   * Animation ids (the first commit's R$anim, nested here). loading_rotate, the name the loading
   * dialog uses, is the app's rotation: aapt can't pin an id of type 0x01 (it holds attrs there).
   */
  public static final class anim {
    public static int animResId = 2130772189;
    public static int loading_rotate = com.example.smarthome.R.anim.base_ui_loading_rotate;
  }

  /**
   * Attribute resource IDs; attrResIdB's value recurs in many R$styleable arrays.
   */
  public static final class attr {
      public static int attrResIdA = 2130970288;
      public static int attrResIdB = 2130970923;
      public static int thingThemeId = com.example.smarthome.R.attr.thingThemeId;

      private attr() {
      }
  }

  /**
   * Color resource IDs. The fields are public static and not final, so any code may reassign them.
   */
  public static final class color {
      public static int colorResA = 2131101371;
      public static int colorResB = 2131101540;
      public static int colorResC = 2131101543;
      public static int colorResD = 2131101560;
      public static int colorResE = 2131101563;
      public static int colorResF = 2131101564;
      public static int colorResG = 2131101565;
      public static int colorResH = 2131101566;
      public static int colorResI = 2131101567;
      public static int colorResJ = 2131101568;
      public static int colorResK = 2131101569;

      private color() {
      }
  }

  /**
   * Dimension resource IDs; the class is never instantiated, and only its fields are read.
   */
  public static final class dimen {
      public static int dimenResA = 2131166504;
      public static int dimenResB = 2131166505;
      public static int dimenResC = 2131166506;
      public static int dimenResD = 2131166507;

      private dimen() {
      }
  }

  /**
   * View ID resources. Every value here is distinct. The fields are not final, so they are read at
   * run time instead of being inlined.
   */
  public static final class id {
      public static int idResA = 2131362509;
      public static int idResB = 2131362510;
      public static int idResC = 2131362512;
      public static int idResD = 2131362513;
      public static int idResE = 2131362514;
      public static int idResF = 2131362561;
      public static int idResG = 2131362562;
      public static int idResH = 2131364081;
      public static int idResI = 2131364649;
      public static int idResJ = 2131364691;
      public static int idResK = 2131364993;
      public static int idResL = 2131364995;
      public static int idResM = 2131365359;
      public static int idResN = 2131366114;
      public static int idResO = 2131366566;
      public static int idResP = 2131366704;
      public static int idResQ = 2131368097;
      public static int idResR = 2131368620;
      public static int idResS = 2131368630;
      public static int idResT = 2131368709;
      public static int idResU = 2131368714;
      public static int idResV = 2131368715;

      private id() {
      }
  }

  /**
   * Layout resource IDs. Each value differs, and none is final, so reads happen at run time.
   */
  public static final class layout {
      public static int layoutResA = 2131560747;
      public static int layoutResB = 2131560748;
      public static int layoutResC = 2131560749;
      public static int layoutResD = 2131560750;
      public static int layoutResE = 2131560751;
      public static int layoutResF = 2131561095;
      public static int layoutResG = 2131561096;
      public static int layoutResH = 2131561099;
      public static int layoutResI = 2131561102;
      public static int layoutResJ = 2131561103;

      private layout() {
      }
  }

  /**
   * Two string resource IDs, usable wherever Android expects a string resource.
   */
  public static final class string {
      public static int stringResA = 2132023897;
      public static int stringResB = 2132023898;

      private string() {
      }
  }

  /**
   * A single style resource ID; instances cannot be created.
   */
  public static final class style {
      public static int styleResA = 2132083656;

      private style() {
      }
  }
}
