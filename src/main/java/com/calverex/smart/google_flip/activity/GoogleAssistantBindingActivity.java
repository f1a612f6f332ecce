/*
 * Shows the screen that starts linking to the assistant, using a deep link, a device id and a
 * second link passed as intent extras. The link button opens the deep link, and the link text
 * opens the second link together with the device id. Both go through GoogleFlipAuthPresenter,
 * which is created at the end of onCreate and released in onDestroy. An optional
 * CustomizePageService may replace one text and two images.
 */
package com.calverex.smart.google_flip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.test.service.google_flip.R;

import unnamed.BaseActivity;
import unnamed.GoogleFlipAuthPresenter;
import unnamed.PageType;
import unnamed.ServiceLocator;
import unnamed.ThemeModeChecker;

/**
 * Activity to Bind Google Assistant
 */
public class GoogleAssistantBindingActivity extends BaseActivity implements IGoogleFlipAuthView{

    private GoogleFlipAuthPresenter presenter;

    private LoadingButton linkButton;
    private TextView linkText;

    private String dpLink;

    private String deviceId;

    private String otherLink;

    @Override
    protected String getPageName() {
        return "GoogleAssistantDpLinkActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_assistant_binding);
        Intent intent = getIntent();
        // The extras are read before initView and bindListeners, which use them. Each is null when
        // its extra is absent.
        dpLink = intent.getStringExtra("dp_link");
        deviceId = intent.getStringExtra("devId");
        otherLink = intent.getStringExtra("other_link");
        hideTitleBarLine();
        initToolbar();
        enableHomeUp();
        initView();
        initData();
        bindListeners();
        initPresenter();
    }

    private void enableHomeUp() {
        setDisplayHomeAsUpEnabled();
    }

    private void initData() {}

    private void initPresenter() {
        presenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initView() {
        linkButton = findViewById(R.id.link_button);
        linkText = findViewById(R.id.link_text);

        // Both null and "" count as no device bound.
        if (TextUtils.isEmpty(deviceId)) {
            linkText.setText(getString(R.string.link_text_no_device));
        } else {
            linkText.setText(getString(R.string.link_text_device_bound));
        }


        ImageView googleImages = findViewById(R.id.google_assistant_image);
        // Picks the artwork for the current theme. A non-zero customized icon below replaces it on
        // the same view.
        if (ThemeModeChecker.INSTANCE.isDarkMode()){
            googleImages.setImageResource(R.drawable.google_assistant_dark);
        }else {
            googleImages.setImageResource(R.drawable.google_assistant);
        }

        CustomizePageService customizePageService = (CustomizePageService) ServiceLocator.get(CustomizePageService.class.getName());

        // Each customized value applies only when it is non-empty or non-zero; otherwise the
        // layout and theme defaults remain.
        if (customizePageService != null) {

            String pageUrl = customizePageService.getBindingPageUrl(PageType.GOOGLE_HOME);
            int statusBarIcon = customizePageService.getBindingStatusBarIcon(PageType.GOOGLE_HOME);
            int buttonBackgroundIcon = customizePageService.getBindingButtonBackgroundIcon(PageType.GOOGLE_HOME);

            if (pageUrl != null && !pageUrl.isEmpty()) {
                TextView textView = findViewById(R.id.binding_page_text);
                textView.setText(pageUrl);
            }

            // Writes to the same image view as the theme artwork, so it overrides that choice.
            if (statusBarIcon != 0) {
                ImageView imageView = findViewById(R.id.google_assistant_image);
                imageView.setImageResource(statusBarIcon);
            }

            if (buttonBackgroundIcon != 0) {
                ImageView imageView = findViewById(R.id.button_background_image);
                imageView.setImageResource(buttonBackgroundIcon);
            }
        }
    }

    private void bindListeners() {
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter field is read only at click time, after initPresenter has run in
                // onCreate.
                presenter.openDpLink(dpLink);
            }
        });

        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openOtherLink(otherLink, deviceId);
            }
        });
    }

    /**
     * Empty: authorization results are not shown on this screen.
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
        // Releases the presenter created in onCreate.
        presenter.onDestroy();
    }
}
