/*
 * Empty apart from a private constructor, so it carries no data.
 */
package com.calverex.smart.anonymous;

/**
 * xml布局文件id表
 */
public final class R$layout {
    private R$layout() {}
}
