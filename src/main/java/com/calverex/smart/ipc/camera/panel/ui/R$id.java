package com.calverex.smart.ipc.camera.panel.ui;

/**
 * View ID resources. Most names repeat their value, but a few carry words, such as conditionTypes
 * and companion. Field order here does not follow value order, and it has no effect because
 * callers look IDs up by field.
 */
public final class R$id {
    public static int id_2131362895 = 2131362895;

    public static int id_2131364608 = 2131364608;

    public static int id_2131366181 = 2131366181;

    public static int id_2131367785 = 2131367785;

    public static int id_2131362896 = 2131362896;

    public static int id_2131364609 = 2131364609;

    public static int id_2131366182 = 2131366182;

    public static int id_2131367786 = 2131367786;

    public static int id_2131362898 = 2131362898;

    public static int id_2131364610 = 2131364610;

    public static int id_2131366323 = 2131366323;

    public static int id_2131367819 = 2131367819;

    public static int id_2131362901 = 2131362901;

    public static int id_2131364611 = 2131364611;

    public static int id_2131366324 = 2131366324;

    public static int id_2131367820 = 2131367820;

    public static int id_2131362903 = 2131362903;

    public static int id_2131364612 = 2131364612;

    public static int id_2131366325 = 2131366325;

    public static int id_2131367821 = 2131367821;

    public static int id_2131362904 = 2131362904;

    public static int id_2131364613 = 2131364613;

    public static int id_2131366338 = 2131366338;

    public static int id_2131367822 = 2131367822;

    public static int id_2131362906 = 2131362906;

    public static int id_2131364658 = 2131364658;

    public static int id_2131366375 = 2131366375;

    public static int id_2131367824 = 2131367824;

    public static int id_2131362910 = 2131362910;

    public static int id_2131364682 = 2131364682;

    public static int id_2131366505 = 2131366505;

    public static int id_2131367852 = 2131367852;

    public static int id_2131362932 = 2131362932;

    public static int id_2131364691 = 2131364691;

    public static int id_2131366556 = 2131366556;

    public static int id_2131367884 = 2131367884;

    public static int id_2131362939 = 2131362939;

    public static int id_2131364765 = 2131364765;

    public static int id_2131366601 = 2131366601;

    public static int id_2131367946 = 2131367946;

    public static int id_2131362945 = 2131362945;

    public static int id_2131364803 = 2131364803;

    public static int id_2131366605 = 2131366605;

    public static int id_2131367947 = 2131367947;

    public static int id_2131362967 = 2131362967;

    /**
     * A named field among numbered ones. Its value, 2131364812, falls between its numbered
     * neighbours in the same range, so the name does not change how it is resolved.
     */
    public static int conditionTypes = 2131364812;

    public static int id_2131366606 = 2131366606;

    public static int id_2131367960 = 2131367960;

    public static int id_2131363029 = 2131363029;

    public static int selectedActionsState = 2131364830;

    public static int id_2131366613 = 2131366613;

    public static int id_2131368111 = 2131368111;

    public static int id_2131363096 = 2131363096;

    public static int id_2131364838 = 2131364838;

    public static int id_2131366623 = 2131366623;

    public static int id_2131368254 = 2131368254;

    public static int id_2131363169 = 2131363169;

    public static int lastValidSceneResult = 2131364839;

    public static int id_2131366646 = 2131366646;

    public static int id_2131368255 = 2131368255;

    public static int id_2131363170 = 2131363170;

    public static int id_2131364897 = 2131364897;

    public static int id_2131366673 = 2131366673;

    public static int id_2131368472 = 2131368472;

    public static int id_2131363245 = 2131363245;

    public static int companion = 2131364898;

    public static int id_2131366675 = 2131366675;

    public static int id_2131368473 = 2131368473;

    public static int id_2131363273 = 2131363273;

    public static int id_2131364899 = 2131364899;

    public static int id_2131366712 = 2131366712;

    public static int id_2131368474 = 2131368474;

    public static int id_2131363529 = 2131363529;

    public static int id_2131364900 = 2131364900;

