package com.calverex.device.base.info;

/**
 * Menu resource holder. The private constructor blocks instances.
 */
public final class R$menu {

    @SuppressWarnings("squid:S1118")
    private R$menu() {
    }
}
