/*
 * Uploads a panel log file and a device log file, then saves each returned bizUrl to the server
 * through UploadLogBusiness, with type 1 for the panel log and 3 for the device log. The panel
 * file is taken from LogHelper.getPanelLogPath at construction; the device file comes with each
 * uploadLog call. Upload and save callbacks can arrive in any order. Two-element arrays, index 0
 * for panel and 1 for device, let the second callback to arrive show the final tip. Counters are
 * reset at the start of each run and again before the save step. A successful panel save deletes
 * the panel file, and a successful final result deletes both files.
 */
package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.model.UploadLogBusiness;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.base.utils.ThingFileUtils;
import com.calverex.smart.file.uploader.bean.FileUploadResult;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.io.File;

import unnamed.LogHelper;

@Keep
public class UploadLogPresenter extends BasePresenter {
    private static final String TAG_LOG = "DEVICE_LOG";

    private UploadLogBusiness business;
    private File deviceLogFile = null;
    private File panelLogFile = null;
    private String mDevId;
    private Context mContext;
    private INetworkCheck.INetworkCheckView mView;
    /**
     * Success counts for the current run, indexed 0 for panel and 1 for device. They are counted
     * for the uploads and then reset and reused for the saves.
     */
    private int[] countSuccess = new int[2];
    /**
     * Failure counts with the same indexing and reuse as countSuccess.
     */
    private int[] countFail = new int[2];
    /**
     * Urls returned by the uploads, with the same indexing. An empty string means no url, and
     * saveBizUrl skips that entry.
     */
    private String[] bizUrls = {"", ""};

    /**
     * The panel file is fixed here. If the path does not exist, panelLogFile stays null for the
     * presenter's lifetime.
     */
    public UploadLogPresenter(Context mContext, Intent intent, INetworkCheck.INetworkCheckView mView) {
        this.mView = mView;
        this.mContext = mContext;
        this.mDevId = intent.getStringExtra("devId");
        business = new UploadLogBusiness();

        String panelPath = LogHelper.getPanelLogPath(mDevId);
        if (ThingFileUtils.isPathExists(panelPath)) {
            panelLogFile = new File(panelPath);
        }
    }

    /**
     * Removes whichever file exists; deviceLogFile is the one stored by the last uploadLog call.
     */
    private void deleteLogFile() {
        if (ThingFileUtils.isFileExists(deviceLogFile)) {
            ThingFileUtils.deleteFile(deviceLogFile);
            L.i(TAG_LOG, "Device log file is deleted");
        }
        if (ThingFileUtils.isFileExists(panelLogFile)) {
            ThingFileUtils.deleteFile(panelLogFile);
            L.i(TAG_LOG, "Panel log file is deleted");
        }
    }

    /**
     * Flag 0 means a successful save shows the success tip.
     */
    private void saveBizUrl(boolean singleUrl) {
        saveBizUrl(singleUrl, 0);
    }

    public void uploadLog(File deviceLogFile, int uploadType) {
        /**
         * 面板日志为空时，根据上传类型直接提示结果
         */
        boolean pLog = LogHelper.isFileEmpty(panelLogFile);
        // With an empty panel log, uploadType 2 or 3 ends at once with a success or failure tip.
        // Nothing is uploaded, even if a device log file was passed. Otherwise, if both files are
        // empty, the log-empty tip is shown.
        if (pLog) {
            if (uploadType == 2) {
                L.i(TAG_LOG, "Device log upload by mqtt success");
                mView.showResultTip(mContext.getString(R.string.upload_log_success));
                return;
            }
            if (uploadType == 3) {
                L.i(TAG_LOG, "Device log upload by mqtt fail");
                mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                return;
            }

            if (LogHelper.isFileEmpty(deviceLogFile)) {
                L.i(TAG_LOG, "Panel and Device Log is empty");
                mView.showResultTip(mContext.getString(R.string.log_empty));
                return;
            }
        }
        // Stored so deleteLogFile can remove it after a successful save.
        this.deviceLogFile = deviceLogFile;
        mView.showLoading(mContext.getString(R.string.uploading_log));
        L.i(TAG_LOG, "Upload log ...");

        // Fresh arrays for each run, so counts left from an earlier run cannot satisfy the == 1
        // checks.
        countSuccess = new int[2];
        countFail = new int[2];
        bizUrls = new String[]{"", ""};

        // onlyPanel is true when the other file is empty. In that case one callback alone decides
        // the result. Otherwise the two upload callbacks coordinate through the counters.
        uploadPanelLog(panelLogFile, LogHelper.isFileEmpty(deviceLogFile), uploadType);
        // pLog tells the device callback it is the only upload. For example, with an empty panel
        // log and a non-empty device log, uploadPanelLog returns at once and the device url is
        // saved in single mode.
        uploadDeviceLog(deviceLogFile, pLog);
    }