    public static int id_2131366713 = 2131366713;

    public static int id_2131368475 = 2131368475;

    public static int id_2131363530 = 2131363530;

    public static int id_2131364901 = 2131364901;

    public static int id_2131366733 = 2131366733;

    public static int id_2131368476 = 2131368476;

    public static int id_2131363543 = 2131363543;

    public static int id_2131364902 = 2131364902;

    public static int id_2131366747 = 2131366747;

    public static int id_2131368477 = 2131368477;

    public static int id_2131363739 = 2131363739;

    public static int id_2131364906 = 2131364906;

    public static int id_2131366748 = 2131366748;

    public static int id_2131368478 = 2131368478;

    public static int id_2131363740 = 2131363740;

    public static int id_2131364947 = 2131364947;

    public static int id_2131366812 = 2131366812;

    public static int id_2131368479 = 2131368479;

    public static int id_2131363777 = 2131363777;

    public static int id_2131364958 = 2131364958;

    public static int id_2131366823 = 2131366823;

    public static int id_2131368492 = 2131368492;

    public static int id_2131363786 = 2131363786;

    public static int id_2131364965 = 2131364965;

    public static int id_2131366824 = 2131366824;

    public static int id_2131368560 = 2131368560;

    public static int id_2131363787 = 2131363787;

    public static int id_2131364966 = 2131364966;

    public static int id_2131366826 = 2131366826;

    public static int id_2131368561 = 2131368561;

    /**
     * 2131361869 is the smallest value in this class. An int field of the same name,
     * R$styleable.CameraCloudModeBase, is a separate int[] array; the two do not refer to each
     * other.
     */
    public static int CameraCloudModeBase = 2131361869;

    /**
     * The name joins two parts with an underscore. The value is still a plain view ID and has no
     * link to the styleable array's index constants.
     */
    public static int CameraCloudModeBase_cameraCloudModeBaseZoomView = 2131363823;

    public static int id_2131364967 = 2131364967;

    public static int id_2131366827 = 2131366827;

    public static int id_2131368562 = 2131368562;

    public static int id_2131362542 = 2131362542;

    public static int id_2131363854 = 2131363854;

    public static int id_2131364981 = 2131364981;

    public static int id_2131366843 = 2131366843;

    public static int id_2131368563 = 2131368563;

    public static int id_2131362543 = 2131362543;

    public static int id_2131364078 = 2131364078;

    public static int id_2131365011 = 2131365011;

    public static int id_2131366957 = 2131366957;

    public static int id_2131368564 = 2131368564;

    public static int id_2131362545 = 2131362545;

    public static int id_2131364079 = 2131364079;

    public static int id_2131365104 = 2131365104;

    public static int id_2131366975 = 2131366975;

    public static int id_2131368565 = 2131368565;

    public static int id_2131362547 = 2131362547;

    public static int id_2131364155 = 2131364155;

    public static int id_2131365120 = 2131365120;

    public static int id_2131367001 = 2131367001;

    public static int id_2131368566 = 2131368566;

    public static int id_2131362550 = 2131362550;

    public static int id_2131364159 = 2131364159;

    public static int id_2131365171 = 2131365171;

    public static int id_2131367002 = 2131367002;

    public static int id_2131368567 = 2131368567;

    public static int id_2131362644 = 2131362644;

    public static int id_2131364170 = 2131364170;

    public static int id_2131365186 = 2131365186;

    public static int id_2131367003 = 2131367003;

    public static int id_2131368568 = 2131368568;

    public static int id_2131362736 = 2131362736;

    public static int id_2131364171 = 2131364171;

    public static int id_2131365190 = 2131365190;

    public static int id_2131367004 = 2131367004;

    public static int id_2131368569 = 2131368569;

    public static int id_2131362750 = 2131362750;

    public static int id_2131364524 = 2131364524;

    public static int id_2131365192 = 2131365192;

    public static int id_2131367005 = 2131367005;

    public static int id_2131368592 = 2131368592;

    public static int id_2131362785 = 2131362785;

