/*
 * Maps each named color to an int resource identifier that callers pass to Android lookups such as
 * ContextCompat.getColor to get the actual color value. The class holds no colors itself. Every
 * field is public static but not final, so none is a compile-time constant: none can be a switch
 * case label or an annotation argument, and assigning to one changes what every later reader gets.
 */
package com.calverex.security.vas;

public final class R$color {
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

  private R$color() {}
}
