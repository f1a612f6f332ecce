package com.calverex.smart.personal.setting.plug;

/**
 * String resources.
 */
public final class R$string {
  /**
   * From stringA through stringUpperZ, values rise strictly in declaration order, from 0x7f140020
   * to 0x7f14123e. Like every field here, they are non-final statics. Code can reassign them, and
   * they cannot serve as switch case labels.
   */
  public static int stringA = 0x7f140020;

  public static int stringB = 0x7f14006e;

  public static int stringC = 0x7f14006f;

  public static int stringD = 0x7f140070;

  public static int stringE = 0x7f140072;

  public static int stringF = 0x7f140073;

  public static int stringG = 0x7f140074;

  public static int stringH = 0x7f140079;

  public static int stringI = 0x7f14007a;

  public static int stringJ = 0x7f140089;

  public static int stringK = 0x7f140090;

  public static int stringL = 0x7f1400cd;

  public static int stringM = 0x7f1400ce;

  public static int stringN = 0x7f140129;

  public static int stringO = 0x7f140297;

  public static int stringP = 0x7f140299;

  public static int stringQ = 0x7f1402e6;

  public static int stringR = 0x7f1404cf;

  public static int stringS = 0x7f140619;

  public static int stringT = 0x7f1406ca;

  public static int stringU = 0x7f140899;

  public static int stringV = 0x7f14091c;

  public static int stringW = 0x7f140971;

  public static int stringX = 0x7f140972;

  public static int stringY = 0x7f140973;

  public static int stringZ = 0x7f140974;

  public static int stringUpperA = 0x7f140975;

  public static int stringUpperB = 0x7f140976;

  public static int stringUpperC = 0x7f140977;

  public static int stringUpperD = 0x7f140978;

  public static int stringUpperE = 0x7f140979;

  public static int stringUpperF = 0x7f140984;

  public static int stringUpperG = 0x7f140985;

  public static int stringUpperH = 0x7f140997;

  public static int stringUpperI = 0x7f140998;

  public static int stringUpperJ = 0x7f140999;

  public static int stringUpperK = 0x7f14099d;

  public static int stringUpperL = 0x7f14099e;

  public static int stringUpperM = 0x7f1409a0;

  public static int stringUpperN = 0x7f1409a1;

  public static int stringUpperO = 0x7f1409a2;

  public static int stringUpperP = 0x7f1409a3;

  public static int stringUpperQ = 0x7f1409a4;

  public static int stringUpperR = 0x7f140c8c;

  public static int stringUpperS = 0x7f14117b;

  public static int stringUpperT = 0x7f141196;

  public static int stringUpperU = 0x7f141198;

  public static int stringUpperV = 0x7f14119f;

  public static int stringUpperW = 0x7f1411a0;

  public static int stringUpperX = 0x7f141204;

  public static int stringUpperY = 0x7f14120f;

  public static int stringUpperZ = 0x7f14123e;

  /**
   * From here on, lowercase and Upper names alternate, but they form two separate ascending runs
   * rather than one. The lowercase run goes stringA0, stringB0, through stringZ1, from 0x7f141241
   * up to 0x7f14231c. The Upper run goes stringUpperA0 through stringUpperE1, from 0x7f141a4e up
   * to 0x7f142324. The two runs meet at two points. stringZ0 = 0x7f141a4d sits one below
   * stringUpperA0 = 0x7f141a4e, and stringZ1 = 0x7f14231c sits one below stringUpperA1 =
   * 0x7f14231d. So declaration order does not match value order in this block. Compare values
   * directly, not positions, when checking for gaps or duplicates. After stringUpperE1 only
   * lowercase names follow.
   */
  public static int stringA0 = 0x7f141241;

  public static int stringUpperA0 = 0x7f141a4e;

  public static int stringB0 = 0x7f1412bb;

  public static int stringUpperB0 = 0x7f141a5f;

  public static int stringC0 = 0x7f1413e0;

  public static int stringUpperC0 = 0x7f141a60;

  public static int stringD0 = 0x7f14141a;

  public static int stringUpperD0 = 0x7f141a9e;

