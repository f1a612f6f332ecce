/*
 * Keeps text files in the app's cache directory, looked up by file name. isCached only checks that
 * the file exists. readFile returns the whole file as a string, or an empty string when the file
 * is absent. writeFile replaces the file's content and then calls
 * CountryCacheEvents.onCacheWritten. readFile and writeFile are static synchronized, so they share
 * the class lock and never run at the same time.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

@Deprecated
public class CountryFileCache {

    public static boolean isCached(Context context, String fileName) {
        File file = new File(context.getCacheDir() + "/" + fileName);
        return file.exists();
    }

    public synchronized static String readFile(Context context, String fileName) throws IOException {
        L.i("CountryFileCaches","writeFile readFile start");
        String content = "";
        File file = new File(context.getCacheDir() + "/" + fileName);
        // A missing file gives an empty string, the same result as an existing empty file.
        if (!file.exists()) {
            return content;
        }

        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
        int index;
        while ((index = bufferedReader.read()) != -1) {
            content = content + ((char) index);
        }
        bufferedReader.close();
        L.i("CountryFileCaches","readFile finish");
        return content;
    }

    public synchronized static void writeFile(Context context, String fileName, String content) throws IOException {
        L.i("CountryFileCaches","writeFile writeFile start");
        String file = context.getCacheDir() + "/" + fileName;
        File cacheFile = new File(file);
        if (!cacheFile.exists()) {
            L.i("CountryFileCaches","writeFile file not exist");
            cacheFile.createNewFile();
        }

        // FileOutputStream truncates an existing file, so each write replaces the old content
        // instead of appending to it.
        FileOutputStream outputStream = new FileOutputStream(cacheFile);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } finally {
            outputStream.close();
        }
        // Reached only after the write and both closes succeed; an IOException above skips the
        // notification.
        CountryCacheEvents.onCacheWritten();
        L.i("CountryFileCaches","writeFile finish");
    }
}
