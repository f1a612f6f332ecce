package com.calverex.smart.widget;

/** Gives the title of each page of a pager (a room list's room names). */
public interface IPageTitleHolder {
    String getRoomNameAt(int position);
}
