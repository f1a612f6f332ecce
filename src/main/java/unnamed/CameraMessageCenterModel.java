/*
 * Loads the camera's alarm messages from the SDK into memory, then serves them to the message
 * centre page from that cache. refresh fills the all list and resets paging; filter rebuilds shown
 * from all using the chosen day and the page count. loadMore, delete and setFilter all work on
 * these two lists, so setDay takes effect only at the next refresh, loadMore or delete. Selection
 * state lives on the message beans themselves, and the counts and deletions look only at shown.
 */
package unnamed;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The camera message centre's model: the camera's alarm messages from the SDK's message centre (the
 * messages whose source is this camera), filtered by day in the camera's time zone and shown a page
 * (20) at a time. The kinds are the one "all messages" kind the page names (the cloud gives no
 * others, so none is an AI kind with tags to filter by).
 */
public class CameraMessageCenterModel implements ICameraMessageCenterModel {
    /**
     * Page size; filter shows at most pages * PAGE messages, e.g. 40 after one loadMore.
     */
    private static final int PAGE = 20;

    private final String devId;
    private final List<CameraMessageClassifyBean> classifyList = new ArrayList<>();
    /**
     * all holds every message of this camera in the SDK's order; shown is its first matches for
     * the day, up to the page limit.
     */
    private final List<CameraMessageBean> all = new ArrayList<>();
    private final List<CameraMessageBean> shown = new ArrayList<>();
    /**
     * A "yyyyMMdd" string compared with dayOf; null means every day counts.
     */
    private String day;
    private int pages = 1;
    private MessageFilter filter = MessageFilter.UN_EDIT;

    public CameraMessageCenterModel(String devId, String allKinds) {
        this.devId = devId;
        CameraMessageClassifyBean classify = new CameraMessageClassifyBean(allKinds, null);
        classify.setSelected(true);
        classifyList.add(classify);
    }

    @Override
    public void refresh(Callback<List<CameraMessageBean>> callback) {
        // Asks the SDK for report messages from 0 up to Integer.MAX_VALUE in a single call, then
        // filters them here instead of paging on the server.
        ThingHomeSdk.getMessageInstance().getMessageListByMsgType(0, Integer.MAX_VALUE, MessageType.MSG_REPORT,
                new IThingDataCallback<MessageListBean>() {
                    @Override
                    public void onSuccess(MessageListBean result) {
                        all.clear();
                        for (MessageBean m : result.getDatas()) {
                            // Keeps only messages whose source id equals this camera's id; with a
                            // null devId nothing is kept.
                            if (devId != null && devId.equals(m.getMsgSrcId())) all.add(toBean(m));
                        }
                        // Paging restarts at one page after every refresh.
                        pages = 1;
                        filter();
                        callback.onResult(shown);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }
                });
    }

    private static CameraMessageBean toBean(MessageBean m) {
        CameraMessageBean b = new CameraMessageBean();
        b.setId(m.getId());
        b.setMsgTitle(m.getMsgTypeContent());
        b.setMsgContent(m.getMsgContent());
        b.setTime(m.getTime());
        b.setAttachPics(m.getAttachPics());
        // Video and audio lists become arrays; when the SDK gives null, the bean's field is left
        // unset.
        if (m.getAttachVideos() != null) b.setAttachVideos(m.getAttachVideos().toArray(new String[0]));
        if (m.getAttachAudios() != null) b.setAttachAudios(m.getAttachAudios().toArray(new String[0]));
        return b;
    }

    private String dayOf(CameraMessageBean b) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeUtils.getTimeZone(devId));
        // The message time is in seconds, so it is multiplied by 1000 for Date. Formatting in the
        // camera's zone can put a message on a different day than the phone's zone would.
        return format.format(new Date(b.getTime() * 1000));
    }

    /** The messages of the day (all days when none is set), a page at a time. */
    private void filter() {
        shown.clear();
        for (CameraMessageBean b : all) {
            // The day check comes before the size check, so only matching messages count towards
            // the page limit.
            if (day != null && !day.equals(dayOf(b))) continue;
            if (shown.size() >= pages * PAGE) break;
            shown.add(b);
        }
    }

    private int matching() {
        int n = 0;
        // Counts every match of the day in all, ignoring pages. For example, 45 matches with two
        // pages shown gives 40 < 45, so hasMore is true; loadMore then shows all 45.
        for (CameraMessageBean b : all) if (day == null || day.equals(dayOf(b))) n++;
        return n;
    }

    @Override
    public List<CameraMessageClassifyBean> getClassifyList() {
        return classifyList;
    }

    @Override
    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public List<CameraMessageBean> getMessages() {
        return shown;
    }

    @Override
    public boolean loadMore() {
        if (!hasMore()) return false;
        pages++;
        filter();
        return true;
    }

    @Override
    public boolean hasMore() {
        return shown.size() < matching();
    }

    @Override
    public Map<String, List<String>> getGroupedDays() {
        Map<String, List<String>> days = new LinkedHashMap<>();
        for (CameraMessageBean b : all) {
            String d = dayOf(b);
            // Groups by month key "yyyyMM" with day-of-month "dd" values, deduplicated. Months and
            // days keep the order they first appear in all, and the day filter is ignored.
            List<String> list = days.get(d.substring(0, 6));
            if (list == null) days.put(d.substring(0, 6), list = new ArrayList<>());
            if (!list.contains(d.substring(6))) list.add(d.substring(6));
        }
        return days;
    }

    @Override
    public MessageFilter getFilter() {
        return filter;
    }

    /** All or none of the shown messages are chosen with SELECT_ALL/SELECT_NONE; leaving the edit mode chooses none. */
    @Override
    public void setFilter(MessageFilter filter) {
        this.filter = filter;
        // Runs over all messages, so any message not currently shown ends up deselected, even with
        // SELECT_ALL.
        for (CameraMessageBean b : all) b.setSelected(filter == MessageFilter.SELECT_ALL && shown.contains(b));
    }

    @Override
    public void toggleSelected(CameraMessageBean bean) {
        bean.setSelected(!bean.isSelected());
    }

    @Override
    public int getSelectedCount() {
        int n = 0;
        // Only shown messages count, matching what delete takes when it is given null.
        for (CameraMessageBean b : shown) if (b.isSelected()) n++;
        return n;
    }

    @Override
    public void delete(List<CameraMessageBean> beans, Callback<Boolean> callback) {
        List<CameraMessageBean> gone = new ArrayList<>();
        // A null list means "delete the selected shown messages"; the list is copied so later
        // changes to the caller's list don't affect it.
        if (beans != null) gone.addAll(beans);
        else for (CameraMessageBean b : shown) if (b.isSelected()) gone.add(b);
        List<String> ids = new ArrayList<>();
        for (CameraMessageBean b : gone) ids.add(b.getId());
        // The third argument is passed as null. On error nothing is removed locally.
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(MessageType.MSG_REPORT.getType(), ids, null, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                // Removes the deleted beans from the cache and refilters with the same page count,
                // so later messages move up to fill the page.
                all.removeAll(gone);
                filter();
                callback.onResult(true);
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        });
    }
}
