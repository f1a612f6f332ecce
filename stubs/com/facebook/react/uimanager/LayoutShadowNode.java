// Stand-in for React Native's shadow node of a laid-out view: the node the host's layout pass sizes
// before the native view is updated. No RN host runs here, so no node is laid out (its size is 0).
package com.facebook.react.uimanager;

public class LayoutShadowNode {
    private int reactTag;
    private float layoutWidth;
    private float layoutHeight;

    public int getReactTag() {
        return reactTag;
    }

    public float getLayoutWidth() {
        return layoutWidth;
    }

    public float getLayoutHeight() {
        return layoutHeight;
    }

    /** Called after layout: a node adds the updates its native view needs beyond its properties. */
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
    }
}
