package com.calverex.smart.scene.condition;

/** The condition pages' resource ids (the first commit's R$ classes, nested here; values kept). */
public final class R {
  public static final class drawable {
    public static int scene_ic_city_search = 2131234191;
    public static int scene_ic_member_avatar = 2131234221;
    public static int scene_ic_place_search = 2131234228;
  }

  public static final class id {
    public static int E = com.example.smarthome.R.id.scene_condition_label;
    public static int idA = 2131363003;
    public static int idB = 2131363004;
    public static int idC = 2131363006;
    public static int idD = 2131363008;
    public static int idE = 2131363017;
    public static int idF = 2131363019;
    public static int idG = 2131363020;
    public static int idH = 2131363691;
    public static int idI = 2131364587;
    public static int idJ = 2131366293;
    public static int idK = 2131366295;
    public static int idL = 2131366865;
    public static int idM = 2131366869;
    public static int idN = 2131366940;
    public static int idO = 2131366941;
    public static int idP = 2131366942;
    public static int idQ = 2131366943;
    public static int idR = 2131366982;
    public static int idS = 2131367490;
    public static int idT = 2131367788;
    public static int idU = 2131368059;
    public static int idV = 2131368093;
    public static int idW = 2131368198;
    public static int idX = 2131368340;
    public static int idY = 2131368385;
    public static int idZ = 2131368386;
    public static int idCapitalA = 2131368445;
    public static int idCapitalB = 2131368617;
    public static int idCapitalC = 2131368618;
    public static int idCapitalD = 2131368689;
    public static int idCapitalE = 2131368693;
    public static int idCapitalF = 2131368695;
    public static int idCapitalG = 2131368852;
    public static int idCapitalH = 2131368853;
  }

  public static final class layout {
    public static int q = com.example.smarthome.R.layout.scene_condition_label;
    public static int layoutA = 2131559292;
    public static int layoutB = 2131559534;
    public static int layoutC = 2131559625;
    public static int layoutD = 2131559626;
    public static int layoutE = 2131559985;
    public static int layoutF = 2131560715;
    public static int layoutG = 2131560830;
    public static int layoutH = 2131560832;
    public static int layoutI = 2131560833;
    public static int layoutJ = 2131561081;
    public static int layoutK = 2131561082;
    public static int layoutL = 2131561083;
    public static int layoutM = 2131561084;
    public static int layoutN = 2131561085;
    public static int layoutO = 2131561086;
    public static int layoutP = 2131561087;
    public static int layoutQ = 2131561088;
    public static int layoutR = 2131561089;
  }

  public static final class string {
  }
}
