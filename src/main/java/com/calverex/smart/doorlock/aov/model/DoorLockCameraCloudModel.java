/*
 * Loads a door lock camera's cloud-storage data and turns it into playback input. Each overridden
 * step calls a CloudApi endpoint, parses the reply with CloudResponseParser, refills a list
 * inherited from the parent model, and reports the result to the shared mHandler as a
 * MessageFactory message. The day list, the detect-event ranges and the time pieces are each
 * fetched on their own. getPlayVideoUrl then maps a time window to biz ids through
 * CloudMediaCache, requests only the media URLs that the cache lacks, decrypts each stored AES key
 * with the device local key, and passes a JSON list to the caller.
 */
package com.calverex.smart.doorlock.aov.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.AESUtil;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.camerasdk.bean.ThingAudioFrameInfo;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.doorlock.aov.bean.MediaUrlBean;
import com.calverex.smart.doorlock.aov.bean.PlayUrlBean;
import com.calverex.smart.doorlock.aov.bean.PlayUrlListBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudApi;
import unnamed.CameraLogger;
import unnamed.CloudMediaCache;
import unnamed.CloudResponseParser;
import unnamed.MessageFactory;
import unnamed.TimeUtils;

public class DoorLockCameraCloudModel extends CameraCloudModePlayVideoMessage {
    public DoorLockCameraCloudModel(Context context, String str, SafeHandler safeHandler) {
        super(context, str, safeHandler);
    }

    /**
     * The body is empty and does not call super, so audio frames delivered to this model are
     * dropped.
     */
    @Override
    public void onReceiveAudioBufferData(ThingAudioFrameInfo thingAudioFrameInfo) {
    }

    /**
     * The body is empty and does not call super, so a device id change triggers no reload here.
     */
    @Override
    public void onDevIdChanged(String str) {
    }

