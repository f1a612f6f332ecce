/*
 * Shows one widget card in debug mode for preview, built from intent extras: app id, channel,
 * path, widget type and app info given as a JSON string. onCreate wires the views before reading
 * extras and building the card. It then tells the loading page to close and subscribes to IDE
 * hot-reload and IDE-close events with this activity as owner. A hot reload writes a new code
 * download URL into the shared miniAppInfo and rebuilds the card one second later. An IDE close
 * shows a dialog whose only button runs back navigation, which broadcasts an app-close event and
 * clears the page store for this app id. Pause, resume and destroy are passed on to whichever card
 * is current.
 */
package com.zenlanex.smart.gzlminiapp.widget.debug;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.zenlanex.smart.gzlminiapp.R;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugAppCloseEvent;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugAppCloseModel;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugHotReloadEvent;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugHotReloadModel;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugIdeCloseEvent;
import com.zenlanex.smart.gzlminiapp.core.event.IDEDebugIdeCloseModel;
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseEvent;
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseModel;
import com.zenlanex.smart.gzlminiapp.core.view.GZLBaseActivity;
import com.zenlanex.smart.gzlminiapp.core.view.navigatorbar.GZLNavigationBar;
import com.calverex.android.eventbus.ThingLiveBus;

import unnamed.DimenUtils;
import unnamed.MainThreadRunner;
import unnamed.MiniAppPageStore;
import unnamed.MiniAppUtils;
import unnamed.MiniAppVersionType;
import unnamed.MiniAppLogger;
import unnamed.MiniAppStatusBarUtils;
import unnamed.TransitionHelper;
import unnamed.WidgetCard;
import unnamed.WidgetContent;

public class MiniWidgetActivity extends GZLBaseActivity {
    private LinearLayout widgetContainer;
    private GZLNavigationBar navigationBar;
    private WidgetCard widgetCard;
    private WidgetContent widgetContent;
    private String miniAppId;
    private String channelId;
    private String path;
    private String widgetType;
    private MiniAppInfo miniAppInfo;
    private AlertDialog exitDialog;

    /**
     * Rebuilds the card from the current fields. The version type follows widgetType: null or
     * empty gives release, "experience" gives preview, and any other value, such as "trial", gives
     * develop. The old card is destroyed first, so only one card stays live.
     */
    private void loadWidget() {
        MiniAppVersionType miniAppVersionType = MiniAppVersionType.VERSION_RELEASE;
        if (!TextUtils.isEmpty(widgetType)) {
            if (widgetType.equals("experience")) {
                miniAppVersionType = MiniAppVersionType.VERSION_PREVIEW;
            } else {
                miniAppVersionType = MiniAppVersionType.VERSION_DEVELOP;
            }
        }
        if (widgetCard != null) {
            widgetCard.onDestroy();
        }
        widgetContent = new WidgetContent(miniAppId, channelId, path, miniAppVersionType, DimenUtils.ofScale(1.0F));
        widgetContent.setWidgetType(widgetType);
        widgetContent.setDebugMode(true);
        // The card is built with this activity as its context, which the debug panel and
        // transitions also use.
        widgetCard = new WidgetCard.Builder(this).setWidgetContent(widgetContent).build();
        widgetContainer.removeAllViews();
        // 删除所有的View，再重新添加
        widgetContainer.addView(widgetCard.createView(miniAppInfo));
    }


    private void readIntentExtras() {
        miniAppId = getIntent().getStringExtra("miniAppId");
        channelId = getIntent().getStringExtra("channelId");
        path = getIntent().getStringExtra("path");
        widgetType = getIntent().getStringExtra("miniWidgetType");
        // Parsed once here; onHotReload later changes this same object, so each rebuild passes the
        // updated download URL to createView.
        miniAppInfo = JSON.parseObject(getIntent().getStringExtra("miniAppInfo"), MiniAppInfo.class);

    }

    /**
     * The dialog is built non-cancelable, so it is dismissed explicitly before onBackPressed
     * finishes the activity and sends the close event.
     */
    private void onExitConfirmed(DialogInterface di, int i) {
        exitDialog.dismiss();
        onBackPressed();
    }

