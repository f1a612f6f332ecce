package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row drawn by a plug-in's view delegate: its setting type and the delegate's class name. */
public class DisplayableItemWrapper implements IDisplayableItem<Object> {
    private final String id;
    private final String delegateClassName;

    public DisplayableItemWrapper(String id, String delegateClassName) {
        this.id = id;
        this.delegateClassName = delegateClassName;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getDelegateClassName() {
        return delegateClassName;
    }
}
