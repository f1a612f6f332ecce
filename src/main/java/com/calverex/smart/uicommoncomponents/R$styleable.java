/*
 * Pairs attribute id arrays with index constants for reading custom view attributes. An array goes
 * to Context.obtainStyledAttributes, and an index constant picks one value from the returned
 * TypedArray, whose positions follow the array's positions. A constant belongs to the array with
 * the same hex in its name, and its value always equals its suffix. For example,
 * styleable_7f040985_3 = 3 reads the fourth entry, 0x7f040985 + 3 = 0x7f040988. All fields are
 * public static and not final, so they cannot be switch case labels.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$styleable {
  /**
   * Constants for different arrays are declared interleaved; the declaration order means nothing,
   * and only the value matters.
   */
  public static int styleable_7f04093a_22 = 22;

  public static int styleable_7f040985_0 = 0;

  public static int styleable_7f04093a_23 = 23;

  public static int styleable_7f040985_1 = 1;

  public static int styleable_7f040985_2 = 2;

  public static int styleable_7f040952_0 = 0;

  public static int styleable_7f040985_3 = 3;

  public static int styleable_7f040952_1 = 1;

  public static int styleable_7f040985_4 = 4;

  public static int styleable_7f040952_2 = 2;

  public static int styleable_7f040985_5 = 5;

  public static int styleable_7f040952_3 = 3;

  public static int styleable_7f040985_6 = 6;

  public static int styleable_7f040952_4 = 4;

  public static int styleable_7f040985_7 = 7;

  public static int styleable_7f040952_5 = 5;

  public static int styleable_7f040952_6 = 6;

  public static int styleable_7f04098d_0 = 0;

  public static int styleable_7f040952_7 = 7;

  public static int styleable_7f04098d_1 = 1;

  public static int styleable_7f040952_8 = 8;

  public static int styleable_7f040952_9 = 9;

  public static int styleable_7f040952_10 = 10;

  public static int styleable_7f04098f_0 = 0;

  public static int styleable_7f040952_11 = 11;

  public static int styleable_7f04098f_1 = 1;

  public static int styleable_7f04098f_2 = 2;

  public static int styleable_7f040936_0 = 0;

  public static int styleable_7f040936_1 = 1;

  public static int styleable_7f040936_2 = 2;

  public static int styleable_7f040936_3 = 3;

  public static int styleable_7f040936_4 = 4;

  public static int styleable_7f04095e_0 = 0;

  public static int styleable_7f04095e_1 = 1;

  public static int styleable_7f04095e_2 = 2;

  public static int styleable_7f04095e_3 = 3;

  public static int styleable_7f040938_0 = 0;

  public static int styleable_7f04095e_4 = 4;

  public static int styleable_7f040938_1 = 1;

  public static int styleable_7f04095e_5 = 5;

  public static int styleable_7f04095e_6 = 6;

  public static int styleable_7f04093a_0 = 0;

  public static int styleable_7f04093a_1 = 1;

  public static int styleable_7f04093a_2 = 2;

  public static int styleable_7f040970_0 = 0;

  public static int styleable_7f04093a_3 = 3;

  public static int styleable_7f040970_1 = 1;

  public static int styleable_7f04093a_4 = 4;

  public static int styleable_7f040970_2 = 2;

  public static int styleable_7f04093a_5 = 5;

  public static int styleable_7f040970_3 = 3;

  public static int styleable_7f04093a_6 = 6;

  public static int styleable_7f040970_4 = 4;

  public static int styleable_7f04093a_7 = 7;

  public static int styleable_7f040970_5 = 5;

  public static int styleable_7f04093a_8 = 8;

  public static int styleable_7f040970_6 = 6;

  public static int styleable_7f04093a_9 = 9;

  public static int styleable_7f040970_7 = 7;

  public static int styleable_7f04093a_10 = 10;

  public static int styleable_7f040970_8 = 8;

  public static int styleable_7f04093a_11 = 11;

  public static int styleable_7f04093a_12 = 12;

  /**
   * styleable_01010095_0 to _7 cover the eight-entry styleable_01010095, whose first four ids come
   * from a different range; for example, _4 reads 0x7f040979.
   */
  public static int styleable_01010095_0 = 0;

  public static int styleable_7f04093a_13 = 13;

  public static int styleable_01010095_1 = 1;

  public static int styleable_7f04093a_14 = 14;

  public static int styleable_01010095_2 = 2;

  public static int styleable_7f04093a_15 = 15;

  public static int styleable_01010095_3 = 3;

  public static int styleable_7f04093a_16 = 16;

  public static int styleable_01010095_4 = 4;

  public static int styleable_7f04093a_17 = 17;

  public static int styleable_01010095_5 = 5;

  public static int styleable_7f04093a_18 = 18;

  public static int styleable_01010095_6 = 6;

  public static int styleable_7f04093a_19 = 19;

  public static int styleable_01010095_7 = 7;

  public static int styleable_7f04093a_20 = 20;

  public static int styleable_7f04093a_21 = 21;

  /**
   * Each array is in ascending order and starts with the id in its name. Keep every entry's
   * position when editing, because the index constants name positions, not ids.
   */
  public static int[] styleable_7f040938 = new int[] {0x7f040938, 0x7f040939};

  /**
   * Twenty-four entries for indices _0 to _23; for example, _22 reads 0x7f040950.
   */
  public static int[] styleable_7f04093a = new int[] {
        0x7f04093a, 0x7f04093b, 0x7f04093c, 0x7f04093d, 0x7f04093e, 0x7f04093f, 0x7f040940, 0x7f040941,
        0x7f040942, 0x7f040943, 0x7f040944, 0x7f040945, 0x7f040946, 0x7f040947, 0x7f040948, 0x7f040949,
        0x7f04094a, 0x7f04094b, 0x7f04094c, 0x7f04094d, 0x7f04094e, 0x7f04094f, 0x7f040950, 0x7f040951
    };

  /**
   * Twelve entries for _0 to _11; _11 reads 0x7f04095d.
   */
  public static int[] styleable_7f040952 = new int[] {
        0x7f040952, 0x7f040953, 0x7f040954, 0x7f040955, 0x7f040956, 0x7f040957, 0x7f040958, 0x7f040959,
        0x7f04095a, 0x7f04095b, 0x7f04095c, 0x7f04095d
    };

  /**
   * Not contiguous: after 0x7f040937 the ids jump to 0x7f040984. So _2 reads 0x7f040984, and
   * adding the index to the first id gives the wrong id past _1.
   */
  public static int[] styleable_7f040936 = new int[] {0x7f040936, 0x7f040937, 0x7f040984, 0x7f040992, 0x7f040993};

  /**
   * Three entries, so a TypedArray from it holds indices 0 to 2.
   */
  public static int[] styleable_7f040967 = new int[] {0x7f040967, 0x7f040968, 0x7f040969};

  /**
   * Seven entries for _0 to _6.
   */
  public static int[] styleable_7f04095e = new int[] {
        0x7f04095e, 0x7f04095f, 0x7f040960, 0x7f040961, 0x7f040962, 0x7f040963, 0x7f040964
    };

  public static int[] styleable_7f04096a = new int[] {
        0x7f04096a, 0x7f04096b, 0x7f04096c, 0x7f04096d, 0x7f04096e, 0x7f04096f
    };

  /**
   * Nine entries for _0 to _8; _8 reads 0x7f040978.
   */
  public static int[] styleable_7f040970 = new int[] {
        0x7f040970, 0x7f040971, 0x7f040972, 0x7f040973, 0x7f040974, 0x7f040975, 0x7f040976, 0x7f040977,
        0x7f040978
    };

  /**
   * Eight entries; the 0x0101 ids come before the 0x7f ids, which keeps ascending order.
   */
  public static int[] styleable_01010095 = new int[] {
        0x01010095, 0x01010098, 0x01010362, 0x010103ac, 0x7f040979, 0x7f04097a, 0x7f04097b, 0x7f04097c
    };

  public static int[] styleable_7f04097d = new int[] {
        0x7f04097d, 0x7f04097e, 0x7f04097f, 0x7f040980, 0x7f040981, 0x7f040982, 0x7f040983
    };

  /**
   * Eight entries for _0 to _7, a contiguous run up to 0x7f04098c.
   */
  public static int[] styleable_7f040985 = new int[] {
        0x7f040985, 0x7f040986, 0x7f040987, 0x7f040988, 0x7f040989, 0x7f04098a, 0x7f04098b, 0x7f04098c
    };

  /**
   * Two entries for _0 and _1.
   */
  public static int[] styleable_7f04098d = new int[] {0x7f04098d, 0x7f04098e};

  public static int[] styleable_7f040965 = new int[] {0x7f040965, 0x7f040966};

  /**
   * Three entries for _0 to _2, ending at 0x7f040991.
   */
  public static int[] styleable_7f04098f = new int[] {0x7f04098f, 0x7f040990, 0x7f040991};

  /**
   * Eleven entries, 0x7f040994 to 0x7f04099e, so the valid indices are 0 to 10.
   */
  public static int[] styleable_7f040994 = new int[] {
        0x7f040994, 0x7f040995, 0x7f040996, 0x7f040997, 0x7f040998, 0x7f040999, 0x7f04099a, 0x7f04099b,
        0x7f04099c, 0x7f04099d, 0x7f04099e
    };

  /**
   * Private, so the class only serves its static fields.
   */
  private R$styleable() {
  }
}
