package unnamed;

import java.io.File;

/** Where the camera pages keep their files on the phone. */
public final class CapacityFormatter {
    /** The folders (under the app's files) a media page's shared and downloaded files are written to. */
    public static final String SHARE_PATH = "Camera" + File.separator + "share";
    public static final String DOWNLOAD_PATH = "Camera" + File.separator + "download";
    /** The folder the video editor exports to: the phone's camera pictures (DCIM/Camera/). */
    public static final String DOWNLOAD_DIR = android.os.Environment.getExternalStoragePublicDirectory(
            android.os.Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Camera" + File.separator;

    private CapacityFormatter() {
    }

    /**
     * A capacity the cloud gives in bytes, in the largest unit that keeps it at 1 or more
     * ("536870912" is "512.00 MB"); a value that is not a number is shown as it is.
     */
    public static String formatCapacity(String bytes) {
        double value;
        try {
            value = Double.parseDouble(bytes);
        } catch (NumberFormatException | NullPointerException e) {
            return bytes == null ? "" : bytes;
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.2f %s", value, units[unit]);
    }

    /** The folder a camera's snapshots go to: the app's files, Camera/<name>/picture/. */
    public static String getPicturePath(String name) {
        File dir = new File(ServiceLocator.getApplication().getFilesDir(), "Camera" + File.separator + name + File.separator + "picture");
        return dir.getAbsolutePath() + File.separator;
    }

    /** The folder a camera's snapshots go to (as getPicturePath). */
    public static String getSnapshotPath(String name) {
        return getPicturePath(name);
    }

    /** The folder a camera's recordings go to: the app's files, Camera/<name>/video/. */
    public static String getRecordPath(String name) {
        File dir = new File(ServiceLocator.getApplication().getFilesDir(), "Camera" + File.separator + name + File.separator + "video");
        return dir.getAbsolutePath() + File.separator;
    }

    /** The folder a camera's SD card recordings are downloaded to: its recordings' folder (getRecordPath). */
    public static String getDownloadPath(String name) {
        return getRecordPath(name);
    }

    /** The folder a camera's SD card album files are fetched to: the app's files, Camera/<devId>/album/. */
    public static String getMediaDirectory(String devId) {
        File dir = new File(ServiceLocator.getApplication().getFilesDir(), "Camera" + File.separator + devId + File.separator + "album");
        return dir.getAbsolutePath() + File.separator;
    }

    /** The folder the thumbnails of a camera's SD card album are fetched to: its album folder's thumbnail/. */
    public static String getAlbumDir(String devId) {
        return getMediaDirectory(devId) + "thumbnail" + File.separator;
    }
}
