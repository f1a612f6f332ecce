package com.calverex.googlelocation;

public final class R {
    /**
     * Holds no fields; the private constructor only blocks instantiation.
     */
    public static final class string
    {
        private string()
        {
        }
    }
}
