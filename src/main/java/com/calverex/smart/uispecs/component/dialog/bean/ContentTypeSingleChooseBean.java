package com.calverex.smart.uispecs.component.dialog.bean;

/** Content of a single-choice page: the items to choose from. */
public class ContentTypeSingleChooseBean {

    private String[] items;

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }
}
