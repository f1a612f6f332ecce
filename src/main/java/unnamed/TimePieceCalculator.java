package unnamed;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Works on a day's recorded pieces (start and end in seconds): the piece holding a moment, events
 * merged where they overlap, the recordings cut to the events (a filter) or the recordings with their
 * event parts marked.
 */
public class TimePieceCalculator {

    public static TimePieceBean findPieceContaining(List<TimePieceBean> pieces, int time) {
        for (TimePieceBean piece : pieces) {
            if (piece.getStartTime() <= time && time <= piece.getEndTime()) {
                return piece;
            }
        }
        return null;
    }

    /** The events sorted by start, overlapping or touching ones joined into one. */
    public List<TimePieceBean> mergeEvents(List<TimePieceBean> events) {
        List<TimePieceBean> sorted = sorted(events);
        List<TimePieceBean> merged = new ArrayList<>();
        for (TimePieceBean event : sorted) {
            TimePieceBean last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && event.getStartTime() <= last.getEndTime()) {
                last.setEndTime(Math.max(last.getEndTime(), event.getEndTime()));
            } else {
                merged.add(piece(event.getStartTime(), event.getEndTime(), event.getType(), true));
            }
        }
        return merged;
    }

    /** The parts of the recordings that the events cover (marked as events when markEvent). */
    public List<TimePieceBean> intersectEvents(List<TimePieceBean> fragments, List<TimePieceBean> events, boolean markEvent) {
        List<TimePieceBean> result = new ArrayList<>();
        for (TimePieceBean fragment : sorted(fragments)) {
            for (TimePieceBean event : events) {
                int start = Math.max(fragment.getStartTime(), event.getStartTime());
                int end = Math.min(fragment.getEndTime(), event.getEndTime());
                if (start < end) {
                    result.add(piece(start, end, event.getType(), markEvent));
                }
            }
        }
        return sorted(result);
    }

    /** The whole recordings, each cut where events start and end, the event parts marked. */
    public List<TimePieceBean> excludeEvents(List<TimePieceBean> fragments, List<TimePieceBean> events) {
        List<TimePieceBean> result = new ArrayList<>();
        for (TimePieceBean fragment : sorted(fragments)) {
            int cursor = fragment.getStartTime();
            for (TimePieceBean event : events) {
                int start = Math.max(cursor, event.getStartTime());
                int end = Math.min(fragment.getEndTime(), event.getEndTime());
                if (start >= end) continue;
                if (cursor < start) result.add(piece(cursor, start, 0, false));
                result.add(piece(start, end, event.getType(), true));
                cursor = end;
            }
            if (cursor < fragment.getEndTime()) result.add(piece(cursor, fragment.getEndTime(), 0, false));
        }
        return result;
    }

    private static List<TimePieceBean> sorted(List<TimePieceBean> pieces) {
        List<TimePieceBean> list = new ArrayList<>(pieces);
        Collections.sort(list, Comparator.comparingInt(TimePieceBean::getStartTime));
        return list;
    }

    private static TimePieceBean piece(int start, int end, long type, boolean event) {
        TimePieceBean bean = new TimePieceBean();
        bean.setStartTime(start);
        bean.setEndTime(end);
        bean.setType(type);
        bean.setEvent(event);
        return bean;
    }
}
