package com.calverex.smart.ipc.camera.ui;

/**
 * Styleable arrays are named after the first and last attribute id they hold;
 * index fields carry the array's name followed by their position in it.
 */
public final class R$styleable {
    /**
     * Each index field is a position in the int[] whose name it extends with a trailing number,
     * and every one shown is below that array's length. For example, styleable_7f0400de_7f040a30_3
     * = 3 selects element 3 of styleable_7f0400de_7f040a30, which is 2130968858 (0x7f04011a).
     * Index fields of different arrays are interleaved here, so match them by full name. Like the
     * ids, they are not final, so they cannot be switch case labels.
     */
    public static int styleable_7f0400de_7f040a30_3 = 3;
    public static int styleable_7f0407ae_7f0407cd_28 = 28;
    public static int styleable_7f0400de_7f040a30_4 = 4;
    public static int styleable_7f0407ae_7f0407cd_29 = 29;
    public static int styleable_7f0400de_7f040a30_5 = 5;
    public static int styleable_7f0407ae_7f0407cd_30 = 30;
    public static int styleable_7f0400de_7f040a30_6 = 6;
    public static int styleable_7f0407ae_7f0407cd_31 = 31;
    public static int styleable_7f0400de_7f040a30_7 = 7;
    public static int styleable_7f0400de_7f040a30_8 = 8;
    public static int styleable_7f040002_7f040004_0 = 0;
    public static int styleable_7f0400de_7f040a30_9 = 9;
    public static int styleable_7f040002_7f040004_1 = 1;
    public static int styleable_7f0400de_7f040a30_11 = 11;
    public static int styleable_7f040002_7f040004_2 = 2;
    public static int styleable_7f0400de_7f040a30_12 = 12;
    public static int styleable_01010002_7f040a28_20 = 20;
    public static int styleable_7f0400fe_7f040a2e_0 = 0;
    public static int styleable_01010002_7f040a28_21 = 21;
    public static int styleable_7f0400fe_7f040a2e_1 = 1;
    public static int styleable_7f0400fe_7f040a2e_2 = 2;
    public static int styleable_7f0400fe_7f040a2e_3 = 3;
    public static int styleable_7f0400d7_7f040a2c_0 = 0;
    public static int styleable_7f0400fe_7f040a2e_4 = 4;
    public static int styleable_7f0400d7_7f040a2c_1 = 1;
    public static int styleable_7f0400fe_7f040a2e_5 = 5;
    public static int styleable_7f0400d7_7f040a2c_2 = 2;
    public static int styleable_7f0400fe_7f040a2e_6 = 6;
    public static int styleable_7f0400d7_7f040a2c_3 = 3;
    public static int styleable_7f0400fe_7f040a2e_7 = 7;
    public static int styleable_7f0400d7_7f040a2c_4 = 4;
    public static int styleable_7f0400fe_7f040a2e_8 = 8;
    public static int styleable_7f0400d7_7f040a2c_5 = 5;
    public static int styleable_7f0400fe_7f040a2e_9 = 9;
    public static int styleable_7f0400d7_7f040a2c_6 = 6;
    public static int styleable_7f0400fe_7f040a2e_10 = 10;
    public static int styleable_7f0400d7_7f040a2c_7 = 7;
    public static int styleable_7f0400fe_7f040a2e_11 = 11;
    public static int styleable_7f0400d7_7f040a2c_8 = 8;
    public static int styleable_7f0400d7_7f040a2c_9 = 9;
    public static int styleable_7f04034e_7f040776_0 = 0;
    public static int styleable_7f0400d7_7f040a2c_10 = 10;
    public static int styleable_7f04034e_7f040776_1 = 1;
    public static int styleable_7f0400d7_7f040a2c_11 = 11;
    public static int styleable_7f0400d7_7f040a2c_12 = 12;
    public static int styleable_7f04070d_7f040882_0 = 0;
    public static int styleable_7f0400d7_7f040a2c_13 = 13;
    public static int styleable_7f04070d_7f040882_1 = 1;
    public static int styleable_7f04070d_7f040882_2 = 2;
    public static int styleable_7f040349_7f040aa8_0 = 0;
    public static int styleable_7f0407ae_7f0407cd_0 = 0;
    public static int styleable_7f0408a0_7f0408a6_0 = 0;
    public static int styleable_7f040349_7f040aa8_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_1 = 1;
    public static int styleable_7f0408a0_7f0408a6_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_2 = 2;
    public static int styleable_7f0408a0_7f0408a6_2 = 2;
    public static int styleable_7f040712_7f04071e_0 = 0;
    public static int styleable_7f0407ae_7f0407cd_3 = 3;
    public static int styleable_7f0408a0_7f0408a6_3 = 3;
    public static int styleable_7f040712_7f04071e_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_4 = 4;
    public static int styleable_7f0408a0_7f0408a6_4 = 4;
    public static int styleable_7f040712_7f04071e_2 = 2;
    public static int styleable_7f0407ae_7f0407cd_5 = 5;
    public static int styleable_7f0408a0_7f0408a6_5 = 5;
    public static int styleable_7f040712_7f04071e_3 = 3;
    public static int styleable_7f0407ae_7f0407cd_6 = 6;
    public static int styleable_7f0408a0_7f0408a6_6 = 6;
    public static int styleable_7f040712_7f04071e_4 = 4;
    public static int styleable_7f0407ae_7f0407cd_7 = 7;
    public static int styleable_7f040712_7f04071e_5 = 5;
    public static int styleable_7f0407ae_7f0407cd_8 = 8;
    public static int styleable_7f040712_7f04071e_6 = 6;
    public static int styleable_7f0407ae_7f0407cd_9 = 9;
    public static int styleable_7f0400dc_7f04092c_0 = 0;
    public static int styleable_7f040712_7f04071e_7 = 7;
    public static int styleable_7f0407ae_7f0407cd_10 = 10;
    public static int styleable_7f0400dc_7f04092c_1 = 1;
    public static int styleable_7f040712_7f04071e_8 = 8;
    public static int styleable_7f0407ae_7f0407cd_11 = 11;
    public static int styleable_7f0400dc_7f04092c_2 = 2;
    public static int styleable_7f040712_7f04071e_9 = 9;
    public static int styleable_7f0407ae_7f0407cd_12 = 12;
    public static int styleable_7f0400dc_7f04092c_3 = 3;
    public static int styleable_7f040712_7f04071e_10 = 10;
    public static int styleable_7f0407ae_7f0407cd_13 = 13;
    public static int styleable_7f0400dc_7f04092c_4 = 4;
    public static int styleable_7f040712_7f04071e_11 = 11;
    public static int styleable_7f0407ae_7f0407cd_20 = 20;
    public static int styleable_7f0400dc_7f04092c_5 = 5;
    public static int styleable_7f0407ae_7f0407cd_21 = 21;
    public static int styleable_7f0400dc_7f04092c_6 = 6;
    public static int styleable_7f04092d_7f04092f_0 = 0;
    public static int styleable_7f0407ae_7f0407cd_22 = 22;
    public static int styleable_7f0400dc_7f04092c_7 = 7;
    public static int styleable_7f04092d_7f04092f_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_23 = 23;
    public static int styleable_7f0400dc_7f04092c_8 = 8;
    public static int styleable_7f04092d_7f04092f_2 = 2;
    public static int styleable_7f0407ae_7f0407cd_24 = 24;
    public static int styleable_7f0407ae_7f0407cd_25 = 25;
    public static int styleable_7f040000_7f04000a_0 = 0;
    public static int styleable_7f0400de_7f040a30_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_26 = 26;
    public static int styleable_7f040000_7f04000a_1 = 1;
    public static int styleable_7f0400de_7f040a30_2 = 2;
    public static int styleable_7f0407ae_7f0407cd_27 = 27;
    public static int styleable_7f040000_7f04000a_2 = 2;
    /**
     * Every array lists its ids in ascending order, with framework ids (0x0101 prefix) before app
     * ids (0x7f prefix). The index fields are tied to that order: inserting, removing or moving an
     * id shifts each later position and silently changes which attribute an index reads. A
     * one-element array is named by its single id: 16843161 is 0x01010199.
     */
    public static int[] styleable_01010199 = {16843161};
    /**
     * Arrays may share ids. 16842755 (0x01010003) also opens the four arrays named 01010003_...,
     * but positions are counted per array, so an index for one array says nothing about another.
     */
    public static int[] styleable_01010003_010101cd = {16842755, 16843213};
    public static int[] styleable_01010141_7f040a81 = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130971265};
    public static int[] styleable_7f040349_7f040aa8 = {2130969417, 2130969418, 2130971304};
    /**
     * Positions are not offsets from the first id. This array skips 2130970394 (0x7f04071a), so
     * index 8 holds 2130970395 (0x7f04071b), not 0x7f040712 + 8.
     */
    public static int[] styleable_7f040712_7f04071e = {2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970395, 2130970396, 2130970397, 2130970398};
    public static int[] styleable_7f04092d_7f04092f = {2130970925, 2130970926, 2130970927};
    public static int[] styleable_7f0400de_7f040a30 = {2130968798, 2130968841, 2130968857, 2130968858, 2130969898, 2130970002, 2130970016, 2130970365, 2130970514, 2130970704, 2130970705, 2130971142, 2130971184};
    /**
     * Twelve ids; index fields 0 to 11 cover each one.
     */
    public static int[] styleable_7f0400fe_7f040a2e = {2130968830, 2130968834, 2130968835, 2130969996, 2130970000, 2130970001, 2130970508, 2130970512, 2130970513, 2130971177, 2130971181, 2130971182};
    public static int[] styleable_7f04034e_7f040776 = {2130969422, 2130970486};
    public static int[] styleable_7f04070d_7f040882 = {2130970381, 2130970516, 2130970754};
    /**
     * Here the 32 ids run without gaps from 0x7f0407ae to 0x7f0407cd, so an element equals
     * 2130970542 plus its index. Index 28 is 2130970570, which is 0x7f0407ca.
     */
    public static int[] styleable_7f0407ae_7f0407cd = {2130970542, 2130970543, 2130970544, 2130970545, 2130970546, 2130970547, 2130970548, 2130970549, 2130970550, 2130970551, 2130970552, 2130970553, 2130970554, 2130970555, 2130970556, 2130970557, 2130970558, 2130970559, 2130970560, 2130970561, 2130970562, 2130970563, 2130970564, 2130970565, 2130970566, 2130970567, 2130970568, 2130970569, 2130970570, 2130970571, 2130970572, 2130970573};
    public static int[] styleable_7f040002_7f040004 = {2130968578, 2130968579, 2130968580};
    /**
     * Positions 0 to 12 hold framework ids and 13 to 24 hold app ids, so index fields 20 and 21
     * read app attributes. Index 20 is 2130970156, which is 0x7f04062c.
     */
    public static int[] styleable_01010002_7f040a28 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305, 2130969714, 2130969715, 2130970156, 2130970166, 2130970291, 2130970656, 2130971176};
    public static int[] styleable_0101011d_7f040a73 = {16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248, 2130971249, 2130971251};
    /**
     * Fourteen ids from 0x7f0400d7 to 0x7f040a2c; index fields 0 to 13 cover every position.
     */
    public static int[] styleable_7f0400d7_7f040a2c = {2130968791, 2130968831, 2130968832, 2130968833, 2130969997, 2130969998, 2130969999, 2130970429, 2130970509, 2130970510, 2130970511, 2130971178, 2130971179, 2130971180};
    public static int[] styleable_7f040005_7f040007 = {2130968581, 2130968582, 2130968583};
    public static int[] styleable_010102e1_7f040a72 = {16843489, 2130971250};
    public static int[] styleable_7f0408a0_7f0408a6 = {2130970784, 2130970785, 2130970786, 2130970787, 2130970788, 2130970789, 2130970790};
    public static int[] styleable_7f040366_7f04066c = {2130969446, 2130970220};
    public static int[] styleable_7f0400dc_7f04092c = {2130968796, 2130968797, 2130970352, 2130970353, 2130970354, 2130970382, 2130970383, 2130970384, 2130970385, 2130970924};
    public static int[] styleable_7f040000_7f04000a = {2130968576, 2130968577, 2130968586};
    public static int[] styleable_01010003_7f040a83 = {16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259, 2130971266, 2130971267};
    public static int[] styleable_01010003_7f040a72 = {16842755, 2130971250};
    public static int[] styleable_01010003_7f040a7d = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260, 2130971261};
    public static int[] styleable_01010003_7f040a80 = {16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253, 2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264};

    /**
     * Private so no instance is created; every member is static.
     */
    private R$styleable() {
    }
}
