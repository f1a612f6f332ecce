/*
 * Final screen of a migration, showing success or failure. MigrationResultPresenter, built from
 * the launching intent, loads the result and answers with showSuccess or showFailure. The back
 * arrow and the retry button both hand control back to the presenter, through onBackClick and
 * retry.
 */
package com.calverex.smart.migration.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.migration.R;
import com.calverex.smart.migration.view.IMigrationResultView;

import unnamed.BaseActivity;
import unnamed.MigrationResultPresenter;
import unnamed.ToolbarIconType;

public class MigrationResultActivity extends BaseActivity implements IMigrationResultView {

    private MigrationResultPresenter presenter;

    private ImageView statusIcon;
    private TextView titleText;
    private TextView messageText;
    private TextView retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migrationResultLayout);

        initToolbar();
        // Views are bound before the presenter is created and before loadResult, since both result
        // callbacks write straight into these fields.
        initView();
        initPresenter();
        initData();
    }

    @Override
    protected String getPageName() {
        return MigrationResultActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.migrationTitle));
        setDisplayHomeAsUpEnabled();

        hideTitleBarLine();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    private void initData() {
        this.presenter.loadResult();
    }

    private void initPresenter() {
        this.presenter = new MigrationResultPresenter(this, this, getIntent());
    }

    private void initView() {
        this.statusIcon = findViewById(R.id.statusIcon);
        this.titleText = findViewById(R.id.titleText);
        this.messageText = findViewById(R.id.messageText);
        this.retryButton = findViewById(R.id.retryButton);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled() {
        // Unlike the other migration screens, back is routed to presenter.onBackClick instead of
        // passing a null listener.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackClick();
            }
        };
        if (-1 == mTitleBarColor) {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK_WHITE.getResId(), listener);
        } else {
            setDisplayHomeAsUpEnabled(ToolbarIconType.BACK.getResId(), listener);
        }
    }

    @Override
    public void showFailure(String str) {
        // The retry button is made visible only here; showSuccess does not touch it, so on success
        // it keeps whatever visibility the layout gives it.
        this.statusIcon.setImageResource(R.drawable.migration_failed_icon);
        this.titleText.setText(getResources().getText(R.string.migrationFailedText));
        this.messageText.setText(str);
        this.retryButton.setVisibility(View.VISIBLE);
        // Each call installs a fresh listener that replaces the previous one, so repeated failures
        // still give a single retry per tap.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.retry();
            }
        });
    }

    @Override
    public void showSuccess(String str) {
        this.statusIcon.setImageResource(R.drawable.migration_success_icon);
        this.titleText.setText(getResources().getText(R.string.migrationSuccessText));
        this.messageText.setText(str);
    }
}
