/*
 * Fetches a camera's playback data in two ways: event descriptions for a list of event ids from a
 * cloud API, and one day's recorded and event time slices by paging through P2P calls.
 * queryEventInfo answers from eventInfoCache when the quote-stripped id string is already stored,
 * and otherwise asks EventListBusiness and caches a successful reply. queryTimePieces releases any
 * running TimePieceQuery and starts a new one. That query posts steps through a main-looper
 * Handler, runs each page request on its own single-thread executor, pages video slices first and
 * event slices second, and then reports one combined result.
 */
package com.calverex.smart.camera.panelimpl.playback.model.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.playback.bean.QueryDataByDayAndPageResult;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DayKeyUtils;
import unnamed.CameraLogger;

public class PlayBackDataQueryHelper {
    private IThingSmartCameraP2P<Object> cameraP2P;
    private String TAG = "PlayBackDataQueryHelper";
    /**
     * Cloud request object for event lists; destroy() calls its onDestroy.
     */
    private EventListBusiness eventBusiness=new EventListBusiness();
    /**
     * The running time slice query, if any; queryTimePieces releases it before replacing it, so
     * only the newest query can still report.
     */
    private TimePieceQuery queryTask;
    /**
     * key:eventIds value:playback event list.
     * */
    private Map<String, ArrayList<PlayBackSupportEventBean>> eventInfoCache = new ArrayMap<>();

    /**
     * Posts the id string as "eventIds" to the "thing.m.playback.event.list" API, version 1.0, and
     * has the reply parsed as a list of PlayBackSupportEventBean for the listener.
     */
    public class EventListBusiness extends Business {
        public void queryEventList(String eventIds, Business.ResultListener<ArrayList<PlayBackSupportEventBean>> listener) {
            ThingApiParams apiParams = new ApiParams("thing.m.playback.event.list", "1.0");
            apiParams.putPostData("eventIds", eventIds);
            asyncArrayList(apiParams, PlayBackSupportEventBean.class, listener);
        }
    }

    public PlayBackDataQueryHelper(IThingSmartCameraP2P<Object> cameraP2P) {
        this.cameraP2P = cameraP2P;
    }

    /**
     * Releasing the query clears its listener and pending messages, so no time slice result
     * arrives after this.
     */
    public void destroy(){
        if (queryTask != null) {
            queryTask.release();
            queryTask = null;
        }
        if(eventBusiness!=null){
            eventBusiness.onDestroy();
        }
    }

