package com.calverex.smart.scene.condition;

/**
 * Resource ids for views. The fields are non-final statics, so every use reads the current value
 * instead of an inlined constant.
 */
public final class R$id {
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

  /**
   * Private constructor; this class only holds ids.
   */
  private R$id() {
  }

    public static int E = com.example.smarthome.R.id.scene_condition_label;
}
