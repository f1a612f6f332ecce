package unnamed;

import java.io.File;

/** Where the camera pages keep their files on the phone. */
public final class CapacityFormatter {
    private CapacityFormatter() {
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
}
