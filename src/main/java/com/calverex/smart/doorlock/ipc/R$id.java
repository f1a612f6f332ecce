/*
 * Holds this module's view-id resource constants; the private constructor blocks instances. The
 * values rise in declaration order, and some neighbours are consecutive, such as 2131364817 to
 * 2131364819 and 2131368147 to 2131368148. The blank lines only group the fields, mostly in fives.
 * The fields are public and static but not final.
 */
package com.calverex.smart.doorlock.ipc;

public final class R$id {

    public static int idAlpha = 2131362882;
    public static int idBravo = 2131362945;
    public static int idCharlie = 2131363066;
    public static int idDelta = 2131363444;
    public static int idEcho = 2131364648;

    public static int idFoxtrot = 2131364817;
    public static int idGolf = 2131364818;
    public static int idHotel = 2131364819;
    public static int idIndia = 2131366375;
    public static int idJuliet = 2131367192;

    public static int idKilo = 2131367193;
    public static int idLima = 2131367195;
    public static int idMike = 2131367197;
    public static int idNovember = 2131367198;
    public static int idOscar = 2131367788;

    public static int idPapa = 2131367960;
    public static int idQuebec = 2131368005;
    public static int idRomeo = 2131368147;
    public static int idSierra = 2131368148;
    public static int idTango = 2131368273;

    public static int idUniform = 2131368274;
    public static int idVictor = 2131368628;
    public static int idWhiskey = 2131368630;
    public static int idXray = 2131368702;
    public static int idYankee = 2131368949;
    public static int idZulu = 2131368950;

    private R$id() {

    }
}