    /**
     * The listener is called once, either from the cache or from the cloud reply; a failure passes
     * false and a null list.
     */
    public void queryEventInfo(String eventIds_, final QueryEventInfoListener infoListener) {
        CameraLogger.info(TAG, "queryEventInfo " + " eventIds=" + eventIds_);
        if (!TextUtils.isEmpty(eventIds_)) {
            // Quotes are stripped so that "1","2" and 1,2 both become the key 1,2; a null or empty
            // string is left as it is.
            eventIds_ = eventIds_.replace("\"", "");
        }
        if (eventInfoCache.containsKey(eventIds_)) {
            if (infoListener != null) {
                infoListener.onResult(true, eventInfoCache.get(eventIds_));
            }
        } else {
            // Copied into a new local because eventIds_ is reassigned above, so the anonymous
            // callback cannot capture it.
            String key = eventIds_;
            eventBusiness.queryEventList(eventIds_, new Business.ResultListener<ArrayList<PlayBackSupportEventBean>>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ArrayList<PlayBackSupportEventBean> playBackSupportEventBeans, String apiName) {
                    CameraLogger.info(TAG, "queryEventInfo onFailure");
                    if (infoListener != null) {
                        infoListener.onResult(false, null);
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ArrayList<PlayBackSupportEventBean> playBackSupportEvents, String apiName) {
                    CameraLogger.info(TAG, "queryEventInfo :" + playBackSupportEvents);
                    // The callback reaching onSuccess is not enough; the response itself must also
                    // report success.
                    if (bizResponse != null && bizResponse.isSuccess()) {
                        // Filtering and caching happen only inside this branch, so a call without
                        // a listener stores nothing.
                        if (infoListener != null) {
                            if (playBackSupportEvents != null) {
                                ArrayList<PlayBackSupportEventBean> cache = new ArrayList<>();
                                for (PlayBackSupportEventBean eventBean : playBackSupportEvents) {
                                    // Only beans with a positive event id are kept; ids of 0 or
                                    // below are dropped from both the cache and the result.
                                    if (eventBean.getEventId() > 0) {
                                        cache.add(eventBean);
                                    }
                                }
                                // The cached list is the same instance handed to the listener, so
                                // later cache hits return that object.
                                eventInfoCache.put(key, cache);
                                infoListener.onResult(true, cache);
                            } else {
                                infoListener.onResult(false, null);
                            }
                        }
                    } else {
                        if (infoListener != null) {
                            infoListener.onResult(false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * The date string is split into year, month and day by DayKeyUtils; filterEvents narrows the
     * event slices in the result, and null keeps them all.
     */
    public void queryTimePieces(String date, List<PlayBackSupportEventBean> filterEvents, QueryResultListener listener) {
        if (queryTask != null) {
            queryTask.release();
        }
        queryTask = new TimePieceQuery(cameraP2P, date, filterEvents);
        // The listener is wrapped so that a null listener is skipped rather than called.
        queryTask.start(result -> notifyResult(listener, result));
    }

    private static void notifyResult(QueryResultListener listener, QueryDataByDayAndPageResult result) {
        if (listener != null) listener.onResult(result);
    }

/**
     * Pages through the recorded video slices of one day, then through its event time slices.
     * */
    private class TimePieceQuery {
        /**
         * Handler message codes: FRAGMENT_MSG requests the next video slice page and EVENT_MSG
         * requests the next event slice page.
         */
        private final int FRAGMENT_MSG = 100;
        private final int EVENT_MSG = 101;
        /**
         * Bound to the main looper, so each step hop passes through the main thread before its
         * request goes to the executor; release() sets it to null, which the callbacks check
         * before posting.
         */
        private Handler handler;
        private List<TimePieceBean> fragmentPieces; //video slices
        private List<TimePieceBean> eventPieces; //All event time slices
        private List<PlayBackSupportEventBean> eventFilter;
        private String dateStr;
        /**
         * Starts at 0 and grows by one after each page while the reported total is larger than the
         * number of slices collected.
         */
        private int fragmentPage = 0; //Video slice paging
        private int eventPage = 0;// event time slice paging
        /**
         * Runs page requests one at a time, off the main thread.
         */
        private ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * Set by start() and cleared by release(), so callbacks that arrive late report nothing.
         */
        private QueryResultListener resultListener;
        private IThingSmartCameraP2P<Object> camera;

        public TimePieceQuery(IThingSmartCameraP2P<Object> cameraP2P, String date, List<PlayBackSupportEventBean> filterEvents) {
            this.camera = cameraP2P;
            this.dateStr = date;
            this.eventFilter = filterEvents;
            fragmentPieces = new ArrayList<>();
            eventPieces = new ArrayList<>();
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // A reply that posted its step just before release() finds the executor shut.
                    if (executor.isShutdown()) return;
                    switch (msg.what) {
                        case FRAGMENT_MSG:
                            // Only the P2P request itself runs on the executor; its reply drives
                            // the next step by posting another message.
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    queryFragmentTimePieces(dateStr);
                                }
                            });
                            break;
                        case EVENT_MSG:
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    queryEventTimePieces(dateStr);
                                }
                            });
                            break;
                    }
                }
            };
        }

