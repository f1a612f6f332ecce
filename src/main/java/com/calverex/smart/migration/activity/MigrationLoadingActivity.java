/*
 * Progress screen for a migration in one of its initialization phases. MigrationLoadingPresenter,
 * built from the launching intent, registers a channel listener at creation and then loads device
 * icons. It reports back through showLoadingStatus with the source and target image URLs and
 * through showLoading with the current status.
 */
package com.calverex.smart.migration.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.view.IMigrationLoadingView;

import unnamed.BaseActivity;
import unnamed.MigrationLoadingPresenter;
import unnamed.ToolbarIconType;

public class MigrationLoadingActivity extends BaseActivity implements IMigrationLoadingView {

    private MigrationLoadingPresenter presenter;

    private SimpleDraweeView sourceImage;
    private SimpleDraweeView targetImage;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migrationLoadingLayout);

        initToolbar();
        // initView runs before initPresenter so the image and text fields are set before the
        // presenter registers its listener or loads icons.
        initView();
        initPresenter();
        initData();
    }

    @Override
    protected String getPageName() {
        return MigrationLoadingActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.migrationTitle));
        setDisplayHomeAsUpEnabled();

        hideTitleBarLine();
    }

    private void initData() {
        this.presenter.loadDeviceIcons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so onDestroy does not fail if the presenter was never created.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }

    private void initPresenter() {
        this.presenter = new MigrationLoadingPresenter(this, this, this.getIntent());
        this.presenter.registerChannelListener();
    }

    private void initView() {
        this.statusText = findViewById(R.id.statusText);
        this.sourceImage = findViewById(R.id.sourceImage);
        this.targetImage = findViewById(R.id.targetImage);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled() {
        // When mTitleBarColor equals -1 the BACK_WHITE icon is used, otherwise BACK; no custom
        // click listener is supplied.
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK_WHITE.getResId(), null);
        } else {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK.getResId(), null);
        }
    }

    @Override
    public void showLoadingStatus(String sourceUrl, String targetUrl) {
        // Null or empty URLs leave the current image unchanged. Non-empty ones are URL-decoded
        // before loading, so an encoded value like http%3A%2F%2F... becomes a plain URL.
        if (!TextUtils.isEmpty(sourceUrl)) {
            this.sourceImage.setImageURI(Uri.decode(sourceUrl));
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            this.targetImage.setImageURI(Uri.decode(targetUrl));
        }
    }

    @Override
    public void showLoading(String status) {
        // Only the three INIT statuses change the text; any other status leaves the previous
        // message on screen.
        if (TextUtils.equals(status, "DEVICE_CONFIG_INIT")) {
            this.statusText.setText(getResources().getString(R.string.deviceConfigInitText));
        } else if (TextUtils.equals(status, "DEVICE_DATA_INIT")) {
            this.statusText.setText(getResources().getString(R.string.dataInitText));
        } else if (TextUtils.equals(status, "OS_CONFIG_INIT")) {
            this.statusText.setText(getResources().getString(R.string.osConfigInitText));
        }
    }
}
