package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * A picture or video on the camera's SD card album (buildLocalAlbumBean makes it from the camera's album
 * index): its channel, folder, file kind, thumbnail name, index, its thumbnail's state and whether the
 * album's selection holds it.
 */
public class LocalAlbumBean extends MediaContentBean implements IMediaBean {
    public int channel;
    public String dir;
    public boolean isVideo;
    public String thumbnailName;
    public int idx;
    public ThumbnailStatus status = ThumbnailStatus.NONE;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
