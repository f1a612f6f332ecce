package com.calverex.smart.ipc.camera.panel.ui;

public final class R$styleable {
    // Indices into attrs_2130970588
    public static int attrs_2130970588_2130970588;

    public static int attrs_2130970588_2130970589 = 1;

    public static int attrs_2130970588_2130970590 = 2;

    public static int[] attrs_16843161 = {16843161};

    /**
     * This array is separate from the int R$id.CameraCloudModeBase, even though the names match.
     */
    public static int[] CameraCloudModeBase = {16842755, 16843213};

    public static int[] attrs_2130971265 = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130971265};

    /**
     * The index constants above point into this array. For example, attrs_2130970588_2130970590 =
     * 2 selects 2130970590. The first index constant has no initializer, so Java sets it to 0.
     * Reordering the entries would break these indices.
     */
    public static int[] attrs_2130970588 = {2130970588, 2130970589, 2130970590};

    public static int[] attrs_2130971242 = {16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248, 2130971249, 2130971251};

    public static int[] attrs_16843489 = {16843489, 2130971250};

    public static int[] attrs_2130969446 = {2130969446, 2130970220};

    public static int[] attrs_2130971241 = {16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259, 2130971266, 2130971267};

    public static int[] attrs_16842755_2130971250 = {16842755, 2130971250};

    public static int[] attrs_2130971260 = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260, 2130971261};

    public static int[] attrs_2130971246 = {16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253, 2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264};

    private R$styleable() {
    }
}
