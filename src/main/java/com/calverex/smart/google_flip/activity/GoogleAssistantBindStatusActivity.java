/*
 * Shows the result screen for linking to the assistant, built from four intent extras: a deep
 * link, a device id, a second link and a skill name. onCreate reads all extras first, because the
 * toolbar, the title text and the click handlers all use them. The title wording depends only on
 * whether the device id is empty, and the subtitle puts the skill name into a format string. A
 * CustomizePageService found through ServiceLocator may replace further texts and the image.
 * Clicks on the toolbar action and on the title go to GoogleFlipAuthPresenter, which is created in
 * onCreate and released in onDestroy.
 */
package com.calverex.smart.google_flip.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.test.service.google_flip.R;

import unnamed.BaseActivity;
import unnamed.GoogleFlipAuthPresenter;
import unnamed.PageType;
import unnamed.ServiceLocator;

/**
 * Activity to display Google Assistant Bind Status.
 */
public class GoogleAssistantBindStatusActivity extends BaseActivity implements IGoogleFlipAuthView {

    /**
     * Created by initPresenter at the end of onCreate. The toolbar and title listeners are
     * attached earlier, but they read this field only when clicked, so it is set by then.
     */
    private GoogleFlipAuthPresenter presenter;

    /**
     * Each of these four fields is null when its intent extra is absent.
     */
    private String dpLink;
    private String deviceId;
    private String otherLink;
    private String skillName;

    private LoadingButton backButton;

    private TextView titleText;
    private TextView subtitleText;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The right-hand toolbar text opens the deep link through the presenter.
        setDisplayRightBlackText(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openDpLink(dpLink);
            }
        }).setText(getString(R.string.toolbar_link_action));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_assistant_bind_status);

        Intent intent = getIntent();
        dpLink = intent.getStringExtra("dp_link");
        deviceId = intent.getStringExtra("devId");
        otherLink = intent.getStringExtra("other_link");
        skillName = intent.getStringExtra("skill");

        // initView must run before bindListeners and applyBackButtonStyle, because it assigns
        // backButton and titleText, which those two use.
        hideTitleBarLine();
        initToolbar();
        enableHomeUp();
        initView();
        bindListeners();
        initPresenter();
        applyBackButtonStyle();
    }

    private void enableHomeUp() {
        setDisplayHomeAsUpEnabled();
    }

    private void applyBackButtonStyle() {
        Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.google_back_button);
        ThingTheme theme = ThingTheme.INSTANCE;
        // The tint is ThingTheme's B6 grey, the same tint GoogleFlipAuthActivity gives its deny
        // button.
        ColorStateList normalColorTint = ColorStateList.valueOf(theme.greyColor(theme.getB6()));
        Drawable tinted = tintDrawable(normalDrawable, normalColorTint);
        backButton.setBackground(tinted);
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList color) {
        // mutate gives the wrapped drawable its own state, so tinting it does not change other
        // users of the same resource. SRC_IN keeps the drawable's shape and replaces its colour
        // with the tint.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }


    private void initPresenter() {
        presenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initView() {
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);

        // TextUtils.isEmpty treats both null and "" as no device bound.
        if (TextUtils.isEmpty(deviceId)) {
            // No device is bound
            titleText.setText(getString(R.string.link_text_no_device));
        } else {
            // A device is bound
            titleText.setText(getString(R.string.link_text_device_bound));
        }

        String text = String.format(getString(R.string.bind_status_skill_format), skillName);
        subtitleText.setText(text);

        CustomizePageService customizePageService = (CustomizePageService) ServiceLocator.get(CustomizePageService.class.getName());

        // Without the service, the layout defaults stay. Each value below overrides only when it
        // is non-empty, and an icon of 0 means no override.
        if (customizePageService != null) {
            int icon = customizePageService.getBindStatusIcon(PageType.GOOGLE_HOME);
            String pageUrl = customizePageService.getBindStatusPageUrl(PageType.GOOGLE_HOME);
            String logoUrl = customizePageService.getBindStatusLogoUrl(PageType.GOOGLE_HOME);
            String title = customizePageService.getBindStatusTitle(PageType.GOOGLE_HOME);

            if (pageUrl != null && !pageUrl.isEmpty()) {
                // The page URL is shown here as plain text; it is not opened.
                TextView tokenPrivacyPolicy = findViewById(R.id.status_token_privacy_policy);
                tokenPrivacyPolicy.setText(pageUrl);
            }
            if (logoUrl != null && !logoUrl.isEmpty()) {
                TextView googleLicense = findViewById(R.id.status_google_license);
                googleLicense.setText(logoUrl);
            }
            if (title != null && !title.isEmpty()) {
                TextView privacyPolicy = findViewById(R.id.status_privacy_policy);
                privacyPolicy.setText(title);
            }
            if (icon != 0) {
                ImageView imageView = findViewById(R.id.bind_status_image);
                imageView.setImageResource(icon);
            }
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button behaves like the system back key.
                onBackPressed();
            }
        });

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // otherLink and deviceId are passed unchanged, and either may be null when its
                // extra was absent.
                presenter.openOtherLink(otherLink, deviceId);
            }
        });
    }

    /**
     * Empty: this screen does not react to authorization results.
     */
    @Override
    public void showAuthError(String resultCode, String errorMessage) {
    }

    @Override
    public void onAuthCodeReceived(String authCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that onCreate always creates.
        presenter.onDestroy();
    }
}
