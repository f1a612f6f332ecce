package com.calverex.smart.personal.core;

/**
 * Resource ids of this package: the first commit's R$bool, nested here so Kotlin can name it. a is the
 * default of the disable_family_room switch (the settings package's R.bool.disable_family_room).
 */
public final class R {
  public static final class bool {
    public static int boolA = 0x7f050021;
    public static int boolB = 0x7f050045;
    public static int boolC = 0x7f050046;
    public static int boolD = 0x7f050062;
    public static int boolE = 0x7f05007e;
    public static int boolF = 0x7f0500a6;
    public static int boolG = 0x7f0500a7;
    public static int boolH = 0x7f0500b6;
    public static int boolI = 0x7f0500c0;
    public static int boolJ = 0x7f0500e4;
    public static int boolK = 0x7f05010a;
    public static int boolL = 0x7f050124;
    public static int boolM = 0x7f05014d;
    public static int boolN = 0x7f05014e;
    public static int a = com.example.smarthome.R.bool.personal_disable_family_room;
  }
}