  public static int stringE0 = 0x7f14143a;

  public static int stringUpperE0 = 0x7f141ab7;

  public static int stringF0 = 0x7f14143b;

  public static int stringUpperF0 = 0x7f141ad6;

  public static int stringG0 = 0x7f1414de;

  public static int stringUpperG0 = 0x7f141aef;

  public static int stringH0 = 0x7f1414f5;

  public static int stringUpperH0 = 0x7f141b02;

  public static int stringI0 = 0x7f14173a;

  public static int stringUpperI0 = 0x7f141b03;

  public static int stringJ0 = 0x7f141743;

  public static int stringUpperJ0 = 0x7f141b04;

  public static int stringK0 = 0x7f141768;

  public static int stringUpperK0 = 0x7f141b05;

  public static int stringL0 = 0x7f14176e;

  public static int stringUpperL0 = 0x7f141b06;

  public static int stringM0 = 0x7f141772;

  public static int stringUpperM0 = 0x7f141b07;

  public static int stringN0 = 0x7f1417a3;

  public static int stringUpperN0 = 0x7f141b14;

  public static int stringO0 = 0x7f1417b2;

  public static int stringUpperO0 = 0x7f141b17;

  public static int stringP0 = 0x7f1417b3;

  public static int stringUpperP0 = 0x7f141b18;

  public static int stringQ0 = 0x7f1417b4;

  public static int stringUpperQ0 = 0x7f141b1d;

  public static int stringR0 = 0x7f1417b5;

  public static int stringUpperR0 = 0x7f141b1e;

  public static int stringS0 = 0x7f1417b6;

  public static int stringUpperS0 = 0x7f141b1f;

  public static int stringT0 = 0x7f1417e6;

  public static int stringUpperT0 = 0x7f141b20;

  public static int stringU0 = 0x7f141806;

  public static int stringUpperU0 = 0x7f141bb2;

  public static int stringV0 = 0x7f141808;

  public static int stringUpperV0 = 0x7f141c0f;

  public static int stringW0 = 0x7f141820;

  public static int stringUpperW0 = 0x7f141c61;

  public static int stringX0 = 0x7f141822;

  public static int stringUpperX0 = 0x7f141d04;

  public static int stringY0 = 0x7f141a3c;

  public static int stringUpperY0 = 0x7f141da2;

  public static int stringZ0 = 0x7f141a4d;

  public static int stringUpperZ0 = 0x7f141ed5;

  public static int stringA1 = 0x7f141ee3;

  public static int stringUpperA1 = 0x7f14231d;

  public static int stringB1 = 0x7f141ee9;

  public static int stringUpperB1 = 0x7f14231e;

  public static int stringC1 = 0x7f141eee;

  public static int stringUpperC1 = 0x7f142320;

  public static int stringD1 = 0x7f141f6f;

  public static int stringUpperD1 = 0x7f142321;

  public static int stringE1 = 0x7f141f93;

  public static int stringUpperE1 = 0x7f142324;

  public static int stringF1 = 0x7f141fbb;

  public static int stringG1 = 0x7f141fda;

  public static int stringH1 = 0x7f1420a5;

  public static int stringI1 = 0x7f1420a6;

  public static int stringJ1 = 0x7f142135;

  public static int stringK1 = 0x7f142139;

  public static int stringL1 = 0x7f14213a;

  public static int stringM1 = 0x7f14218b;

  public static int stringN1 = 0x7f1421b8;

  public static int stringO1 = 0x7f1421b9;

  public static int stringP1 = 0x7f1421ba;

  public static int stringQ1 = 0x7f1421bb;

  public static int stringR1 = 0x7f1421bc;

  public static int stringS1 = 0x7f1421bd;

  public static int stringT1 = 0x7f1421be;

  public static int stringU1 = 0x7f1421bf;

  public static int stringV1 = 0x7f1421c0;

  public static int stringW1 = 0x7f1421c1;

  public static int stringX1 = 0x7f1421cc;

  public static int stringY1 = 0x7f14231b;

  public static int stringZ1 = 0x7f14231c;

  private R$string() {}
}
