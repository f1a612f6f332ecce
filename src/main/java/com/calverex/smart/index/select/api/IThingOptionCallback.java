package com.calverex.smart.index.select.api;

/**
 * What the index select screen reports to its caller.
 */
public interface IThingOptionCallback {

    void onOptionSelected(int position, IThingOptionEntity option);

    void onCancel();

    /** The located-position row was tapped. */
    default void onLocationClick() {
    }

    default void onClearSelection() {
    }
}
