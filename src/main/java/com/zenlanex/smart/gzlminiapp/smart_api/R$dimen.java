package com.zenlanex.smart.gzlminiapp.smart_api;

/**
 * The private constructor blocks instances; read the dimension id through the static field.
 */
public final class R$dimen {
    public static int smartApiDimenA = 2131167494;

    private R$dimen() {
    }
}
