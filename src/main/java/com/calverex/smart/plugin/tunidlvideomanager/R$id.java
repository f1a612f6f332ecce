package com.calverex.smart.plugin.tunidlvideomanager;

/**
 * View IDs for the video plugin's layouts. Code refers to them by these letter-suffixed names, so
 * a renamed field breaks lookups. The fields are not final and are read at run time.
 */
public final class R$id {
   public static int videoResIdA = 2131362568;
   public static int videoResIdB = 2131362658;
   public static int videoResIdC = 2131363030;
   public static int videoResIdD = 2131363035;
   public static int videoResIdE = 2131363036;
   public static int videoResIdF = 2131363037;
   public static int videoResIdG = 2131363038;
   public static int videoResIdH = 2131363039;
   public static int videoResIdI = 2131363041;
   public static int videoResIdJ = 2131363042;
   public static int videoResIdK = 2131363208;
   public static int videoResIdL = 2131363485;
   public static int videoResIdM = 2131363551;
   public static int videoResIdN = 2131363861;
   public static int videoResIdO = 2131364135;
   public static int videoResIdP = 2131365418;
   public static int videoResIdQ = 2131365422;
   public static int videoResIdR = 2131366022;
   public static int videoResIdS = 2131366339;
   public static int videoResIdT = 2131366526;
   public static int videoResIdU = 2131366531;
   public static int videoResIdV = 2131366536;
   public static int videoResIdW = 2131367097;
   public static int videoResIdX = 2131367473;
   public static int videoResIdY = 2131367510;

   /**
    * Private so the holder is never instantiated.
    */
   private R$id() {
   }
}
