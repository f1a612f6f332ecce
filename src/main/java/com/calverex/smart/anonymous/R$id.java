/*
 * Holds no fields; the private constructor is its sole member.
 */
package com.calverex.smart.anonymous;

/**
 * 控件id表
 */
public final class R$id {
    private R$id() {}
}
