/*
 * Copies text assets into language directories on storage and reads them back. copyAssetDir lists
 * the assets under a folder, reads each one as a string through readAssetFile, and writes it with
 * writeBytesToFile into the directory that LangPaths gives for the target. It deletes that
 * directory on the first failed write. hasFiles checks whether a language's directory already
 * holds files. Exceptions are printed and turned into a false or null result.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileAssetUtils {
    private static final String TAG = "f0e";

    public static boolean writeBytesToFile(byte[] bytes, String path) {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                // Parent directories are only created when the file is missing; an existing file
                // is simply overwritten.
                file.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each stream is closed on its own so one failing close does not skip the other
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean hasFiles(String language) {
        // The directory comes from LangPaths, the same lookup copyAssetDir writes through, so this
        // reports whether an earlier copy left files behind.
        String dirPath = LangPaths.dirFor(language);
        File file = new File(dirPath);
        if (!file.exists() || file.listFiles().length <= 0) {
            return false;
        }
        return true;
    }

    public static String readAssetFile(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        BufferedReader bufferedReader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(assets.open(fileName));
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine drops line terminators, so lines are joined with no separator: an asset
                // holding "a\nb" reads back as "ab".
                sb.append(readLine);
            }
            String content = sb.toString();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return content;
                }
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            // A null result counts as empty in copyAssetDir's isEmpty check, so that asset is
            // skipped rather than written.
            return null;
        } catch (Throwable throwable) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw throwable;
                }
            }
            throw throwable;
        }
    }

    public static boolean copyAssetDir(Context mContext, String type, String path) {
        try {
            AssetManager assets = mContext.getAssets();
            String[] list = assets.list(type);
            if (list.length > 0) {
                boolean written = false;
                for (String next : list) {
                    String readAssetFile = readAssetFile(mContext, type + File.separator + next);
                    if (!TextUtils.isEmpty(readAssetFile)) {
                        String dirPath = LangPaths.dirFor(path);
                        // The file name is appended directly to dirPath, so dirFor's result needs
                        // a trailing separator for files to land inside the directory. Each write
                        // overwrites written, so only the latest write's outcome survives.
                        written = writeBytesToFile(readAssetFile.getBytes(), dirPath + next);
                        if (!written) {
                            // The whole target directory is removed, including files written
                            // earlier in this loop, so no partial copy remains.
                            FileUtil.delete(new File(dirPath));
                            return written;
                        }
                    }
                }
                // True only if at least one asset was written and the last write succeeded; false
                // when every asset was empty or unreadable.
                return written;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            ActivatorStartupLogger.error(TAG, "lang package write Exception " + e.getMessage());
            return false;
        }
    }
}
