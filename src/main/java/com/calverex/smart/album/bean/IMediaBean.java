package com.calverex.smart.album.bean;

/** An entry of the album list: a section header (type 0) or a media item. */
public interface IMediaBean {
    int getItemType();
}
