package unnamed;

import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;

import java.util.List;

/** The SD card album's files handed from the album page to its content page (too many for an intent). */
public final class ShareBeanListUtil {
    private static List<LocalAlbumBean> list;

    private ShareBeanListUtil() {
    }

    public static void setList(List<LocalAlbumBean> beans) {
        list = beans;
    }

    public static List<LocalAlbumBean> getList() {
        return list;
    }
}