    /**
     * 上传面板日志
     *
     * @param file        日志文件
     * @param onlyPanel   是否只有这一条日志需要上传
     * @param uploadType  上传类型
     */
    public void uploadPanelLog(File file, boolean onlyPanel, final int uploadType) {
        boolean isEmpty = LogHelper.isFileEmpty(file);
        /**
         * 日志为空时不上传
         */
        if (isEmpty) return;
        LogHelper.uploadFile(file, new IThingResultCallback<FileUploadResult>() {
            @Override
            public void onSuccess(FileUploadResult result) {
                // Single mode: a returned url goes straight to saveBizUrl, which shows the final
                // tip. The return skips hideLoading, so the spinner stays up during the save.
                if (onlyPanel) {
                    if (result != null && !TextUtils.isEmpty(result.getBizUrl())) {
                        bizUrls[0] = result.getBizUrl();
                        // uploadType 3 is passed as the flag, so even a successful save shows the
                        // failure tip. For example, with uploadType 3 and an empty device log, the
                        // saved panel url still ends with a failure tip.
                        if (uploadType == 3) {
                            saveBizUrl(true, uploadType);
                        } else {
                            saveBizUrl(true);
                        }
                        return;
                    } else {
                        L.e(TAG_LOG, "Panel log upload fail，because of bizUrl is null");
                        mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                    }
                } else {
                    if (result != null && !TextUtils.isEmpty(result.getBizUrl())) {
                        bizUrls[0] = result.getBizUrl();
                        countSuccess[0]++;
                        // Paired mode: the second successful upload to arrive finds both counts at
                        // 1 and the other url set, and starts the saves of both urls.
                        if (countSuccess[0] == 1 && countSuccess[1] == 1 && !TextUtils.isEmpty(bizUrls[1])) {
                            saveBizUrl(false);
                            return;
                        }
                    } else {
                        // A null or empty url counts as a failure. The tip appears only when the
                        // device upload also failed. If the device upload succeeded instead,
                        // neither callback shows a tip or saves, and loading is simply hidden.
                        countFail[0]++;
                        if (countFail[0] == 1 && countFail[1] == 1) {
                            L.e(TAG_LOG, "Panel log upload fail，because of bizUrl is null");
                            mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                        }
                    }
                }

                // Reached on every path except one that started a save.
                mView.hideLoading();
            }

            @Override
            public void onError(String code, String error) {
                // Errors follow the same rules as a missing url: shown at once in single mode, or
                // only once both uploads have failed in paired mode.
                if (onlyPanel) {
                    L.e(TAG_LOG, "Panel log upload fail，because of " + error);
                    mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                } else {
                    countFail[0]++;
                    if (countFail[0] == 1 && countFail[1] == 1) {
                        L.e(TAG_LOG, "Panel log upload fail，because of " + error);
                        mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                    }
                }

                mView.hideLoading();
            }
        });
    }

    /**
     * 上传设备日志
     *
     * @param file      日志文件
     * @param onlyPanel 是否只有这一条日志需要上传
     */
    public void uploadDeviceLog(File file, boolean onlyPanel) {
        boolean isEmpty = LogHelper.isFileEmpty(file);
        /**
         * 日志为空时不上传
         */
        if (isEmpty) return;
        LogHelper.uploadFile(file, new IThingResultCallback<FileUploadResult>() {
            @Override
            public void onSuccess(FileUploadResult result) {
                // Single mode always saves with flag 0, so uploadType does not affect a
                // device-only result.
                if (onlyPanel) {
                    if (result != null && !TextUtils.isEmpty(result.getBizUrl())) {
                        bizUrls[1] = result.getBizUrl();
                        saveBizUrl(true);
                        return;
                    } else {
                        mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                        L.e(TAG_LOG, "Device log upload fail，because of bizUrl is null");
                    }
                } else {
                    if (result != null && !TextUtils.isEmpty(result.getBizUrl())) {
                        bizUrls[1] = result.getBizUrl();
                        countSuccess[1]++;
                        // Mirror of the panel check: whichever upload succeeds second starts the
                        // paired save.
                        if (countSuccess[1] == 1 && countSuccess[0] == 1 && !TextUtils.isEmpty(bizUrls[0])) {
                            saveBizUrl(false);
                            return;
                        }
                    } else {
                        // Counted as a failure; the tip appears only when the panel upload also
                        // failed.
                        countFail[1]++;
                        if (countFail[1] == 1 && countFail[0] == 1) {
                            mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                            L.e(TAG_LOG, "Device log upload fail，because of bizUrl is null");
                            mView.hideLoading();
                        }
                    }
                }

                mView.hideLoading();
            }

            @Override
            public void onError(String code, String error) {
                // Device upload errors follow the same single or paired rules as the panel
                // callback.
                if (onlyPanel) {
                    mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                    L.e(TAG_LOG, "Device log upload fail，because of " + error);
                } else {
                    countFail[1]++;
                    if (countFail[1] == 1 && countFail[0] == 1) {
                        mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                        L.e(TAG_LOG, "Device log upload fail，because of " + error);
                    }
                }

                mView.hideLoading();
            }
        });
    }

