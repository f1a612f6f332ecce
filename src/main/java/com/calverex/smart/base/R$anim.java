package com.calverex.smart.base;

/**
 * Holds animation resource IDs. Each int packs package, type and entry as 0xPPTTEEEE; for example,
 * animA 2130772055 is 0x7F010057.
 */
public final class R$anim {

   /**
    * The top byte 0x7F keeps every ID positive as a Java int. 0 is never a valid resource ID.
    */
   public static int animA = 2130772055;

   public static int animB = 2130772056;

   public static int animC = 2130772074;

   public static int animD = 2130772109;

   public static int animE = 2130772110;

   public static int animF = 2130772122;

    public static int animG = 2130772146;

   public static int animH = 2130772147;

  public static int animI = 2130772149;

  public static int animJ = 2130772155;

    public static int animK = 2130772169;
    public static int animL = 2130772174;
    public static int animM = 2130772175;

  public static int animN = 2130772176;

  public static int animO = 2130772177;

  public static int animP = 2130772178;

  public static int animQ = 2130772179;

 public static int animR = 2130772182;

/**
 * The constructor is private so the class is never instantiated; only its static IDs are read.
 */
private R$anim() {
 }

}
