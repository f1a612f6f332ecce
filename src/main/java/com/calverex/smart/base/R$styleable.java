package com.calverex.smart.base;

public final class R$styleable {
 /**
  * Each array lists attribute IDs in ascending order. Framework ones (0x0101xxxx; for example,
  * 16843161 is 0x01010199) come before app ones (0x7F04xxxx). An attribute's position is its index
  * in the TypedArray that obtainStyledAttributes returns.
  */
 public static int[] styleableA = { 16843161 };

 public static int[] styleableB = { 16842755, 16843213 };

 /**
  * Reordering or inserting an element shifts the TypedArray index of every attribute after it.
  */
 public static int[] styleableC = { 16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487,
  2130971265 };

 public static int[] styleableD = { 16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248,
  2130971249, 2130971251 };

 public static int[] styleableE = { 16843489, 2130971250 };

 public static int[] styleableF = { 2130969446, 2130970220 };

 public static int[] styleableG = { 16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259,
  2130971266, 2130971267 };

 public static int[] styleableH = { 16842755, 2130971250 };

 public static int[] styleableI = { 16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260,
  2130971261 };

 public static int[] styleableJ = { 16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253,
  2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264 };

private R$styleable() {
 }

}