    /**
     * @param isSinge 是否上传单条日志
     * @param flag    上传类型
     */
    private void saveBizUrl(boolean isSinge, int flag) {
        // The counters are reset to track the two save results; bizUrls are kept. When both urls
        // are set, both saves run in parallel.
        countSuccess = new int[2];
        countFail = new int[2];
        if (!TextUtils.isEmpty(bizUrls[0])) {
            business.saveUploadLogUrl(mDevId, bizUrls[0], 1, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    if (businessResponse != null){
                        L.e(TAG_LOG, businessResponse.errorCode + "  " + businessResponse.getErrorMsg());
                    }

                    if (isSinge) {
                        mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                        L.e(TAG_LOG, "Save pane log bizUrl fail");
                        mView.hideLoading();
                    } else {
                        countFail[0]++;
                        // The paired failure tip is shown by whichever save result arrives second.
                        // countFail[1] + countSuccess[1] == 1 means the device save already
                        // answered. For example, the device save succeeds first, then the panel
                        // save fails: countFail[0] = 1 and the sum is 1, so the failure tip shows.
                        if (countFail[0] == 1 && countFail[1] + countSuccess[1] == 1) {
                            mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                            L.e(TAG_LOG, "Save pane log bizUrl fail");
                            mView.hideLoading();
                        }
                    }
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    // The panel file is deleted on any successful panel save, even if the device
                    // save later fails.
                    if (panelLogFile != null){
                        ThingFileUtils.deleteFile(panelLogFile);
                    }

                    if (isSinge) {
                        bizUrls[0] = "";
                        // Flag 3 turns a successful save into the failure tip. Only the
                        // single-mode panel path passes 3.
                        mView.showResultTip(mContext.getString(flag == 3 ? R.string.upload_log_fail : R.string.upload_log_success));
                        deleteLogFile();
                        L.i(TAG_LOG, "Save pane log bizUrl success");
                    } else {
                        countSuccess[0]++;
                        // Paired saves always come from saveBizUrl(false), whose flag is 0, so
                        // this branch shows success.
                        if (countSuccess[0] == 1 && countSuccess[1] == 1) {
                            bizUrls[0] = "";
                            mView.showResultTip(mContext.getString(flag == 3 ? R.string.upload_log_fail : R.string.upload_log_success));
                            deleteLogFile();
                            L.i(TAG_LOG, "Save pane log bizUrl success");
                        } else if (countFail[1] == 1) {
                            mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                            mView.hideLoading();
                        }
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(bizUrls[1])) {
            business.saveUploadLogUrl(mDevId, bizUrls[1], 3, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    if (businessResponse != null){
                        L.e(TAG_LOG, businessResponse.errorCode + "  " + businessResponse.getErrorMsg());
                    }

                    if (isSinge) {
                        mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                        L.e(TAG_LOG, "Save device log bizUrl fail");
                        mView.hideLoading();
                    } else {
                        countFail[1]++;
                        // Same second-arrival rule from the device side: countFail[0] +
                        // countSuccess[0] == 1 means the panel save already answered.
                        if (countFail[1] == 1 && countFail[0] + countSuccess[0] == 1) {
                            mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                            L.e(TAG_LOG, "Save device log bizUrl fail");
                            mView.hideLoading();
                        }
                    }
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    // The device save ignores the flag, so a device-only result shows success
                    // whenever the save succeeds.
                    if (isSinge) {
                        bizUrls[1] = "";
                        mView.showResultTip(mContext.getString(R.string.upload_log_success));
                        L.i(TAG_LOG, "Save device log bizUrl success");
                        deleteLogFile();
                    } else {
                        countSuccess[1]++;
                        if (countSuccess[1] == 1 && countSuccess[0] == 1) {
                            bizUrls[1] = "";
                            mView.showResultTip(mContext.getString(R.string.upload_log_success));
                            L.i(TAG_LOG, "Save device log bizUrl success");
                            deleteLogFile();
                        } else if (countFail[0] == 1) {
                            mView.showResultTip(mContext.getString(R.string.upload_log_fail));
                            mView.hideLoading();
                        }
                    }
                }
            });
        }
    }
}
