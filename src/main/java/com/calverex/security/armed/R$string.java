/*
 * Holds string resource identifiers under single-letter names. Uppercase names are declared first,
 * yet lowercase a to z hold the lower values: a is 2132018323, the smallest, and z is 2132019947,
 * one below A. The fields are mutable statics, and the class cannot be instantiated.
 */
package com.calverex.security.armed;

public final class R$string {
    /**
     * A to Z continue upward from z and reach 2132024810 at Z; the gaps between neighbours are
     * uneven.
     */
    public static int A = 2132019948;
    public static int B = 2132020089;
    public static int C = 2132020095;
    public static int D = 2132020100;
    public static int E = 2132020101;
    public static int F = 2132020124;
    public static int G = 2132020129;
    public static int H = 2132020168;
    public static int I = 2132020188;
    public static int J = 2132020196;
    public static int K = 2132020242;
    public static int L = 2132020248;
    public static int M = 2132020265;
    public static int N = 2132020266;
    public static int O = 2132020269;
    public static int P = 2132020276;
    public static int Q = 2132020277;
    public static int R = 2132020278;
    public static int S = 2132020310;
    /**
     * From T onward the values jump far past S's 2132020310, starting at 2132021462.
     */
    public static int T = 2132021462;
    public static int U = 2132021825;
    public static int V = 2132023977;
    public static int W = 2132024017;
    public static int X = 2132024023;
    public static int Y = 2132024451;
    public static int Z = 2132024810;
    /**
     * a and b sit well apart from c onward; c to z cluster between 2132019641 and 2132019947.
     */
    public static int a = 2132018323;
    public static int b = 2132019009;
    public static int c = 2132019641;
    public static int d = 2132019646;
    public static int e = 2132019666;
    public static int f = 2132019686;
    public static int g = 2132019691;
    public static int h = 2132019708;
    public static int i = 2132019771;
    public static int j = 2132019774;
    public static int k = 2132019785;
    public static int l = 2132019793;
    public static int m = 2132019794;
    public static int n = 2132019818;
    public static int o = 2132019819;
    public static int p = 2132019826;
    public static int q = 2132019834;
    public static int r = 2132019837;
    public static int s = 2132019847;
    public static int t = 2132019848;
    public static int u = 2132019863;
    public static int v = 2132019882;
    public static int w = 2132019909;
    public static int x = 2132019912;
    public static int y = 2132019946;
    public static int z = 2132019947;

    private R$string() {}
}
