package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Where a camera's silent snapshots go (the app's files, Camera/<devId>/snapshot/), and showing one in the gallery. */
public final class SnapshotStorage {
    private SnapshotStorage() {
    }

    public static String getSnapshotDir(String devId) {
        File dir = new File(ServiceLocator.getApplication().getFilesDir(), "Camera" + File.separator + devId + File.separator + "snapshot");
        return dir.getAbsolutePath() + File.separator;
    }

    public static void saveSnapshot(Context context, String dir, String name) {
        MediaScannerConnection.scanFile(context, new String[]{new File(dir, name).getAbsolutePath()}, null, null);
    }
}
