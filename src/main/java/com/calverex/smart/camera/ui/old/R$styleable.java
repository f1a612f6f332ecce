package com.calverex.smart.camera.ui.old;

/**
 * Attribute ID arrays passed to obtainStyledAttributes, plus index constants for reading results
 * out of them.
 */
public final class R$styleable {
    /**
     * Every array here is in ascending order, and index fields address positions in it, so
     * inserting or reordering entries shifts every index. The arrays are shared and mutable, so
     * writing an element changes it for every reader.
     */
    public static int[] styleableArrayA = {16843161};
    public static int[] styleableArrayB = {16842755, 16843213};
    public static int[] styleableArrayC = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130971265};
    public static int[] styleableArrayD = {16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248, 2130971249, 2130971251};
    public static int[] styleableArrayE = {16843489, 2130971250};
    public static int[] styleableArrayF = {2130969446, 2130970220};
    public static int[] styleableArrayG = {2130968796, 2130968797, 2130970352, 2130970353, 2130970354, 2130970382, 2130970383, 2130970384, 2130970385, 2130970924};
    public static int[] styleableArrayQ = {16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259, 2130971266, 2130971267};
    public static int[] styleableArrayR = {16842755, 2130971250};
    public static int[] styleableArrayS = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260, 2130971261};
    public static int[] styleableArrayT = {16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253, 2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264};
    /**
     * styleableH through styleableP are 0 through 8, so the array they index needs at least 9
     * entries. Only styleableArrayG (10), styleableArrayQ (9) and styleableArrayT (13) are that
     * long.
     */
    public static int styleableH = 0;
    public static int styleableI = 1;
    public static int styleableJ = 2;
    public static int styleableK = 3;
    public static int styleableL = 4;
    public static int styleableM = 5;
    public static int styleableN = 6;
    public static int styleableO = 7;
    public static int styleableP = 8;

    private R$styleable() {
    }
}
