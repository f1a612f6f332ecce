package unnamed;

/** A theme's main colours M1 to M5, each with its shades _1 and _2, as colour ints and colour sets. */
public interface MainColorBlender {
    int getM1();
    int getM1_1();
    int getM1_2();
    int getM2();
    int getM2_1();
    int getM2_2();
    int getM3();
    int getM3_1();
    int getM3_2();
    int getM4();
    int getM4_1();
    int getM4_2();
    int getM5();
    int getM5_1();
    int getM5_2();

    ColorSet M1();
    ColorSet M1_1();
    ColorSet M1_2();
    ColorSet M2();
    ColorSet M2_1();
    ColorSet M2_2();
    ColorSet M3();
    ColorSet M3_1();
    ColorSet M3_2();
    ColorSet M4();
    ColorSet M4_1();
    ColorSet M4_2();
    ColorSet M5();
    ColorSet M5_1();
    ColorSet M5_2();
}
