/*
 * Hosts a widget inside a WidgetDialog and finishes itself when that dialog goes away. The intent
 * extras choose the source in order: a miniUrl, else an entry code resolved to a CodeConfigInfo
 * from a local cache or a requestConfig callback, else the extras themselves. Every path hands the
 * dialog, or null, to a DialogCallback. Close callbacks bound to the widget content post the
 * dialog id and finish. Dismiss events, matched by the dialog's hash code, also finish. When the
 * intent carries a dialog id, the dialog is registered under it, so activity and permission
 * results reach its card, and it is removed on destroy.
 */
package com.zenlanex.smart.gzlminiapp.widget.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.zenlanex.smart.gzlminiapp.R;
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback;
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo;
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;
import com.zenlanex.smart.gzlminiapp.widget.callback.IGodzillaMiniWidgetErrorCallback;
import com.zenlanex.smart.gzlminiapp.widget.event.EventDefineOfGZLInnerWidgetEvent;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.dynamic.resource.DynamicResource;

import unnamed.BundleUtils;
import unnamed.ArrayRegistry;
import unnamed.WidgetBuilder;
import unnamed.WidgetCloseCallback;
import unnamed.WidgetContent;
import unnamed.WidgetDialogRegistry;
import unnamed.WidgetError;
import unnamed.MiniAppLogger;

public class GZLWidgetDialogActivity extends AppCompatActivity {
    private Dialog dialog;
    private int widgetDialogId;

    /**
     * Receives the built dialog, or null when input is missing or the config lookup fails;
     * initDialog logs null and finishes.
     */
    interface DialogCallback { void onDialogReady(@Nullable Dialog dialog); }

    /**
     * Widget content and dialog placement both come from the same URL. Callbacks are bound before
     * the dialog is built, so closing the widget finishes this activity.
     */
    private WidgetDialog createDialogFromUrl(String url) {
        WidgetContent widget = WidgetBuilder.fromUrl(url).build();
        widget = bindWidgetCallbacks(widget);
        return WidgetDialog.WidgetDialogBuilder.fromUrl(url).build(this,  widget);
    }

