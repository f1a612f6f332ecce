package com.calverex.smart.ipc.localphotovideo.bean;

/** An entry of the SD card album's list: a file (LocalAlbumBean) or a time section's header. */
public interface IMediaBean {
}
