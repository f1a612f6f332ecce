package com.calverex.smart.uispecs.component.dialog.bean;

/**
 * Content of an image-choice page: the images' uris, whether they take the theme tint, and the uri chosen.
 * Compile-only: nothing in the build makes or fills one (its pages' users are left out).
 */
public class ContentTypeChooseImageBean {

    private String[] imageUris = new String[0];
    private boolean needColorFilter;
    private Object currentObject;

    public String[] getImageUris() {
        return imageUris;
    }

    public boolean isNeedColorFilter() {
        return needColorFilter;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}
