/*
 * Writes the given files into one zip stream in list order, each as an entry named by the file's
 * bare name. Every file's bytes are copied through one shared 8 KB buffer.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Packs files into one zip, each under its own name. */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** True when every file went into the zip. */
    public static boolean zip(List<File> files, File zipFile) throws IOException {
        // The try-with-resources closes the zip stream on every exit, including the early false
        // return, so any entries written before that point stay in the file.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Stops at the first item that is not a regular file, such as a directory or a
                // missing path, and returns false.
                if (!file.isFile()) {
                    return false;
                }
                // Entries are named by file name only, so two files with the same name in
                // different folders make putNextEntry throw a ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    // read returns -1 at end of file, which ends the copy for that entry.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
        }
        return true;
    }
}
