package com.calverex.smart.activator.ui.kit.widgets;

public interface StickyTopLayout$OnScrollStatusListener {
}
