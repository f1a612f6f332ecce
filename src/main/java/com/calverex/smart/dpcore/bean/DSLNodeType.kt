package com.calverex.smart.dpcore.bean

/**
 * The kinds of node a template holds (IContainer.getDSLNode).
 */
enum class DSLNodeType {
    HEADER,
    CONTENT,
    CONTAINER,
    BACKGROUND,
    EMPTY_PAGE,
    ERROR_PAGE,
    LOADING_PAGE,
    PULL_ANIMATION,
    LOAD_MORE,
    SKELETON
}