    /**
     * Copies a query parameter only when it is non-empty, so absent keys fall back to the defaults
     * that createDialogFromBundle reads.
     */
    private void putStringParam(Uri uri, Bundle out, String key) {
        String v = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(v)) out.putString(key, v);
    }

    private void putBooleanParam(Uri uri, Bundle out, String key) {
        String v = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(v)) {
            // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1" stores
            // false.
            try { out.putBoolean(key, Boolean.parseBoolean(v)); } catch (Exception ignored){}
        }
    }

    private void putIntParam(Uri uri, Bundle out, String key) {
        String v = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(v)) {
            // A value such as "12px" fails to parse and the key stays absent, so the defaults
            // apply: width 0 and display mode 1.
            try { out.putInt(key, Integer.parseInt(v)); } catch (Exception ignored){}
        }
    }

    /**
     * The string is stored only after it parses as a long, so "42" is kept for the later
     * Long.parseLong in createDialogFromBundle.
     */
    private void putLongStringParam(Uri uri, Bundle out, String key) {
        String v = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(v)) {
            // Non-numeric values are dropped, leaving the default (group id 0).
            try { Long.parseLong(v); out.putString(key, v); } catch (NumberFormatException ignored){}
        }
    }

    /**
     * Turns a fetched config into the same bundle shape the intent extras use. Id and channel are
     * always set. The full page path, query included, becomes miniPagePath, and its known query
     * keys are copied under the same names. For example,
     * "pages/a?miniPosition=top&miniContentWidth=300" adds miniPosition "top" and miniContentWidth
     * 300. The callback fires before this method returns.
     */
    private void buildDialogFromConfig(CodeConfigInfo config, DialogCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("miniProgramId", config.getMiniprogramId());
        bundle.putString("channelId", config.getChannelId());

        String pagePath = config.getMiniprogramPath();
        if (!TextUtils.isEmpty(pagePath)) {
            bundle.putString("miniPagePath", pagePath);

            Uri uri = Uri.parse(pagePath);
            putStringParam(uri, bundle, "miniDeviceId");
            putLongStringParam(uri, bundle, "miniGroupId");
            putStringParam(uri, bundle, "miniWidgetStyle");
            putStringParam(uri, bundle, "miniVersionType");
            putStringParam(uri, bundle, "miniAppVersion");
            putStringParam(uri, bundle, "miniPosition");
            putIntParam(uri, bundle, "miniContentWidth");
            putIntParam(uri, bundle, "miniDisplayMode");
            putBooleanParam(uri, bundle, "miniAutoCache");
            putBooleanParam(uri, bundle, "miniAutoDismiss");
        }
        callback.onDialogReady(createDialogFromBundle(bundle));
    }

    /**
     * Attaches the close and error callbacks to the widget content.
     */
    private WidgetContent bindWidgetCallbacks(@Nullable WidgetContent content) {
        // Null passes straight through, so WidgetDialogBuilder.build returns null and the caller
        // treats it as failure.
        if (content == null) {
            return content;
        }
        content.setCloseCallback(new WidgetCloseCallback() {
            @Override
            public void onClose() {
                // Posts this activity's dialog id, which is -1 when none was given, on the
                // widget-close channel before finishing.
                ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent.class).onWidgetClose().postValue(widgetDialogId);
                finish();
            }
        });
        content.setErrorCallback(new IGodzillaMiniWidgetErrorCallback() {
            @Override
            public void onError(WidgetError widgetErrorCode) {

            }
        });
        return content;
    }

    /**
     * Reads each key with its fallback: width 0, display mode 1, cache on, and dismissable on. An
     * empty or missing group id becomes 0L, and a missing position is still passed to
     * PositionParser.
     */
    private WidgetDialog createDialogFromBundle(Bundle bundle) {
        String miniProgramId = bundle.getString("miniProgramId");
        String channelId = bundle.getString("channelId");
        String pagePath = bundle.getString("miniPagePath");
        String deviceId = bundle.getString("miniDeviceId");
        String groupId = bundle.getString("miniGroupId");
        String miniWidgetStyle = bundle.getString("miniWidgetStyle");
        String versionType = bundle.getString("miniVersionType");
        String appVersion = bundle.getString("miniAppVersion");
        String miniPosition = bundle.getString("miniPosition");

        int contentWidth = bundle.getInt("miniContentWidth", 0);
        int displayMode = bundle.getInt("miniDisplayMode", 1);
        boolean useCache = bundle.getBoolean("miniAutoCache", true);
        boolean cancelable = bundle.getBoolean("miniAutoDismiss", true);

        WidgetContent widget = WidgetBuilder.create().setMiniProgramId(miniProgramId)
                .setChannelId(channelId)
                .setPagePath(pagePath)
                .setDeviceId(deviceId)
                .setGroupId(TextUtils.isEmpty(groupId) ? 0L : Long.parseLong(groupId))
                .setVersionType(versionType)
                .setAppVersion(appVersion)
                .setWidgetStyle(miniWidgetStyle)
                .setAutoCache(useCache)
                .setDisplayMode(displayMode)
                .setContentWidth(contentWidth)
                .setExtraParams(BundleUtils.toExtraParams(bundle))
                .build();
        widget = bindWidgetCallbacks(widget);
        return WidgetDialog.WidgetDialogBuilder.create()
                .setPosition(miniPosition)
                .setCancelable(cancelable)
                .build(this,  widget);
    }

    /**
     * An empty code gives null at once. A cached config is used without a request; otherwise the
     * requestConfig result decides.
     */
    private void loadDialogFromCode(String code, DialogCallback callback) {
        if (TextUtils.isEmpty(code)) {
            callback.onDialogReady(null);
            return;
        }
        CodeConfigInfo cached = ArrayRegistry.getLocalConfig(code);
        if (cached != null) {
            buildDialogFromConfig(cached, callback);
            return;
        }
        ArrayRegistry.requestConfig(code, new IGZLResultCallback<GZLCheckResult<CodeConfigInfo>>() {
            @Override
            public void onResult(@Nullable GZLCheckResult<CodeConfigInfo> result) {
                // A null result, an unsuccessful result and a successful one without data all
                // count as failure.
                if (result == null || !result.isSuccess || result.data == null) {
                    callback.onDialogReady(null);
                    return;
                }
                buildDialogFromConfig(result.data, callback);
            }
        });
    }

    /**
     * miniUrl wins over miniEntryCode, and when neither is set, the extras themselves are read as
     * widget parameters.
     */
    private void showDialogFromBundle(Bundle bundle, DialogCallback callback) {
        String miniUrl = bundle.getString("miniUrl");
        String entryCode = bundle.getString("miniEntryCode");

        if (!TextUtils.isEmpty(miniUrl)) {
            callback.onDialogReady(createDialogFromUrl(miniUrl));
        } else if (!TextUtils.isEmpty(entryCode)) {
            loadDialogFromCode(entryCode, callback);
        } else {
            callback.onDialogReady(createDialogFromBundle(bundle));
        }
    }


    private void initDialog(Bundle extras) {
        // -1 means no id was given: the dialog is still shown, but it is neither registered nor
        // announced, and onDestroy skips removal.
        widgetDialogId = extras.getInt("widget_dialog_id_key", -1);
        showDialogFromBundle(extras, new DialogCallback() {
            @Override
            public void onDialogReady(@Nullable Dialog createdDialog) {

                // The config lookup may complete after this activity is destroyed, and a dialog
                // cannot then be shown on it.
                if (isDestroyed()) return;
                dialog = createdDialog;
                if (dialog == null) {
                    MiniAppLogger.error(
                            "GZLWidgetDialogActivity",
                            "inner error: dialog show failed, check your required params are correct");
                    finish();
                    return;
                }

                // WidgetDialog wraps this listener, so each dismiss also sends the dialog's hash
                // code on the dismiss channel before this finish runs.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                // The dismiss channel carries hash codes of any WidgetDialog, and only a match
                // with this dialog finishes here. The isFinishing check stops a second finish and
                // transition override once finishing has begun.
                ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent.class).onDialogDismiss().observe(GZLWidgetDialogActivity.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (dialog.hashCode() == integer) {
                            MiniAppLogger.info("GZLWidgetDialogActivity", "onDismiss --- finish");
                            if (!isFinishing()) {
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }
                    }
                });
                // The dialog is shown before it is registered, so the show event is sent only
                // after it is on screen.
                dialog.show();
                if (-1 == widgetDialogId) return;
                // Every creation path builds a WidgetDialog, so the cast holds for any non-null
                // dialog.
                WidgetDialogRegistry.put(widgetDialogId, (WidgetDialog) dialog);
                ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent.class).onDialogShow().send(widgetDialogId);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the DynamicResource wrapper before anything else reads
        // resources.
        super.attachBaseContext(DynamicResource.l(newBase));
    }


    @Override
    public Resources getResources() {
        // Resources come from the wrapped base context set in attachBaseContext rather than from
        // the activity's own lookup.
        return getBaseContext().getResources();
    }


    /**
     * Forwards the result to the widget shown in the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the card of the dialog registered under this activity's id; with no
        // registered dialog they are dropped after super.
        WidgetDialog widgetDialog = WidgetDialogRegistry.get(widgetDialogId);
        if (widgetDialog != null) {
            widgetDialog.getWidgetCard().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面创建时不要动画
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_gzl_widget_dialog);

        // Without extras, no dialog is built and initDialog never runs.
        if (getIntent().getExtras() != null) {
            initDialog(getIntent().getExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only an entry this activity could have registered, since -1 is never put.
        if (-1 == widgetDialogId) return;
        WidgetDialogRegistry.remove(widgetDialogId);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to the card the same way activity results are passed.
        WidgetDialog widgetDialog = WidgetDialogRegistry.get(widgetDialogId);
        if (widgetDialog != null) {
            widgetDialog.getWidgetCard().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
