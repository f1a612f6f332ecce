package com.calverex.smart.ipc.localphotovideo.bean;

import java.util.List;

/** The camera's SD card album index, read from the camera: its files. */
public class LocalAlbumData {
    public List<LocalAlbumItemBean> items;

    /** One file of the index: times and lengths in seconds; type 3 files keep their thumbnail as "<filename>.jpg". */
    public static class LocalAlbumItemBean {
        public int channel;
        public int createTime;
        public String dir;
        public int duration;
        public String filename;
        public int idx;
        public int type;
    }
}
