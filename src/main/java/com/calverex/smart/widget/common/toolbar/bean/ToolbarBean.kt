/*
 * Holds one toolbar action as plain data. Every secondary constructor delegates to the primary
 * one, passing null for text when given a resId and null for resId when given a text, so at most
 * one of the two is set by them.
 */
package com.calverex.smart.widget.common.toolbar.bean

import android.view.View

/**
 * One toolbar action: an icon (resId is a drawable) or a text (text, or resId as a string), with
 * its click listener.
 */
class ToolbarBean(
    val actionType: ToolbarActionType,
    val resId: Int? = null,
    val text: String? = null,
    val textType: TextType = TextType.Normal,
    listener: View.OnClickListener? = null,
) {
    /**
     * Mutable, so the action's listener can be replaced after construction; it starts as the
     * listener given to the constructor.
     */
    var clickListener: View.OnClickListener? = listener

    var contentDescription: String? = null

    /**
     * Always yields a Normal-weight action with no text.
     */
    constructor(actionType: ToolbarActionType, resId: Int, listener: View.OnClickListener?) :
        this(actionType, resId, null, TextType.Normal, listener)

    constructor(
        actionType: ToolbarActionType,
        resId: Int,
        textType: TextType,
        listener: View.OnClickListener? = null,
    ) : this(actionType, resId, null, textType, listener)

    constructor(
        actionType: ToolbarActionType,
        text: String?,
        textType: TextType = TextType.Normal,
        listener: View.OnClickListener? = null,
    ) : this(actionType, null, text, textType, listener)

    /**
     * Wraps the Kotlin function in a View.OnClickListener that passes the clicked view straight
     * on, so callers can use a lambda.
     */
    constructor(
        actionType: ToolbarActionType,
        content: String?,
        textType: TextType = TextType.Normal,
        onRightClick: (View) -> Unit,
    ) : this(actionType, null, content, textType, View.OnClickListener { onRightClick(it) })
}
