package com.calverex.smart.commonbiz.shortcut;

/**
 * Texts for the pin dialog and for the success and failure toasts.
 */
public final class R$string {

    private R$string() {
    }

    public static int confirmText = 2132018483;
    public static int cancelText = 2132018484;
    public static int titleText = 2132018486;
    public static int failureText = 2132018487;
    public static int successText = 2132018488;
    public static int messageFormat = 2132024220;
}
