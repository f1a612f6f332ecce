package unnamed;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.doorlock.aov.bean.MediaUrlBean;
import com.calverex.smart.doorlock.aov.model.CameraCloudModePlayVideoMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The door lock camera's cloud recording files of the shown day, by business id: each file's span, key and kind
 * (from the day's file list) and, once asked for, its address.
 */
public final class CloudMediaCache {
    public static final CloudMediaCache instance = new CloudMediaCache();

    /** A recording file: its span (milliseconds), its key encrypted with the device's local key and whether it is AOV. */
    public static class MediaInfo {
        private final String bizId;
        private final long startTime;
        private final long endTime;
        private final String aesKey;
        private final boolean aov;

        public MediaInfo(String bizId, long startTime, long endTime, String aesKey, boolean aov) {
            this.bizId = bizId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.aesKey = aesKey;
            this.aov = aov;
        }

        public String getAesKey() {
            return aesKey;
        }

        public boolean getAov() {
            return aov;
        }
    }

    /** The files in the order of their start. */
    private final TreeMap<Long, MediaInfo> byStart = new TreeMap<>();
    private final Map<String, MediaInfo> infos = new HashMap<>();
    private final Map<String, MediaUrlBean> urls = new HashMap<>();

    private CloudMediaCache() {
    }

    public synchronized void clearCache() {
        byStart.clear();
        infos.clear();
        urls.clear();
    }

    public synchronized void putMediaInfo(MediaInfo info) {
        byStart.put(info.startTime, info);
        infos.put(info.bizId, info);
    }

    public synchronized void putMedia(MediaUrlBean media) {
        urls.put(media.getBizId(), media);
    }

    public synchronized MediaInfo getMediaInfo(String bizId) {
        return infos.get(bizId);
    }

    /** The file's address, when it was asked for already. */
    public synchronized MediaUrlBean getCachedMedia(String bizId) {
        return urls.get(bizId);
    }

    /** The files whose span meets the window (milliseconds), in time order. */
    public synchronized List<String> getBizIds(long startMs, long endMs) {
        List<String> ids = new ArrayList<>();
        for (MediaInfo info : byStart.values()) {
            if (info.endTime >= startMs && info.startTime <= endMs) {
                ids.add(info.bizId);
            }
        }
        return ids;
    }

    /** Whether a file follows the last of these, and if so its span (seconds) for the next play. */
    public synchronized CameraCloudModePlayVideoMessage.PlayExtraInfo getPlayExtraInfo(List<String> bizIds) {
        MediaInfo last = bizIds.isEmpty() ? null : infos.get(bizIds.get(bizIds.size() - 1));
        Map.Entry<Long, MediaInfo> next = last == null ? null : byStart.higherEntry(last.startTime);
        if (next == null) {
            return new CameraCloudModePlayVideoMessage.PlayExtraInfo(true, null);
        }
        TimePieceBean piece = new TimePieceBean();
        piece.setStartTime((int) (next.getValue().startTime / 1000));
        piece.setEndTime((int) (next.getValue().endTime / 1000));
        piece.setPlayTime(piece.getStartTime());
        return new CameraCloudModePlayVideoMessage.PlayExtraInfo(false, piece);
    }
}
