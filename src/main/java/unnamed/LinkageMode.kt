/*
 * Enumerates the three linkage modes: default, custom and mixed.
 */
package unnamed

/**
 * 联动模式
 *
 */
enum class LinkageMode {
    DEFAULT,
    CUSTOM,
    MIXED;
}