    /**
     * Resolves the home id, requests the days that have cloud recordings, and replaces
     * cloudDayList with the reply; every outcome is reported on message 2072.
     */
    @Override
    protected void getCloudStorageDayListImpl(int i2) {
        CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getCloudStorageDayListImpl");
        // The camera's time zone id comes from getDevId() and is resolved before the device bean
        // check, and the callback reuses it when parsing.
        String id = TimeUtils.getTimeZone(getDevId()).getID();
        DeviceBean deviceBean = this.deviceBean;
        // Without a device bean no request is made and no 2072 message is sent.
        if (deviceBean == null) {
            CameraLogger.e("[CLOUD]CameraCloudModelForDoorLock", "getCloudStorageDayListImpl, deviceBean is null");
            return;
        }
        CloudApi.getCloudDays(deviceBean.getDevId(), id, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jSONObject, String str) {
                CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getCloudStorageDayListImpl,onFailure,"+jSONObject);
                // A failure sends arg 1 with payload 10006.
                mHandler.sendMessage(MessageFactory.getMessage(2072, 1, Integer.valueOf(10006)));
            }
            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jSONObject, String str) {
                CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getCloudStorageDayListImpl,onSuccess,"+jSONObject);
                // The list is cleared before parsing, so days from an earlier reply never mix with
                // new ones.
                cloudDayList.clear();
                List<CloudDayBean> cloudDays = CloudResponseParser.instance.parseCloudDays(jSONObject,id);
                cloudDayList.addAll(cloudDays);
                // An empty reply still counts as success (arg 0) but carries 10002 instead of
                // 10003, so the handler can tell an empty day list from a filled one.
                if (cloudDayList.isEmpty()){
                    mHandler.sendMessage(MessageFactory.getMessage(2072, 0, Integer.valueOf(10002)));
                    return;
                }
                mHandler.sendMessage(MessageFactory.getMessage(2072, 0, Integer.valueOf(10003)));
            }
        });
    }

    @Override
    protected void getCloudStorageStateImpl() {
        // No request is made: the state is always answered at once with message 2100, arg 0 and
        // payload 10010.
        CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getCloudStorageStateImpl");
        mHandler.sendMessage(MessageFactory.getMessage(2100, 0, Integer.valueOf(10010)));
    }

    @Override
    protected void getDetectEventList(long startTime, long endTime) {
        // The flag is set before the request and cleared in both callbacks, so it stays true only
        // while a reply is pending. Times go from seconds to milliseconds as strings; for example,
        // 1700000000 is sent as "1700000000000".
        this.isTimeRangeLoading = true;
        CloudApi.getTimeRanges(getDevId(), String.valueOf(startTime * 1000), String.valueOf(endTime * 1000), "0", "100000", false, true, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jSONObject, String str) {
                mHandler.sendMessage(MessageFactory.getMessage(2073, 1));
                isTimeRangeLoading = false;
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jSONObject, String str) {
                CloudResponseParser instance = CloudResponseParser.instance;
                List timeRanges = instance.parseTimeRanges(jSONObject);
                List detectEvents = instance.parseDetectEvents(jSONObject);

                CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock",  "TimeRangeBean size:" + timeRanges.size());
                CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "detectEventList size:" + detectEvents.size());
                // Both range lists and the event items are reset before the empty check, so a
                // reply with no ranges also wipes the earlier data.
                timeRangeList.clear();
                originTimeRangeList.clear();
                getDetectConfigBean().setHasEventItemList(new ArrayList<>());

                // timeRangeInfo and the event items are refreshed only when ranges exist. An empty
                // reply sends 2073 and 2213 with arg -1 and leaves timeRangeInfo as it was.
                if (!timeRanges.isEmpty()) {
                    timeRangeList.addAll(timeRanges);
                    originTimeRangeList.addAll(timeRanges);
                    timeRangeInfo = buildTimeRangeInfo(timeRangeList);
                    getDetectConfigBean().setHasEventItemList(detectEvents);
                    mHandler.sendMessage(MessageFactory.getMessage(2073, 0));
                    mHandler.sendMessage(MessageFactory.getMessage(2213, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.getMessage(2073, -1));
                    mHandler.sendMessage(MessageFactory.getMessage(2213, -1));
                }
                isTimeRangeLoading = false;
            }
        });
    }

    @Override
    protected void getTimeLineInfoImpl(long startTime, long endTime) {
        CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getTimeLineInfoImp,timeGT="+startTime+",timeLT="+endTime);
        // playState moves from PREVIEW_PLAY to PREVIEW_LOAD_STREAM on success or to
        // PREVIEW_PLAY_ERROR on failure.
        this.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
        CloudMediaCache.instance.clearCache();

        DeviceBean deviceBean = this.deviceBean;
        // Returning here leaves playState at PREVIEW_PLAY and sends no 2074 message.
        if (deviceBean == null) {
            CameraLogger.e("[CLOUD]CameraCloudModelForDoorLock", "getTimeLineInfoImp, deviceBean is null");
            return;
        }
        CloudApi.getTimePieces(deviceBean.getDevId(), String.valueOf(startTime * 1000), String.valueOf(endTime * 1000), new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject jSONObject, String s) {
                CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getTimeLineInfoImp,onFailure"+jSONObject);
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY_ERROR;
                mHandler.sendMessage(MessageFactory.getMessage(2074, 1, Integer.valueOf(-1301)));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jSONObject, String s) {
                CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getTimeLineInfoImp,onSuccess"+jSONObject);
                playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_LOAD_STREAM;
                timePieceList.clear();
                List<TimePieceBean> timePieces = CloudResponseParser.instance.parseTimePieces(jSONObject);
                // The first piece becomes selectedTimePiece and the payload of 2074, and 2075
                // follows only in that case. An empty reply sends 2074 with a null payload and
                // leaves selectedTimePiece unchanged, although timePieceList is already empty.
                if (!timePieces.isEmpty()) {
                    timePieceList.addAll(timePieces);
                    selectedTimePiece = timePieceList.get(0);
                    mHandler.sendMessage(MessageFactory.getMessage(2074, 0, timePieceList.get(0)));
                    mHandler.sendMessage(MessageFactory.getMessage(2075, 0));
                } else {
                    mHandler.sendMessage( MessageFactory.getMessage( 2074, 0, null ) );
                }
            }
        });
    }

    /**
     * Takes the window in milliseconds and reports through the callback: onSuccess2 receives
     * either a JSON PlayUrlListBean or "", together with the extra info built from all biz ids
     * before any request is made; onFailure receives a parsed error code.
     */
    private void fetchPlayUrls(long startMs, long endMs, GetPlayVideoUrlCallBack callback) {
        CloudMediaCache cache = CloudMediaCache.instance;
        List<String> bizIds = cache.getBizIds(startMs, endMs);
        PlayExtraInfo extraInfo = cache.getPlayExtraInfo(bizIds);

        List<MediaUrlBean> cachedMedia = new ArrayList<>();
        List<String> uncachedBizIds = new ArrayList<>();
        // Splits the ids by cache state. For example, with ids [a, b, c] and only b cached,
        // cachedMedia is [b], the request asks for "a,c", and the output lists b before a and c.
        for (String bizId : bizIds) {
            if (CloudMediaCache.instance.getCachedMedia(bizId) != null) {
                cachedMedia.add(CloudMediaCache.instance.getCachedMedia(bizId));
            } else {
                uncachedBizIds.add(bizId);
            }
        }
        CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock",  "cached bizId size:" + cachedMedia.size() + "uncached bizId size:" + uncachedBizIds.size());

        PlayUrlListBean playUrlList = new PlayUrlListBean();
        List<PlayUrlBean> fileInfos = new ArrayList<>();

        if (!uncachedBizIds.isEmpty()) {
            String ids = String.join(",", uncachedBizIds);

            DeviceBean deviceBean = this.deviceBean;
            if (deviceBean == null) {
                CameraLogger.e("[CLOUD]CameraCloudModelForDoorLock", "getMediaUrls, deviceBean is null");
                // This return happens before any callback method is called.
                return;
            }
            CloudApi.getMediaUrls(deviceBean.getDevId(), ids, new Business.ResultListener<JSONArray>() {
                @Override
                public void onFailure(BusinessResponse response, JSONArray data, String error) {
                    // A missing or non-numeric response.errorCode makes parseInt throw, and the
                    // code then falls back to -1.
                    int errorCode = -1;
                    try {
                        errorCode = Integer.parseInt(response.errorCode);
                    } catch (Exception e) {
                        CameraLogger.i("[CLOUD]CameraCloudModelForDoorLock", "getMediaUrls parse errorCode error:" + e.getMessage());
                        errorCode = -1;
                    }
                    callback.onFailure(errorCode, response.errorMsg);
                }

                @Override
                public void onSuccess(BusinessResponse response, JSONArray data, String error) {
                    // Fetched media are appended after the cached ones, so one loop builds entries
                    // for both.
                    cachedMedia.addAll(CloudResponseParser.instance.parseMediaUrls(data));
                    for (MediaUrlBean media : cachedMedia) {
                        PlayUrlBean playInfo = new PlayUrlBean();
                        playInfo.setFileUrl(media.getUrl());
                        // The encrypted key comes from the cache's media info for the biz id, and
                        // the device local key's bytes (default charset) serve as the AES key.
                        String aesKey = CloudMediaCache.instance.getMediaInfo(media.getBizId()).getAesKey();
                        String decryptKey = null;
                        try {
                            AESUtil aes = new AESUtil();
                            aes.setALGO("AES");
                            aes.setKeyValue(deviceBean.getLocalKey().getBytes());
                            decryptKey = aes.decrypt(aesKey);
                        } catch (Exception e) {
                            CameraLogger.e("[CLOUD]CameraCloudModelForDoorLock", "getMediaUrls: decryptKey error:" + e.getMessage());
                        }
                        playInfo.setKey(decryptKey);
                        // Key material is not written to the log
                        CameraLogger.d("[CLOUD]CameraCloudModelForDoorLock", "getMediaUrls: decryptKey is null:" + (decryptKey == null));
                        // The video type is 1 when the cached media info reports getAov() as true,
                        // and 0 otherwise.
                        playInfo.setVideoType(CloudMediaCache.instance.getMediaInfo(media.getBizId()).getAov() ? 1 : 0);
                        fileInfos.add(playInfo);
                    }

                    playUrlList.setFileInfo(fileInfos);
                    // An empty list is sent as "" rather than as the JSON of an empty bean.
                    if (fileInfos.isEmpty()) {
                        callback.onSuccess2("", extraInfo);
                    } else {
                        callback.onSuccess2(JSON.toJSONString(playUrlList), extraInfo);
                    }
                }
            });
        } else {
            // When every id is cached, no request is made and the same conversion runs at once, so
            // the callback fires before fetchPlayUrls returns.
            for (MediaUrlBean media : cachedMedia) {
                PlayUrlBean playInfo = new PlayUrlBean();
                playInfo.setFileUrl(media.getUrl());
                String aesKey = CloudMediaCache.instance.getMediaInfo(media.getBizId()).getAesKey();
                String decryptKey = null;
                try {
                    AESUtil aes = new AESUtil();
                    aes.setALGO("AES");
                    aes.setKeyValue(deviceBean.getLocalKey().getBytes());
                    decryptKey = aes.decrypt(aesKey);
                } catch (Exception e) {
                    CameraLogger.e("[CLOUD]CameraCloudModelForDoorLock", "getMediaUrls: decryptKey error:" + e.getMessage());
                }
                playInfo.setKey(decryptKey);
                // Key material is not written to the log
                CameraLogger.d("[CLOUD]CameraCloudModelForDoorLock", "getMediaUrls: decryptKey is null:" + (decryptKey == null));
                playInfo.setVideoType(CloudMediaCache.instance.getMediaInfo(media.getBizId()).getAov() ? 1 : 0);
                fileInfos.add(playInfo);
            }

            playUrlList.setFileInfo(fileInfos);
            if (fileInfos.isEmpty()) {
                callback.onSuccess2("", extraInfo);
            } else {
                callback.onSuccess2(JSON.toJSONString(playUrlList), extraInfo);
            }
        }
    }

    @Override
    public void getPlayVideoUrl(int startTime, int endTime, GetPlayVideoUrlCallBack callback) {
        // Casting to long before multiplying avoids int overflow: 1700000000 seconds times 1000
        // gives 1700000000000, which would wrap if computed as an int.
        fetchPlayUrls((long)startTime * 1000, (long)endTime * 1000, callback);
    }
}
