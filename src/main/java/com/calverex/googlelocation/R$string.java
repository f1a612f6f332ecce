package com.calverex.googlelocation;

/**
 * Holds no fields; the private constructor only blocks instantiation.
 */
public final class R$string
{
    private R$string()
    {
    }
}
