package com.calverex.smart.uispecs.component.dialog.bean;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a list page: its rows (icon, title, disabled or not) and the value chosen.
 * Compile-only: nothing in the build makes or fills one (its page's users are left out).
 */
public class ContentTypeListItem {

    private final List<ListItemBean> listItemBeans = new ArrayList<>();
    private Object currentObject;

    public List<ListItemBean> getListItemBeans() {
        return listItemBeans;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public static class ListItemBean {
        private Uri image;
        private String title;
        private boolean disabled;

        public Uri getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }
}
