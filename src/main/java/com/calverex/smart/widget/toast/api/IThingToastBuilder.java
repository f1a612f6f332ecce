package com.calverex.smart.widget.toast.api;

/**
 * Builder of a toast of the UI kit, as a style is applied to it.
 */
public interface IThingToastBuilder {
}
