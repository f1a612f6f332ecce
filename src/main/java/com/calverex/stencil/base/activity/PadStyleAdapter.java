package com.calverex.stencil.base.activity;

/**
 * How a page lays itself out on a tablet; a page hands its own from
 * BaseActivity.getCustomPadStyleAdapter(), or none for the phone layout.
 */
public abstract class PadStyleAdapter {
}
