package com.calverex.smart.activator.search.result;

/**
 * The array reference is public and not final, and its seven elements can be overwritten by any
 * caller. Code reading it sees whatever values are present at that moment.
 */
public final class R$styleable {
    public static int[] a = {2130971289, 2130971290, 2130971291, 2130971292, 2130971293, 2130971294, 2130971295};

    private R$styleable() {
    }
}
