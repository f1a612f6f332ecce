package com.calverex.smart.activator.panel.search;

/**
 * String resource IDs for the panel search screens. Field b is used as the fallback device name.
 */
public final class R$string {
    public static int a = 2132018323;
    public static int b = 2132018585;
    public static int c = 2132018600;
    public static int d = 2132018602;
    public static int e = 2132018683;
    public static int f = 2132019249;
    public static int g = 2132019351;
    public static int h = 2132021726;
    public static int i = 2132023517;
    public static int j = 2132023673;
    public static int k = 2132024011;
    public static int l = 2132024014;
    public static int m = 2132024016;
    public static int n = 2132024245;
    public static int o = 2132024323;
    public static int p = 2132024335;
    public static int q = 2132024816;

    private R$string() {
    }
}
