package unnamed

/** The theme's colour roles: backgrounds B1 to B6 with their second shades, and the neutrals N1 to N9. */
enum class AlphaMode {
    B1, B1_2, B2, B2_2, B3, B3_2, B4, B4_2, B5, B5_2, B6, B6_2,
    N1, N2, N3, N4, N5, N6, N7, N8, N9
}

/** The neutral levels N1 to N9 a colour set gives over a background. */
enum class AlphaType {
    N1, N2, N3, N4, N5, N6, N7, N8, N9
}