    /**
     * Any dialog still showing is dismissed before the field is replaced, so repeated IDE-close
     * events leave at most one dialog on screen. With setCancelable(false), the confirm button is
     * the only way out.
     */
    private void showExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.debug_ide_closed_title)
                .setMessage(R.string.debug_ide_closed_message)
                .setPositiveButton(R.string.debug_ide_closed_confirm, (di, i) -> onExitConfirmed(di, i))
                .create();
        exitDialog.show();
    }

    private void onNavBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the debug panel for the card's current page path and app info; returning true consumes
     * the long click.
     */
    private boolean onNavLongClick(View view) {
        String path = widgetCard.getPagePath();
        MiniAppUtils.showDebugPanel(this, widgetContent.getMiniAppId(), widgetCard.getMiniAppInfo(), path, null);
        return true;
    }

    /**
     * Reloads the existing card in place, whereas a hot reload destroys it and builds a new one.
     */
    private void onRefreshClick(View view) {
        widgetCard.reload();
    }

    private void reloadWidget() {
        loadWidget();
    }

    /**
     * The URL is stored before the delayed rebuild runs on the main thread, so loadWidget reads
     * the new value 1000 ms later.
     */
    private void onHotReload(IDEDebugHotReloadModel model) {
        miniAppInfo.getWidgetInfoVO().setCodeDownloadUrl(model.getUrl());
        MainThreadRunner.postDelayed(() -> reloadWidget(), 1000L);
    }

    private void onIdeCloseEvent(IDEDebugIdeCloseModel iDEDebugIdeCloseModel) {
        showIdeClosedDialog();
    }

    private void reportWidgetOpen() {
        MiniAppStatusBarUtils.onPageOpened(this, miniAppId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mini_widget);

        // initViews must come first, because loadWidget adds the card to widgetContainer, which is
        // set there; readIntentExtras must come before the close event, which sends miniAppId.
        initViews();
        readIntentExtras();


        // Tells the loading page for this app id to close now that the preview has taken over.
        ThingLiveBus.of(LoadingPageCloseEvent.class).loadingPageClose().send(new LoadingPageCloseModel(miniAppId, null));


        // Both observers are tied to this activity as lifecycle owner, so hot reloads and IDE
        // closes reach only this live preview.
        ThingLiveBus.of(IDEDebugHotReloadEvent.class).hotReload().observe(this, model -> onHotReload(model));

        ThingLiveBus.of(IDEDebugIdeCloseEvent.class).ideClose().observe(this, model -> onIdeCloseEvent(model));

        loadWidget();

        // Runs after loadWidget, so the page is reported as opened once the card view is in place.
        reportWidgetOpen();

    }

    @SuppressLint("all")
    private void initViews() {
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setNavigationBarTitle("Widget preview", null);
        navigationBar.showBackButton();
        navigationBar.setOnBackClickListener(view -> onNavBackClick(view));
        widgetContainer = findViewById(R.id.widget_container);
        navigationBar.setOnLongClickListener(view -> {
            return onNavLongClick(view);
        });

        this.findViewById(R.id.refresh_button).setOnClickListener(view -> onRefreshClick(view));
    }

    /**
     * Posting to the main thread lets the IDE-close event arrive from any thread, since a dialog
     * must be shown on the UI thread.
     */
    public void showIdeClosedDialog() {
        MainThreadRunner.post(() -> {
            showExitDialog();
        });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first; the close event, page store clearing and exit transition
        // follow on every back action, including the dialog confirm.
        super.onBackPressed();
        MiniAppLogger.info("Widegt debug ", "send close");
        ThingLiveBus.of(IDEDebugAppCloseEvent.class).appClose().send(new IDEDebugAppCloseModel());
        // Clears stored pages for this app id only, so the next preview of the same app starts
        // with an empty store.
        MiniAppPageStore.getInstance(miniAppId, null).clear();
        TransitionHelper.INSTANCE.applyExitTransition(this, 1, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the card after the activity's own teardown; onPause and onResume below likewise
        // forward to the current card.
        widgetCard.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        widgetCard.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        widgetCard.onResume();
    }

}