    public static int id_2131364525 = 2131364525;

    public static int id_2131365194 = 2131365194;

    public static int id_2131367186 = 2131367186;

    public static int id_2131368593 = 2131368593;

    public static int id_2131362799 = 2131362799;

    public static int id_2131364527 = 2131364527;

    public static int id_2131365303 = 2131365303;

    public static int id_2131367236 = 2131367236;

    public static int id_2131368612 = 2131368612;

    public static int id_2131362828 = 2131362828;

    public static int id_2131364566 = 2131364566;

    public static int id_2131365330 = 2131365330;

    public static int id_2131367270 = 2131367270;

    public static int id_2131368614 = 2131368614;

    public static int id_2131362844 = 2131362844;

    public static int id_2131364567 = 2131364567;

    public static int id_2131365360 = 2131365360;

    public static int id_2131367273 = 2131367273;

    public static int id_2131368630 = 2131368630;

    public static int id_2131362846 = 2131362846;

    public static int id_2131364570 = 2131364570;

    public static int id_2131365367 = 2131365367;

    public static int id_2131367274 = 2131367274;

    public static int id_2131368638 = 2131368638;

    public static int id_2131362847 = 2131362847;

    public static int id_2131364571 = 2131364571;

    public static int id_2131365393 = 2131365393;

    public static int id_2131367275 = 2131367275;

    public static int id_2131368667 = 2131368667;

    public static int id_2131362848 = 2131362848;

    public static int id_2131364575 = 2131364575;

    public static int id_2131365394 = 2131365394;

    public static int id_2131367276 = 2131367276;

    public static int id_2131368729 = 2131368729;

    public static int id_2131362852 = 2131362852;

    public static int id_2131364583 = 2131364583;

    public static int id_2131365400 = 2131365400;

    public static int id_2131367357 = 2131367357;

    public static int id_2131368805 = 2131368805;

    public static int id_2131362853 = 2131362853;

    public static int id_2131364589 = 2131364589;

    public static int id_2131365424 = 2131365424;

    public static int id_2131367358 = 2131367358;

    public static int id_2131368806 = 2131368806;

    public static int id_2131362854 = 2131362854;

    public static int id_2131364598 = 2131364598;

    public static int id_2131365733 = 2131365733;

    public static int id_2131367467 = 2131367467;

    public static int id_2131368807 = 2131368807;

    public static int id_2131362861 = 2131362861;

    public static int id_2131364599 = 2131364599;

    public static int id_2131365802 = 2131365802;

    public static int id_2131367468 = 2131367468;

    public static int id_2131368808 = 2131368808;

    public static int id_2131362864 = 2131362864;

    public static int id_2131364602 = 2131364602;

    public static int id_2131365894 = 2131365894;

    public static int id_2131367506 = 2131367506;

    public static int id_2131368810 = 2131368810;

    public static int id_2131362865 = 2131362865;

    public static int id_2131364603 = 2131364603;

    public static int id_2131365895 = 2131365895;

    public static int id_2131367508 = 2131367508;

    public static int id_2131368812 = 2131368812;

    public static int id_2131362866 = 2131362866;

    public static int id_2131364604 = 2131364604;

    public static int id_2131366177 = 2131366177;

    public static int id_2131367726 = 2131367726;

    public static int id_2131368815 = 2131368815;

    public static int id_2131362875 = 2131362875;

    public static int id_2131364605 = 2131364605;

    public static int id_2131366178 = 2131366178;

    public static int id_2131367781 = 2131367781;

    public static int id_2131368890 = 2131368890;

    public static int id_2131362882 = 2131362882;

    public static int id_2131364606 = 2131364606;

    public static int id_2131366179 = 2131366179;

    public static int id_2131367782 = 2131367782;

    public static int id_2131362894 = 2131362894;

    public static int id_2131364607 = 2131364607;

    public static int id_2131366180 = 2131366180;

    public static int id_2131367784 = 2131367784;

    /**
     * Only static members are declared, and this private constructor keeps the class from being
     * instantiated.
     */
    private R$id() {
    }
}
