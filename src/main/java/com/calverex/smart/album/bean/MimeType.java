package com.calverex.smart.album.bean;

/** Tells pictures and videos apart by their MIME type ("image/jpeg", "video/mp4"). */
public final class MimeType {
    private MimeType() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
