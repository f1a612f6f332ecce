/*
 * Holds attribute-set arrays and index constants: each int[] lists attribute ids, and the int
 * fields are positions within those arrays. Fields without an initializer, such as b, m, p and I,
 * default to 0 and so name the first slot of their array.
 */
package com.calverex.security.armed;

public final class R$styleable {
    public static int A = 11;
    public static int B = 12;
    public static int C = 13;
    public static int D = 14;
    public static int E = 15;
    public static int F = 16;
    public static int G = 17;
    public static int I;
    public static int J = 2;
    public static int K = 3;
    public static int L = 4;
    public static int M = 5;
    public static int N = 6;
    public static int b;
    public static int c = 1;
    public static int d = 2;
    public static int e = 3;
    public static int f = 4;
    public static int g = 5;
    public static int h = 6;
    public static int i = 7;
    public static int j = 8;
    public static int k = 9;
    public static int m;
    public static int n = 1;
    public static int p;
    public static int q = 1;
    public static int r = 2;
    public static int s = 3;
    public static int t = 4;
    public static int u = 5;
    public static int v = 6;
    public static int w = 7;
    public static int x = 8;
    public static int y = 9;
    public static int z = 10;

    /**
     * Indexed by b (0) and c to k (1 to 9), which covers all ten entries.
     */
    public static int[] a = new int[] {
        2130968660, 2130968668, 2130968681, 2130968684, 2130968789, 2130968790, 2130970134,
        2130970732, 2130970799, 2130971239
    };

    /**
     * Indexed by m (0) and n (1).
     */
    public static int[] l = new int[] {
        2130970218, 2130970219
    };

    /**
     * Indexed by p (0), q to z (1 to 10) and A to G (11 to 17), so o[A] is the twelfth entry.
     */
    public static int[] o = new int[] {
        2130969431, 2130969432, 2130969464, 2130970038, 2130970039, 2130970040, 2130970041,
        2130970042, 2130970488, 2130970489, 2130970490, 2130970491, 2130970492, 2130970497, 2130970498, 2130970800,
        2130970801, 2130970802
    };

    /**
     * Indexed by I (0) and J to N (2 to 6); no field here holds 1.
     */
    public static int[] H = new int[] {
        2130971289, 2130971290, 2130971291, 2130971292, 2130971293, 2130971294, 2130971295
    };

    private R$styleable() {}
}