        /**
         * Fetches page eventPage of the day's event slices; with a null camera nothing is sent and
         * no result is reported.
         */
        private void queryEventTimePieces(String dateStr) {
            final int year = DayKeyUtils.getYear(dateStr);
            final int month = DayKeyUtils.getMonth(dateStr);
            final int day = DayKeyUtils.getDay(dateStr);
            CameraLogger.info(TAG, "getEventTimePieceByDayAndPage: " + year + " " + month + " " + day + " eventPage=" + eventPage);
            if (camera != null) {
                camera.queryEventRecordTimeSliceByDay(year, month, day, eventPage, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // An empty reply ends the paging with success, carrying whatever was
                        // collected so far.
                        if (TextUtils.isEmpty(data)) {
                            CameraLogger.error(TAG, "getEventTimePieceByDayAndPage onSuccess: data is null");
                            if (resultListener != null)
                                resultListener.onResult(new QueryDataByDayAndPageResult(true, fragmentPieces, getFilteredPieces()));
                            return;
                        }
                        RecordInfoBean bean = JSON.parseObject(data, RecordInfoBean.class);
                        CameraLogger.info(TAG, "getEventTimePieceByDayAndPage onSuccess: " + bean);
                        // A page count of zero or below means no more pages.
                        if (bean == null || bean.getCount() <= 0) {
                            CameraLogger.info(TAG, "getEventTimePieceByDayAndPage finish" + data);
                            if (resultListener != null)
                                resultListener.onResult(new QueryDataByDayAndPageResult(true, fragmentPieces, getFilteredPieces()));
                            return;
                        }

                        List<TimePieceBean> pieceBeans = bean.getItems();
                        if (pieceBeans != null && pieceBeans.size() != 0) {
                            for (TimePieceBean timePieceBean : pieceBeans) {
                                // Each slice is flagged as an event before it joins the list kept
                                // apart from the video slices.
                                timePieceBean.setEvent(true);
                                eventPieces.add(timePieceBean);
                            }
                        }
                        // Example: a total of 25 in pages of 10 gives sizes 10 and 20, which both
                        // ask for another page, then 25, which reports.
                        if (bean.getTotalCnt() > eventPieces.size()) {
                            eventPage++;
                            if (handler != null) handler.sendEmptyMessage(EVENT_MSG);
                        } else {
                            CameraLogger.error(TAG, "getEventTimePieceByDayAndPage finish");
                            if (resultListener != null)
                                resultListener.onResult(new QueryDataByDayAndPageResult(true, fragmentPieces, getFilteredPieces()));
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        CameraLogger.error(TAG, "getEventTimePieceByDayAndPage onFailure: " + errCode);
                        // A failed page still reports the slices already collected, flagged as
                        // unsuccessful.
                        if (resultListener != null)
                            resultListener.onResult(new QueryDataByDayAndPageResult(false, fragmentPieces, getFilteredPieces()));
                    }
                });
            }

        }

        /**
         * Fetches page fragmentPage of the day's video slices, then either asks for another page,
         * moves on to event slices, or reports.
         */
        private void queryFragmentTimePieces(String dateStr) {
            final int year = DayKeyUtils.getYear(dateStr);
            final int month = DayKeyUtils.getMonth(dateStr);
            final int day = DayKeyUtils.getDay(dateStr);
            CameraLogger.info(TAG, "getFragmentTimePieceByDayAndPage: " + year + " " + month + " " + day + " fragmentPage=" + fragmentPage);
            camera.queryRecordTimeSliceByDay(year, month, day, fragmentPage, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (TextUtils.isEmpty(data)) {
                        CameraLogger.error(TAG, "getFragmentTimePieceByDayAndPage onSuccess: data is null");
                        // With no video slices the result is reported at once and the event slices
                        // are never requested, so their list is empty.
                        if (fragmentPieces.isEmpty()) {
                            if (resultListener != null)
                                resultListener.onResult(new QueryDataByDayAndPageResult(true, fragmentPieces, getFilteredPieces()));
                        } else {
                            if (handler != null) handler.sendEmptyMessage(EVENT_MSG);
                        }
                        return;
                    }
                    RecordInfoBean bean = JSON.parseObject(data, RecordInfoBean.class);

                    CameraLogger.info(TAG, "getFragmentTimePieceByDayAndPage onSuccess: " + bean);
                    // Only a count of exactly zero ends the paging here, unlike the event path,
                    // which also ends on a negative count.
                    if (bean == null || bean.getCount() == 0) {
                        CameraLogger.info(TAG, "getFragmentTimePieceByDayAndPage finish" + data);
                        if (fragmentPieces.isEmpty()) {
                            if (resultListener != null)
                                resultListener.onResult(new QueryDataByDayAndPageResult(true, fragmentPieces, getFilteredPieces()));
                        } else {
                            if (handler != null) handler.sendEmptyMessage(EVENT_MSG);
                        }
                        return;
                    }

                    List<TimePieceBean> pieceBeans = bean.getItems();
                    if (pieceBeans != null && pieceBeans.size() != 0) {
                        // Items are added unchanged; only event slices get the event flag.
                        fragmentPieces.addAll(pieceBeans);
                    }
                    // Same paging rule as for events: for example, a total of 12 with 10 collected
                    // fetches page 1, and with 12 collected the query moves to events.
                    if (bean.getTotalCnt() > fragmentPieces.size()) {
                        fragmentPage++;
                        if (handler != null) handler.sendEmptyMessage(FRAGMENT_MSG);
                    } else {
                        CameraLogger.info(TAG, "getFragmentTimePieceByDayAndPage finish");
                        if (fragmentPieces.isEmpty()) {
                            if (resultListener != null)
                                resultListener.onResult(new QueryDataByDayAndPageResult(true, fragmentPieces, getFilteredPieces()));
                        } else {
                            if (handler != null) handler.sendEmptyMessage(EVENT_MSG);
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    CameraLogger.error(TAG, "getFragmentTimePieceByDayAndPage onFailure: " + errCode);
                    // A video page failure reports at once and skips the event slice query.
                    if (resultListener != null)
                        resultListener.onResult(new QueryDataByDayAndPageResult(false, fragmentPieces, getFilteredPieces()));
                }
            });
        }

        /**
         * The listener is cleared first, then pending messages are removed and the handler is
         * nulled, so replies still on their way neither report nor schedule another step.
         */
        public void release() {
            resultListener = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
            // A message posted just before this finds the executor shut down and is dropped in
            // handleMessage.
            executor.shutdown();
            fragmentPieces.clear();
            eventPieces.clear();
        }

        /**
         * With no filter, or no event slices, this returns the live eventPieces list; otherwise it
         * returns a new list of slices whose type equals a filter event id.
         */
        public List<TimePieceBean> getFilteredPieces() {
            if (eventPieces.isEmpty()) {
                return eventPieces;
            } else {
                if (eventFilter == null) {
                    return eventPieces;
                } else {
                    List<TimePieceBean> filterEventPieces = new ArrayList<>();
                    for (TimePieceBean eventPiece : eventPieces) {
                        // A slice is added once per matching filter entry: with type 3 and filter
                        // ids [3, 5] it is added once, and with [3, 3] it is added twice; an empty
                        // filter list keeps nothing.
                        for (PlayBackSupportEventBean filterEvent : eventFilter) {
                            if (eventPiece.getType() == filterEvent.getEventId()) {
                                filterEventPieces.add(eventPiece);
                            }
                        }
                    }
                    return filterEventPieces;
                }
            }
        }

        /**
         * Resets both page counters and lists and posts the first video page request; it needs the
         * handler that release() sets to null.
         */
        public void start(QueryResultListener listener) {
            this.resultListener = listener;
            fragmentPage = 0;
            eventPage = 0;
            fragmentPieces.clear();
            eventPieces.clear();
            handler.sendEmptyMessage(FRAGMENT_MSG);
        }
    }

    /**
     * Called once per query, with the video slices and filtered event slices, and with a success
     * flag that is false if any page request failed.
     */
    public interface QueryResultListener {
        void onResult(QueryDataByDayAndPageResult result);
    }

    /**
     * On failure success is false and eventBeans is null; on success it holds only events with a
     * positive id.
     */
    public interface QueryEventInfoListener {
        void onResult(boolean success, ArrayList<PlayBackSupportEventBean> eventBeans);
    }
}
