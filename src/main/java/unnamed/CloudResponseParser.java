package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.doorlock.aov.bean.MediaUrlBean;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectEventBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the door lock camera's cloud storage replies (CloudApi; the forms are ours): days {"days": [{"uploadDay":
 * "yyyy-MM-dd"}]}, events {"ranges": [TimeRangeBean, seconds], "events": [DetectEventBean]}, files {"medias":
 * [{"bizId", "startTime", "endTime" (milliseconds), "aesKey", "aov"}]} and addresses [{"bizId", "url"}]. The files
 * and addresses are kept in CloudMediaCache.
 */
public final class CloudResponseParser {
    public static final CloudResponseParser instance = new CloudResponseParser();

    private CloudResponseParser() {
    }

    private static <T> List<T> list(JSONObject reply, String key, Class<T> cls) {
        JSONArray array = reply == null ? null : reply.getJSONArray(key);
        return array == null ? new ArrayList<>() : new ArrayList<>(array.toJavaList(cls));
    }

    /** The days, each dated in the time zone. */
    public List<CloudDayBean> parseCloudDays(JSONObject reply, String timeZoneId) {
        List<CloudDayBean> days = list(reply, "days", CloudDayBean.class);
        for (CloudDayBean day : days) {
            day.setTimeZoneId(timeZoneId);
        }
        return days;
    }

    public List<TimeRangeBean> parseTimeRanges(JSONObject reply) {
        return list(reply, "ranges", TimeRangeBean.class);
    }

    /** The kinds of events the ranges hold. */
    public List<DetectEventBean> parseDetectEvents(JSONObject reply) {
        return list(reply, "events", DetectEventBean.class);
    }

    /** The files as the time bar's pieces (seconds); each file is kept in the cache. */
    public List<TimePieceBean> parseTimePieces(JSONObject reply) {
        List<TimePieceBean> pieces = new ArrayList<>();
        JSONArray medias = reply == null ? null : reply.getJSONArray("medias");
        for (int i = 0; medias != null && i < medias.size(); i++) {
            JSONObject media = medias.getJSONObject(i);
            long start = media.getLongValue("startTime");
            long end = media.getLongValue("endTime");
            boolean aov = media.getBooleanValue("aov");
            CloudMediaCache.instance.putMediaInfo(new CloudMediaCache.MediaInfo(media.getString("bizId"), start, end,
                    media.getString("aesKey"), aov));
            TimePieceBean piece = new TimePieceBean();
            piece.setStartTime((int) (start / 1000));
            piece.setEndTime((int) (end / 1000));
            piece.setPlayTime(piece.getStartTime());
            piece.setVideoType(aov ? 1 : 0);
            pieces.add(piece);
        }
        return pieces;
    }

    /** The files' addresses; each is kept in the cache. */
    public List<MediaUrlBean> parseMediaUrls(JSONArray reply) {
        List<MediaUrlBean> medias = reply == null ? new ArrayList<>() : JSON.parseArray(reply.toJSONString(), MediaUrlBean.class);
        for (MediaUrlBean media : medias) {
            CloudMediaCache.instance.putMedia(media);
        }
        return medias;
    }
}
