/*
 * Reports whether the external storage state equals MEDIA_MOUNTED exactly, so a read-only mount or
 * a null state gives false.
 */
package unnamed;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted(){
        //设备在读写时被安装
        String currentState = Environment.getExternalStorageState();
        if (currentState != null && currentState.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else {
            return false;
        }
    }

}
