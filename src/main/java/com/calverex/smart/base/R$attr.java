package com.calverex.smart.base;

/**
 * Attribute IDs share type byte 0x04. attrA is 0x7F040063 and attrR is 0x7F0406A0.
 */
public final class R$attr {
   /**
    * The app-side entries of the R$styleable arrays fall in this same 0x7F04 range, so attributes
    * are referenced from there by value.
    */
   public static int attrA = 2130968675;

   public static int attrB = 2130968677;

   public static int attrC = 2130968679;

   public static int attrD = 2130968794;

   public static int attrE = 2130969718;

   public static int attrF = 2130969803;

   public static int attrG = 2130969804;

   public static int attrH = 2130969808;

  public static int attrI = 2130969809;

   public static int attrJ = 2130969813;

  public static int attrK = 2130969818;

  public static int attrL = 2130969819;

  public static int attrM = 2130969821;

  public static int attrN = 2130969822;

  public static int attrO = 2130969824;

  public static int attrP = 2130969825;

    public static int attrQ = 2130969828;

    public static int attrR = 2130970272;

private R$attr() {
 }

}
