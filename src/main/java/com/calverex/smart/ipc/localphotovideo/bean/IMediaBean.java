package com.calverex.smart.ipc.localphotovideo.bean;

/** An entry of the SD card album's list: a file (LocalAlbumBean, type 1) or a time section's header (MediaTimeBean, type 0). */
public interface IMediaBean {
    int getItemType();
}
