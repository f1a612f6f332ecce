package com.calverex.smart.migration;

/**
 * String ids. deviceNameFormat is a String.format pattern that takes the device name as its only
 * argument.
 */
public final class R$string {
    private R$string() {
    }

    public static int saveLabel = 2132024894;
    public static int chooseGatewayTitle = 2132024895;
    public static int deviceNameFormat = 2132024896;
    public static int unusedString1 = 2132024899;
    public static int unusedString2 = 2132024902;
    public static int deviceConfigInitText = 2132024908;
    public static int migrationFailedText = 2132024909;
    public static int dataInitText = 2132024910;
    public static int osConfigInitText = 2132024912;
    public static int migrationSuccessText = 2132024913;
    public static int unusedString3 = 2132024914;
    public static int migrationTitle = 2132024916;
}
