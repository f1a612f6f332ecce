/*
 * Drives the Alexa account binding screen, choosing its content from the intent's type extra.
 * goto_link shows the bind prompt; bind_result either submits the returned code and state to
 * AlexaBindPresenter or shows the error view; bind_status_true shows the success view with the
 * skill name. Each view method clears the container and inflates its own layout, so only one of
 * them is shown at a time. Button presses start authorization through the presenter, and the
 * onAmazonUrlReceived callback opens the Alexa app or a fallback web page after caching the URL's
 * state parameter. An AuthSuccessEvent on the event bus closes the screen.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.view.IAlexaBindView;
import com.calverex.test.service.amazon_login.R;

import unnamed.ActivityNavigator;
import unnamed.AlexaBindPresenter;
import unnamed.AlexaFlags;
import unnamed.AmazonLoginManager;
import unnamed.AppLinkChecker;
import unnamed.AuthSuccessEvent;
import unnamed.BaseActivity;
import unnamed.DrawableTint;
import unnamed.KeyValueCache;
import unnamed.GlobalLoadingDialog;
import unnamed.PageType;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.ThemeModeChecker;
import unnamed.UrlConfig;

public class AmazonBindProcessActivity extends BaseActivity implements IAlexaBindView, View.OnClickListener {
    /**
     * type selects which view onCreate shows, and in onClick it decides whether authorization
     * starts and which statistics event fires.
     */
    private String code = "";
    /**
     * Set in setupViews; every show method clears it and uses it as the parent for its inflated
     * layout.
     */
    private FrameLayout container;
    /**
     * When non-empty, the notice text uses string h instead of i, and the help link gets a
     * deviceid query parameter.
     */
    private String devId;
    private String error;
    private String errorDesc;
    private AlexaBindPresenter presenter;
    private String skill = "";
    private String state = "";
    /**
     * Only showBindErrorView sets the toolbar title to this; the other views set an empty title.
     */
    private String title = "Alexa";
    private String type = "goto_link";

    /**
     * The show methods read container, so this runs before any of them in onCreate.
     */
    private void setupViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        this.container = (FrameLayout) findViewById(R.id.c);
    }

    private void setupMenu() {
        setMenu(R.menu.a, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Selecting the menu item with id p restarts authorization with retry false,
                // unlike the error view's button with id l, which sets it to true.
                if (item.getItemId() == R.id.p) {
                    AlexaFlags.retry = false;
                    AmazonBindProcessActivity.this.presenter.startAuthorization();
                }
                // Returning true reports every menu click as handled, including items other than
                // p.
                return true;
            }
        });
    }

    /**
     * Uses the fallback URL when app links are disabled in AmazonLoginManager or AppLinkChecker
     * reports that the app cannot be opened. Otherwise it tries the app and falls back to the URL
     * if starting it throws.
     */
    private void openAlexaApp(String url, String callbackUrl) {
        new StringBuilder().append("alexaAppUrl:").append(url).append(", lwaFallbackUrl:").append(callbackUrl);
        if (!AmazonLoginManager.getInstance().isAppLinkEnabled() || !AppLinkChecker.canOpen(this)) {
            new StringBuilder().append("schema:").append(Router.getScheme());
            openFallbackUrl(callbackUrl);
            return;
        }
        try {
            ActivityNavigator.openActivity(this, buildAlexaAppIntent(url), 0, false);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("AmazonBindProcessActivity", "Open amazon alexa app through App Links failed, through fallback url to open");
            openFallbackUrl(callbackUrl);
        }
    }

    /**
     * Caches the state from this URL, then opens it in the thingweb page under the Uri key.
     */
    private void openFallbackUrl(String url) {
        saveAlexaState(url);
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        Router.navigate(Router.buildIntent(this, "thingweb", bundle));
    }

    /**
     * Stores the URL's state query parameter under alexa_url_state, or null when the URL has none.
     * Both the app URL and the fallback URL pass through here, so the value comes from whichever
     * was tried last. A null URL makes Uri.parse throw.
     */
    private void saveAlexaState(String lwaFallbackUrl) {
        Uri uri = Uri.parse(lwaFallbackUrl);
        String state = null;
        if (uri != null) {
            state = uri.getQueryParameter("state");
        }
        KeyValueCache.put("alexa_url_state", state);
        new StringBuilder().append("getAppToAppIntent alexaAppUrl sate:").append(state);
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        // mutate gives this drawable its own state, so tinting it does not change other users of
        // the same resource drawable.
        Drawable dup = DrawableTint.wrap(drawable).mutate();
        DrawableTint.setTintList(dup, tint);
        DrawableTint.setTintMode(dup, PorterDuff.Mode.SRC_IN);
        return dup;
    }

    private void initData() {
        // Each extra is read with getStringExtra, so any missing key replaces the field's default
        // with null, and a missing type leaves type null rather than goto_link.
        this.type = getIntent().getStringExtra("type");
        this.error = getIntent().getStringExtra("error");
        this.errorDesc = getIntent().getStringExtra("error_desc");
        this.code = getIntent().getStringExtra("code");
        this.state = getIntent().getStringExtra("state");
        this.skill = getIntent().getStringExtra("skill");
        this.devId = getIntent().getStringExtra("devId");
        L.i("AmazonBindProcessActivity", "type:" + this.type + ",code:" + this.code + ",state:" + this.state + ",skill:" + this.skill);
    }

    private void initPresenter() {
        this.presenter = new AlexaBindPresenter(this, this);
    }

    private void closeActivity() {
        ActivityNavigator.closeActivity(this);
    }

    private Intent buildAlexaAppIntent(String alexaAppUrl) {
        saveAlexaState(alexaAppUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alexaAppUrl));
        // Limiting the intent to this package means only that app can resolve the link; if
        // starting it throws, openAlexaApp falls back to the web URL.
        intent.setPackage("com.amazon.dee.app");
        return intent;
    }

    public void showBindView() {
        L.i("AmazonBindProcessActivity", "initBindView");
        this.mToolBar.getMenu().findItem(R.id.p).setVisible(false);
        setTitle("");
        if (this.container != null) {
            this.container.removeAllViews();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.d, this.container, true);
        TextView tvMsg = (TextView) view.findViewById(R.id.r);
        tvMsg.setText(getString(R.string.d));
        tvMsg.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.P));
        ImageView imageView = (ImageView) view.findViewById(R.id.n);
        if (ThemeModeChecker.INSTANCE.isDarkMode()) {
            imageView.setImageResource(R.drawable.social_alexa_icon_dark);
        } else {
            imageView.setImageResource(R.drawable.social_alexa_icon);
        }
        // Customization is optional: with no CustomizePageService, or with an empty string or a
        // zero resource id from it, the default text and images stay in place.
        CustomizePageService pageService = (CustomizePageService) ServiceLocator.getService(CustomizePageService.class.getName());
        if (pageService != null) {
            PageType pageType = PageType.AMAZON_ALEXA;
            String pageTitle = pageService.getTermsUrl(pageType);
            int icon = pageService.getStatusBarColor(pageType);
            int ibNotice = pageService.getNavBarColor(pageType);
            if (pageTitle != null && !pageTitle.isEmpty()) {
                tvMsg.setText(pageTitle);
            }
            if (icon != 0) {
                ((ImageView) view.findViewById(R.id.n)).setImageResource(icon);
            }
            if (ibNotice != 0) {
                ((ImageView) view.findViewById(R.id.o)).setImageResource(ibNotice);
            }
        }
        LoadingButton authorizationBtn = (LoadingButton) view.findViewById(R.id.k);
        authorizationBtn.setText(getString(R.string.f));
        authorizationBtn.setOnClickListener(this);
        TextView tvNotice = (TextView) view.findViewById(R.id.s);
        // The notice text depends on whether a device id came with the intent; clicks on it are
        // handled in onClick as a help link.
        if (!TextUtils.isEmpty(this.devId)) {
            tvNotice.setText(getString(R.string.h));
        } else {
            tvNotice.setText(getString(R.string.i));
        }
        tvNotice.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.f0));
        tvNotice.setOnClickListener(this);
    }

    /**
     * Only 0 (View.VISIBLE) shows the item; any other value hides it, so the 8 (View.GONE) passed
     * by showLoading hides it.
     */
    public void setMenuVisibility(int visibility) {
        MenuItem refresh = this.mToolBar.getMenu().findItem(R.id.p);
        if (refresh != null) {
            boolean visible = true;
            if (visibility != 0) {
                visible = false;
            }
            refresh.setVisible(visible);
        }
    }

    @Override
    public void showBindSuccessView(String image) {
        L.i("AmazonBindProcessActivity", "showBindSuccessView");
        GlobalLoadingDialog.dismiss();
        // The item with id p stays visible only when the screen was opened with bind_status_true,
        // not after a fresh bind result.
        if ("bind_status_true".equals(this.type)) {
            MenuItem refresh = this.mToolBar.getMenu().findItem(R.id.p);
            if (refresh != null) {
                refresh.setVisible(true);
            }
        } else {
            MenuItem refresh2 = this.mToolBar.getMenu().findItem(R.id.p);
            if (refresh2 != null) {
                refresh2.setVisible(false);
            }
        }
        setTitle("");
        if (this.container != null) {
            this.container.removeAllViews();
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.f, this.container, true);
        TextView mTvDetailsTitle = (TextView) mView.findViewById(R.id.x);
        mTvDetailsTitle.setText(getResources().getString(R.string.g));
        mTvDetailsTitle.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.Q));
        // Same optional customization as the bind view: each string or image replaces the default
        // only when non-empty or non-zero.
        CustomizePageService pageService = (CustomizePageService) ServiceLocator.getService(CustomizePageService.class.getName());
        if (pageService != null) {
            PageType pageType = PageType.AMAZON_ALEXA;
            int logoTip = pageService.getIconResId(pageType);
            String privacy = pageService.getPrivacyUrl(pageType);
            String termsUrl = pageService.getBackgroundUrl(pageType);
            String logoUrl = pageService.getLogoUrl(pageType);
            if (privacy != null && !privacy.isEmpty()) {
                ((TextView) mView.findViewById(R.id.v)).setText(privacy);
            }
            if (termsUrl != null && !termsUrl.isEmpty()) {
                ((TextView) mView.findViewById(R.id.u)).setText(termsUrl);
            }
            if (logoUrl != null && !logoUrl.isEmpty()) {
                ((TextView) mView.findViewById(R.id.x)).setText(logoUrl);
            }
            if (logoTip != 0) {
                ((ImageView) mView.findViewById(R.id.o)).setImageResource(logoTip);
            }
        }
        TextView tvNotice = (TextView) mView.findViewById(R.id.w);
        tvNotice.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.devId)) {
            tvNotice.setText(getString(R.string.h));
        } else {
            tvNotice.setText(getString(R.string.i));
        }
        tvNotice.setOnClickListener(this);
        LoadingButton mBackButton = (LoadingButton) mView.findViewById(R.id.i);
        mBackButton.setText(getString(R.string.a));
        mBackButton.setOnClickListener(this);
        mBackButton.setNormalDrawable(ContextCompat.getDrawable(this, ThemeModeChecker.INSTANCE.isDarkMode() ? R.drawable.alexa_back_button_dark : R.drawable.alexa_back_button));
        TextView tvSuccessMsg = (TextView) mView.findViewById(R.id.t);
        tvSuccessMsg.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.R));
        // image is formatted into string k; from onCreate it is the skill extra, so a missing
        // skill puts the text null into the message.
        tvSuccessMsg.setText(String.format(getString(R.string.k), image));
    }

    @Override
    public void onBindError(String status, String errMsg) {
    }

    @Override
    public void showBindErrorView() {
        L.i("AmazonBindProcessActivity", "showBindErrorView");
        // Dismisses the loading dialog that showLoading opened in onCreate.
        GlobalLoadingDialog.dismiss();
        MenuItem refresh = this.mToolBar.getMenu().findItem(R.id.p);
        if (refresh != null) {
            refresh.setVisible(false);
        }
        setTitle(this.title);
        if (this.container != null) {
            this.container.removeAllViews();
        }
        View mView = LayoutInflater.from(this).inflate(R.layout.e, this.container, true);
        TextView tvErrorMsg = (TextView) mView.findViewById(R.id.q);
        tvErrorMsg.setText(R.string.e);
        tvErrorMsg.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.P));
        LoadingButton mAgainButton = (LoadingButton) mView.findViewById(R.id.l);
        mAgainButton.setText(getString(R.string.j));
        mAgainButton.setOnClickListener(this);
        LoadingButton mBackButton = (LoadingButton) mView.findViewById(R.id.j);
        mBackButton.setText(getString(R.string.a));
        mBackButton.setOnClickListener(this);
        Drawable normal = ContextCompat.getDrawable(this, R.drawable.alexa_back_button);
        ThingTheme mThingTheme = ThingTheme.INSTANCE;
        // The back button's drawable is tinted with the theme's grey B6 colour through a mutated
        // copy, unlike the success view, which picks a dark or light drawable.
        mBackButton.setNormalDrawable(tintDrawable(normal, ColorStateList.valueOf(mThingTheme.greyColor(mThingTheme.getB6()))));
        TextView tvNotice = (TextView) mView.findViewById(R.id.y);
        if (!TextUtils.isEmpty(this.devId)) {
            tvNotice.setText(getString(R.string.h));
        } else {
            tvNotice.setText(getString(R.string.i));
        }
        tvNotice.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.f0));
        tvNotice.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return "AmazonBindProcessActivity";
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids k (bind prompt) and l (error view) both start authorization, and retry is true only
        // for l. For any type other than goto_link or bind_result, only the flag is set.
        if (id == R.id.k || id == R.id.l) {
            AlexaFlags.retry = id == R.id.l;
            StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
            // The statistics event fires after starting authorization for goto_link but before it
            // for bind_result; both events are skipped when StatService is unavailable.
            if ("goto_link".equals(this.type)) {
                this.presenter.startAuthorization();
                if (statService != null) {
                    statService.event("ee9948b5bb7465ef037b413f94756b1d");
                }
            } else if ("bind_result".equals(this.type)) {
                if (statService != null) {
                    statService.event("23a568c59376fe457ea928fb0b574ef2");
                }
                this.presenter.startAuthorization();
            }
        } else if (id == R.id.i || id == R.id.j) {
            closeActivity();
        } else if (id == R.id.s || id == R.id.w || id == R.id.y) {
            StatService statService2 = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
            if (statService2 != null) {
                statService2.event("543e371fa3b0acec628c61221ca05b42");
            }
            String h5RealUrl = UrlConfig.getHelpUrl();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(this.devId)) {
                bundle.putString("Uri", Uri.parse(h5RealUrl).buildUpon().appendQueryParameter("deviceid", this.devId).toString());
            } else {
                bundle.putString("Uri", h5RealUrl);
            }
            Router.navigate(Router.buildIntent(this, "thingweb", bundle));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("AmazonBindProcessActivity", "onCreate");
        // Views and menu come first, then the intent extras, then the presenter, because the type
        // branches below need all three.
        setContentView(R.layout.b);
        setupViews();
        setupMenu();
        initData();
        initPresenter();
        // Registered here and unregistered in onDestroy, so onEvent can close the screen when an
        // AuthSuccessEvent arrives.
        ThingSmartSdk.getEventBus().register(this);
        // A type matching none of the three values runs no show method, leaving the container with
        // whatever layout b put there.
        if ("goto_link".equals(this.type)) {
            showBindView();
        } else if ("bind_result".equals(this.type)) {
            // With no error extra, the code and state are submitted to the presenter behind the
            // loading dialog; otherwise showBindErrorView dismisses the dialog that showLoading
            // has just opened.
            if (TextUtils.isEmpty(this.error)) {
                showLoading();
                this.presenter.submitAuthCode(this.code, this.state);
            } else {
                showLoading();
                onBindError(this.error, this.errorDesc);
                showBindErrorView();
            }
        } else if ("bind_status_true".equals(this.type)) {
            showBindSuccessView(this.skill);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter can be null if onCreate stopped before initPresenter.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        ThingSmartSdk.getEventBus().unregister(this);
    }

    public void onEvent(AuthSuccessEvent event) {
        closeActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.i("AmazonBindProcessActivity", "onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.i("AmazonBindProcessActivity", "onResume");
    }

    @Override
    public void onAmazonUrlReceived(AmazonUrlBean amazonUrlBean) {
        // Hands both URLs to openAlexaApp, which chooses between the app and the fallback page.
        openAlexaApp(amazonUrlBean.getAlexaAppUrl(), amazonUrlBean.getLwaFallbackUrl());
    }

    /**
     * Paired with GlobalLoadingDialog.dismiss in the success and error views, which end each
     * loading phase.
     */
    public void showLoading() {
        setMenuVisibility(8);
        GlobalLoadingDialog.show(this, getString(R.string.b));
    }
}
