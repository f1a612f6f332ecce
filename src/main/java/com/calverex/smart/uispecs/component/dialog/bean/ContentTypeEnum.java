package com.calverex.smart.uispecs.component.dialog.bean;

/** What a page of a pager dialog shows. */
public enum ContentTypeEnum {
    TYPE_SEEKBAR,
    TYPE_SINGLECHOOSE
}
