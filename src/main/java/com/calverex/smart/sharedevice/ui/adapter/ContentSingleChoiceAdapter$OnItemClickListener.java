/*
 * Declares an interface with no methods, so implementers owe no callbacks.
 */
package com.calverex.smart.sharedevice.ui.adapter;

public interface ContentSingleChoiceAdapter$OnItemClickListener {
}
