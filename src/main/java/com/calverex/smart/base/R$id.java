package com.calverex.smart.base;

public final class R$id {

   /**
    * idA 2131363382 is 0x7F0A0636; view IDs share type 0x0A. Being non-final, they cannot be
    * switch labels.
    */
   public static int idA = 2131363382;

   public static int idB = 2131363383;

   public static int idC = 2131364816;

   public static int idD = 2131365135;

   public static int idE = 2131365139;

   public static int idF = 2131365497;

   public static int idG = 2131365754;

   public static int idH = 2131366372;

   public static int idI = 2131367056;

   public static int idJ = 2131367984;

   public static int idK = 2131368260;

private R$id() {
 }

}
