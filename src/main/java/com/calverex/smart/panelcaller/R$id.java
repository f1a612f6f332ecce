package com.calverex.smart.panelcaller;

/**
 * Holds int view id values, assigned in the static block; not instantiable.
 */
public final class R$id {
  public static int id_7f0906e5;

  public static int id_7f090cc9;

  public static int id_7f09113b;

  public static int id_7f09113c;

  public static int id_7f09113e;

  public static int id_7f091140;

  public static int id_7f09114a;

  public static int id_7f09114b;

  public static int id_7f091154;

  private R$id() {
  }

  static {
    id_7f0906e5 = 2131363557;
    id_7f090cc9 = 2131365065;
    id_7f09113b = 2131366203;
    id_7f09113c = 2131366204;
    id_7f09113e = 2131366206;
    id_7f091140 = 2131366208;
    id_7f09114a = 2131366218;
    id_7f09114b = 2131366219;
    id_7f091154 = 2131366228;
  }
}
