package com.calverex.smart.ipc.panel.api.videoedit;

/**
 * A file the cloud offers the video editor (a background tune, or an effect's model): its name, address and
 * version, and whether it is the one chosen.
 */
public class VideoEditBean {
    private String fileName;
    private String fileUrl;
    private String version;
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
