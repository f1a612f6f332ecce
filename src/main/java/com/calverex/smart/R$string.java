package com.calverex.smart;

/**
 * String resource IDs. Each field name repeats its numeric value, so the name tells nothing about
 * the text. The text has to be read from the resources. IDs are assigned per build and should be
 * read through these fields, never stored as raw numbers. Renaming a field breaks every lookup
 * that uses it.
 */
public final class R$string {
    public static int string_2132017449 = 2132017449;
    public static int string_2132018713 = 2132018713;
    public static int string_2132019353 = 2132019353;
    public static int string_2132022298 = 2132022298;
    public static int string_2132022463 = 2132022463;
    public static int string_2132022467 = 2132022467;
    public static int string_2132022468 = 2132022468;
    public static int string_2132022473 = 2132022473;
    public static int string_2132022474 = 2132022474;
    public static int string_2132023136 = 2132023136;
    public static int string_2132023270 = 2132023270;
    public static int string_2132023870 = 2132023870;
    public static int string_2132023871 = 2132023871;
    public static int string_2132023872 = 2132023872;
    public static int string_2132023873 = 2132023873;
    public static int string_2132023875 = 2132023875;
    public static int string_2132023876 = 2132023876;
    public static int string_2132023877 = 2132023877;
    public static int string_2132023880 = 2132023880;
    public static int string_2132023881 = 2132023881;
    public static int string_2132024072 = 2132024072;
    public static int string_2132024314 = 2132024314;
    public static int string_2132024315 = 2132024315;
    public static int string_2132024510 = 2132024510;
    public static int string_2132024512 = 2132024512;
    public static int string_2132024513 = 2132024513;
    public static int string_2132025138 = 2132025138;
    public static int string_2132025139 = 2132025139;
    public static int string_2132025140 = 2132025140;
    public static int string_2132025182 = 2132025182;
    public static int string_2132025183 = 2132025183;
    public static int string_2132025196 = 2132025196;
    public static int string_2132025198 = 2132025198;
    public static int string_2132025223 = 2132025223;
    public static int string_2132025224 = 2132025224;
    public static int string_2132025225 = 2132025225;
    public static int string_2132025226 = 2132025226;
    public static int string_2132025227 = 2132025227;
    public static int string_2132025229 = 2132025229;
    public static int string_2132025230 = 2132025230;
    public static int string_2132025231 = 2132025231;
    public static int string_2132025232 = 2132025232;
    public static int string_2132025233 = 2132025233;
    public static int string_2132025234 = 2132025234;
    public static int string_2132025235 = 2132025235;
    public static int string_2132025740 = 2132025740;
    public static int string_2132025838 = 2132025838;

    /**
     * The private constructor blocks instances; only the static fields are used.
     */
    private R$string() {
    }
}
