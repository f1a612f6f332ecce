package com.calverex.smart.base;

/**
 * Dimension IDs all sit in type 0x07, base 2131165184 (0x7F070000); for example, dimenA 2131166434
 * is 0x7F0704E2.
 */
public final class R$dimen {

  /**
   * Field order is not ID order. dimenUpperA (2131166749) is higher than dimenA (2131166434), so
   * no dimension ID may be derived from a neighbouring field by adding an offset.
   */
  public static int dimenUpperA = 2131166749;

  public static int dimenUpperA0 = 2131167435;

  public static int dimenUpperB = 2131166762;

  public static int dimenUpperB0 = 2131167470;

  public static int dimenUpperC = 2131166763;

  public static int dimenUpperD = 2131166781;

  public static int dimenUpperE = 2131166787;

  public static int dimenUpperF = 2131166847;

  public static int dimenUpperG = 2131166884;

  public static int dimenUpperH = 2131166885;

  public static int dimenUpperI = 2131166986;

  public static int dimenUpperJ = 2131167006;

  public static int dimenUpperK = 2131167007;

  public static int dimenUpperL = 2131167012;

  public static int dimenUpperM = 2131167016;

  public static int dimenUpperN = 2131167020;

  public static int dimenUpperO = 2131167024;

  public static int dimenUpperP = 2131167029;

  public static int dimenUpperQ = 2131167030;

  public static int dimenUpperR = 2131167038;

  public static int dimenUpperS = 2131167046;

  public static int dimenUpperT = 2131167051;

  public static int dimenUpperU = 2131167056;

  public static int dimenUpperV = 2131167060;

  public static int dimenUpperW = 2131167064;

  public static int dimenUpperX = 2131167073;

  public static int dimenUpperY = 2131167082;

  public static int dimenUpperZ = 2131167086;

  /**
   * These fields are static but not final. They are read at run time instead of being inlined into
   * calling classes, and they cannot be used as switch case labels, so compare them with if/else.
   */
  public static int dimenA = 2131166434;

  /**
   * The 0-suffixed series interleaves with the upper-case one: dimenA0 2131167095 falls between
   * dimenUpperZ 2131167086 and dimenUpperA0 2131167435.
   */
  public static int dimenA0 = 2131167095;

  public static int dimenB = 2131166515;

  public static int dimenB0 = 2131167119;

  public static int dimenC = 2131166517;

  public static int dimenC0 = 2131167134;

  public static int dimenD = 2131166518;

  public static int dimenD0 = 2131167141;

  public static int dimenE = 2131166519;

  public static int dimenE0 = 2131167143;

  public static int dimenF = 2131166525;

  public static int dimenF0 = 2131167167;

  public static int dimenG = 2131166532;

  public static int dimenG0 = 2131167171;

  public static int dimenH = 2131166543;

  public static int dimenH0 = 2131167173;

  public static int dimenI = 2131166550;

  public static int dimenI0 = 2131167188;

  public static int dimenJ = 2131166555;

  public static int dimenJ0 = 2131167190;

  public static int dimenK = 2131166562;

  public static int dimenK0 = 2131167194;

  public static int dimenL = 2131166567;

  public static int dimenL0 = 2131167196;

  public static int dimenM = 2131166579;

  public static int dimenM0 = 2131167200;

  public static int dimenN = 2131166580;

  public static int dimenN0 = 2131167204;

  public static int dimenO = 2131166591;

  public static int dimenO0 = 2131167211;

  public static int dimenP = 2131166597;

  public static int dimenP0 = 2131167223;

  public static int dimenQ = 2131166615;

  public static int dimenQ0 = 2131167226;

  public static int dimenR = 2131166640;

  public static int dimenR0 = 2131167227;

  public static int dimenS = 2131166641;

  public static int dimenS0 = 2131167230;

  public static int dimenT = 2131166653;

  public static int dimenT0 = 2131167244;

  public static int dimenU = 2131166672;

  public static int dimenU0 = 2131167376;

  public static int dimenV = 2131166677;

  public static int dimenV0 = 2131167388;

  public static int dimenW = 2131166689;

  public static int dimenW0 = 2131167389;

  public static int dimenX = 2131166701;

  public static int dimenX0 = 2131167390;

  public static int dimenY = 2131166713;

  public static int dimenY0 = 2131167392;

  public static int dimenZ = 2131166737;

  public static int dimenZ0 = 2131167403;

  /**
   * The constructor is private; the class exists only to carry the IDs.
   */
  private R$dimen() {
  }

}
