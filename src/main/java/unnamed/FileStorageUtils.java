/*
 * Writes data to files. One method streams a content Uri into a given file; the other compresses a
 * Bitmap to JPEG in the external cache directory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件存储工具类
 */
public class FileStorageUtils {
    /**
     * uri转化成file
     */
    public static File copyUriToFile(Uri uri, Context context, File file) throws IOException {
        File parentFile = file.getParentFile();
        // The mkdirs result is not checked; a failure shows up when the output stream opens.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Resources open in order, so the target file is created or emptied even when the input
        // stream turns out to be null.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {

            if (inputStream != null) {
                // Copies 8 KB at a time until read returns -1; the file object passed in is the
                // one returned.
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } else {
                throw new IOException("Unable to open input stream for " + uri);
            }
        }
        return file;
    }


    /**
     * bitmap存储file
     */
    public static File saveBitmapAsJpeg(Context context,Bitmap bitmap){
        //创建字节数组输出流
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //压缩图片 第一个参数是格式，第二个参数是图片质量，第三个参数是输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        // Compression has already happened in memory at quality 50. The file name is IMG_ followed
        // by System.currentTimeMillis().
        File file = new File(context.getExternalCacheDir()+ File.separator+"IMG_"+System.currentTimeMillis()+".jpg" );
        try {

            file.createNewFile();
            // 创建文件输出流
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            // The buffer is 100 * 1024 = 102400 bytes, so a 250 KB JPEG takes three reads: 100,
            // 100 and 50 KB.
            byte[] buffer = new byte[100 * 1024]; // 每次读写100KB的数据

            int bytesRead;
            while ((bytesRead = byteArrayInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            fileOutputStream.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including createNewFile or write errors, gives null instead of a thrown
            // exception.
            return null;
        }
        return file;
    }
}
