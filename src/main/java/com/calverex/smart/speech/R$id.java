package com.calverex.smart.speech;

/** Resource definitions for id. */
public final class R$id {
    /** R.id.ID_UPPER_A */
    public static int ID_UPPER_A = 2131367916;

    /** R.id.ID_UPPER_B */
    public static int ID_UPPER_B = 2131367929;

    /** R.id.ID_UPPER_C */
    public static int ID_UPPER_C = 2131368079;

    /** R.id.ID_UPPER_D */
    public static int ID_UPPER_D = 2131368262;

    /** R.id.ID_UPPER_E */
    public static int ID_UPPER_E = 2131368369;

    /** R.id.ID_UPPER_F */
    public static int ID_UPPER_F = 2131368370;

    /** R.id.ID_UPPER_G */
    public static int ID_UPPER_G = 2131368393;

    /** R.id.ID_UPPER_H */
    public static int ID_UPPER_H = 2131368415;

    /** R.id.ID_UPPER_I */
    public static int ID_UPPER_I = 2131368507;

    /** R.id.ID_UPPER_J */
    public static int ID_UPPER_J = 2131368542;

    /** R.id.ID_UPPER_K */
    public static int ID_UPPER_K = 2131368723;

    /** R.id.idA*/
    public static int idA = 0x7f0a00be;
    /** R.id.idB*/
    public static int idB = 0x7f0a084a;
    /** R.id.idC*/
    public static int idC = 0x7f0a0961;
    /** R.id.idD*/
    public static int idD = 0x7f0a0963;
    /** R.id.idE*/
    public static int idE = 0x7f0a0964;
    /** R.id.idF*/
    public static int idF = 0x7f0a0965;
    /** R.id.idG*/
    public static int idG = 0x7f0a0a76;
    /** R.id.idH*/
    public static int idH = 0x7f0a0aa4;
    /** R.id.idI*/
    public static int idI = 0x7f0a0af6;
    /** R.id.idJ*/
    public static int idJ = 0x7f0a0ca7;
    /** R.id.idK*/
    public static int idK = 0x7f0a0cb0;
    /** R.id.idL*/
    public static int idL = 0x7f0a0cb5;
    /** R.id.idM*/
    public static int idM = 0x7f0a0ccb;
    /** R.id.idN*/
    public static int idN = 0x7f0a0d15;
    /** R.id.idO*/
    public static int idO = 0x7f0a0d40;
    /** R.id.idP*/
    public static int idP = 0x7f0a0d52;
    /** R.id.idQ*/
    public static int idQ = 0x7f0a1232;
    /** R.id.idR*/
    public static int idR = 0x7f0a1233;
    /** R.id.idS*/
    public static int idS = 0x7f0a123b;
    /** R.id.idT*/
    public static int idT = 0x7f0a123c;
    /** R.id.idU*/
    public static int idU = 0x7f0a1254;
    /** R.id.idV*/
    public static int idV = 0x7f0a1260;
    /** R.id.idW*/
    public static int idW = 0x7f0a128e;
    /** R.id.idX*/
    public static int idX = 0x7f0a14f0;
    /** R.id.idY*/
    public static int idY = 0x7f0a1587;
    /** R.id.idZ*/
    public static int idZ = 0x7f0a173d;

    /**
     * Ids take the form 0x7f0aEEEE. The decimal ID_UPPER values share the type byte: 2131367916 is
     * 0x7f0a17ec. The fields are not final, so they cannot be switch case labels.
     */
    private R$id() {}

}
