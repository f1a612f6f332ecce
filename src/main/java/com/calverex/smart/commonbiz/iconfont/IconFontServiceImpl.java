/*
 * Keeps the icon font current and supplies it as a Typeface. loadFont asks the server for the font
 * version. If that version differs from the stored one, or the font file is missing, it fetches
 * the font config and downloads the file. A file whose MD5 matches is copied into place, and the
 * icon name and version are stored. The downloading flag blocks a second update chain until the
 * current one finishes or fails. getTypeface falls back to the bundled asset font when no usable
 * downloaded file exists.
 */
package com.calverex.smart.commonbiz.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.calverex.smart.commonbiz.iconfont.bean.CssTtfBean;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.utilscore.filedownloader.Downloader;
import com.calverex.utilscore.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.BusinessRequest;
import unnamed.FileCopyUtil;
import unnamed.IconFontFileHelper;
import unnamed.ServiceLocator;

@ThingService
public class IconFontServiceImpl extends AbsIconFontService {
    /**
     * Built lazily on the first download from the stored context and reused after that.
     */
    private FileDownloader downloader;
    /**
     * Weak, so the service does not keep the caller's context alive. loadFont sets it and
     * onDestroy clears it.
     */
    private WeakReference<Context> contextRef;

    /**
     * Server version captured when an update starts. It is written to preferences only after the
     * file passes the MD5 check.
     */
    private String ttfVersion;
    /**
     * Set by loadFont when a chain starts. It is cleared by each failure path or by a verified
     * finish.
     */
    private boolean downloading;
    private BusinessRequest business;

    public IconFontServiceImpl() {
        business = new BusinessRequest();
    }

    /**
     * A failed config request only clears the flag, so a later loadFont can retry.
     */
    private void requestIconFontConfig() {
        business.requestTtfInfo("ttfIconname", new Business.ResultListener<CssTtfBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, CssTtfBean bizResult, String apiName) {
                downloading = false;
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, CssTtfBean result, String s) {
                downloadTtfFile(result);
            }
        });
    }

    /**
     * A context from loadFont is needed to build the downloader. Without one, the update is
     * dropped and the flag cleared.
     */
    private void downloadTtfFile(final CssTtfBean cssTtfBean) {
        if (downloader == null && contextRef != null) {
            downloader = new FileDownloader(contextRef.get(), null);
        }

        if (downloader == null) {
            downloading = false;
            return;
        }

        downloader.setListener(new Downloader.OnDownloaderListener() {
            @Override
            public void onDownloadError(int errorCode, String msg) {
                downloading = false;
            }

            @Override
            public void onDownloadFinish(String result) {
                File file = new File(result);

                try {
                    // the downloaded font is only accepted when its MD5 matches the server's
                    String md5 = MD5Util.md5AsBase64(file);
                    if (cssTtfBean.getTtfFileMd5().equals(md5)) {
                        String path = IconFontFileHelper.getTtfFilePath();
                        // The download may already sit at the final path, so the copy is skipped
                        // when the two paths are equal.
                        if (!TextUtils.equals(path, result)) {
                            FileCopyUtil.copyFile(result, path);
                        }

                        ThingSecurityPreferenceGlobalUtil.set("fonts_icon_name", cssTtfBean.getIconname());
                    } else {
                        // A mismatching file is deleted and the shared error handler clears the
                        // flag. No version is stored, so the next loadFont downloads again.
                        IconFontFileHelper.clearTtfFile();
                        onDownloadError(1012, "Icon Font Verification failed, cannot download");
                        return;
                    }
                } catch (IOException e) {
                    L.e("IconfontUpdateModel", e.getMessage());
                    IconFontFileHelper.clearTtfFile();
                    onDownloadError(1012, "Icon Font Verification failed, cannot download");
                    return;
                }
                // Storing the version last means a later loadFont with the same server version and
                // an existing file skips the download.
                ThingSecurityPreferenceGlobalUtil.set("fonts_ttf_version", ttfVersion);
                downloading = false;
            }

            @Override
            public void onDownloadProgress(int progress) {

            }
        });
        downloader.download(cssTtfBean.getTtf(), IconFontFileHelper.getDownloadDir(), cssTtfBean.getTtfFileSize());
    }

    @Override
    public String getIconText(String key) {
        return IconFontFileHelper.getIconFontText(key);
    }

    @Override
    public String getFontName() {
        return IconFontFileHelper.getIconFontName();
    }

    @Override
    public Typeface getTypeface() {
        // The downloaded file is used only when it is available and exists as a regular file. A
        // missing file, a directory or an unavailable font all fall back to the bundled asset.
        if (IconFontFileHelper.isDownloadedFontAvailable()) {
            String path = IconFontFileHelper.getTtfFilePath();
            File file = new File(path);
            if ((!file.exists()) || file.isDirectory()) {
                return Typeface.createFromAsset(ServiceLocator.getApplication().getAssets(), "fonts/iconfont.ttf");
            }
            return Typeface.createFromFile(file);
        } else {
            return Typeface.createFromAsset(ServiceLocator.getApplication().getAssets(), "fonts/iconfont.ttf");
        }
    }

    @Override
    public void loadFont(Context context) {
        contextRef = new WeakReference<>(context);
        // A failed version request does nothing and starts no download.
        business.requestTtfVersion(new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String result, String s) {
                String localVersion = ThingSecurityPreferenceGlobalUtil.getString("fonts_ttf_version");
                boolean isSameVersion = TextUtils.equals(result, localVersion);
                File file = new File(IconFontFileHelper.getTtfFilePath());
                // Example: the stored version equals the server version but the file was deleted,
                // so a download still starts. Equal versions with the file present start nothing.
                if ((!file.exists()) || !isSameVersion) {
                    // ttfVersion and the flag are set before the config request, so an overlapping
                    // loadFont cannot start a second chain.
                    if (!downloading) {
                        ttfVersion = result;
                        downloading = true;
                        requestIconFontConfig();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests and any running download, and drops the context. The downloader
        // object itself is kept for reuse.
        if (business != null) {
            business.cancelAll();
        }
        if (downloader != null) {
            downloader.cancel();
        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
    }
}
