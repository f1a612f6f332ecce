/*
 * Pairs attribute-identifier arrays with index constants so code can read custom view attributes.
 * An array such as attrSetAlpha is passed to obtainStyledAttributes, and each
 * attrSetAlpha_attributeN value is the position, in the returned TypedArray, of the attribute held
 * in that same array slot.
 */
package com.calverex.security.vas;

public final class R$styleable {
  /**
   * Has no initializer, so Java sets it to 0, the first slot. By the same scheme,
   * attrSetAlpha_attribute3 = 2 reads the entry holding 2130969810.
   */
  public static int attrSetAlpha_attribute1;

  public static int attrSetAlpha_attribute10 = 9;

  public static int attrSetAlpha_attribute2 = 1;

  public static int attrSetAlpha_attribute3 = 2;

  public static int attrSetAlpha_attribute4 = 3;

  public static int attrSetAlpha_attribute5 = 4;

  public static int attrSetAlpha_attribute6 = 5;

  public static int attrSetAlpha_attribute7 = 6;

  public static int attrSetAlpha_attribute8 = 7;

  public static int attrSetAlpha_attribute9 = 8;

  public static int attrSetLima_attribute103;

  public static int attrSetLima_attribute104 = 1;

  public static int attrSetOscar_attribute125;

  public static int attrSetOscar_attribute126 = 1;

  public static int attrSetOscar_attribute127 = 2;

  public static int attrSetOscar_attribute128 = 3;

  public static int attrSetOscar_attribute129 = 4;

  public static int attrSetOscar_attribute130 = 5;

  public static int attrSetOscar_attribute131 = 6;

  public static int attrSetOscar_attribute132 = 7;

  public static int attrSetOscar_attribute133 = 8;

  public static int attrSetOscar_attribute134 = 9;

  /**
   * Indices and array order must stay in step: ten entries give indices 0 to 9. Reordering entries
   * without changing the constants makes each index read a different attribute.
   */
  public static int[] attrSetAlpha = new int[] {
    2130969543,
    2130969544,
    2130969810,
    2130969815,
    2130969820,
    2130970137,
    2130970515,
    2130970673,
    2130970676,
    2130971165
  };

  public static int[] attrSetLima = new int[] {
    2130971166,
    2130971167
  };

  public static int[] attrSetOscar = new int[] {
    2130969721,
    2130969722,
    2130969723,
    2130969725,
    2130969727,
    2130969728,
    2130969729,
    2130969730,
    2130969731,
    2130969732
  };

  private R$styleable() {}
}
