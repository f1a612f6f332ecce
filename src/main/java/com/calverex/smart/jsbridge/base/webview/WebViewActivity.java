/*
 * Hosts a single WebViewFragment and copies the launch intent's extras into that fragment's
 * arguments. It registers with the SDK event bus in onCreate and unregisters in onDestroy. In
 * between, onEvent finishes the activity when a page-close event carries the fragment's page tag.
 * The back key goes to the fragment first, and default handling runs only when the fragment does
 * not consume it.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.event.WebPageCloseEventModel;
import com.calverex.smart.sdk.ThingSdk;

import unnamed.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /**
     * Always set in onCreate, so onKeyDown uses it without a null check.
     */
    private WebViewFragment fragment;

    @Override
    protected String getPageName() {
        return "WebViewActivity";
    }

    /**
     *
     * @return requires activity with login context
     */
    @Override
    public boolean needLogin(){
        // The same "Login" flag, with the same default of false, is also forwarded to the
        // fragment.
        return getIntent().getBooleanExtra("Login",false);
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy, so the subscription spans the activity's whole
        // life.
        ThingSdk.getEventBus().register(this);

        setContentView(R.layout.activity_web_view);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = new WebViewFragment();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();

        // Intent data, such as a deep link, takes priority; the "Uri" extra is used only when
        // there is no data.
        String uri = intent.getData() != null ? intent.getData().toString() : intent.getStringExtra("Uri");
        bundle.putString("Uri", uri);

        bundle.putBoolean("Login", intent.getBooleanExtra("Login", false));

        // The navigation-title extra wins when it is non-empty; a missing or empty value falls
        // back to "Title".
        String title = TextUtils.isEmpty(intent.getStringExtra("_thing_navTitle")) ? intent.getStringExtra("Title") : intent.getStringExtra("_thing_navTitle");
        bundle.putString("Title", title);
        // Every key is always written here. The fragment's own defaults for missing keys therefore
        // never apply, and this activity's defaults win. For example, disableBackPressed arrives
        // as false, not the fragment's fallback of true.
        bundle.putBoolean("enableResetTitle", intent.getBooleanExtra("enableResetTitle", true));
        bundle.putBoolean("enableRightMenu", intent.getBooleanExtra("enableRightMenu", true));
        bundle.putBoolean("Toolbar", intent.getBooleanExtra("Toolbar", true));
        bundle.putBoolean("enableLeftArea", intent.getBooleanExtra("enableLeftArea", true));
        bundle.putBoolean("enablePageLoading", intent.getBooleanExtra("enablePageLoading", true));
        bundle.putString("transition_type", intent.getStringExtra("transition_type"));
        // Both ids use -1 to mean none; the fragment keeps its default loading view when
        // loading_layout_id is -1.
        bundle.putInt("leftMenuId", intent.getIntExtra("leftMenuId", -1));
        bundle.putInt("loading_layout_id", intent.getIntExtra("loading_layout_id", -1));
        bundle.putBoolean("disableBackPressed", intent.getBooleanExtra("disableBackPressed", false));
        fragment.setArguments(bundle);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.web_fragment_container, fragment);
        // commit schedules the transaction, so the fragment's views are created after onCreate
        // returns.
        transaction.commit();

        // On API 35 and above, the container's background is set to the theme's page_background
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            findViewById(R.id.web_fragment_container)
                    .setBackgroundColor(
                            getResources().getColor(com.calverex.smart.theme.R.color.page_background, getTheme())
                    );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    public void onEvent(WebPageCloseEventModel model) {
        // Closes only when the event's tag equals the fragment's current page tag, so a close
        // event for another page leaves this one open. The event's tag must be non-null.
        if (model != null && fragment != null && model.getPageTag().equals(fragment.getPageTag())) {
            finish();
        }
    }

    /**
     * Processing the back button
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 按返回键的时候要看看是否被逻辑层拦截了 */
        if (!isFinishing() && keyCode == KeyEvent.KEYCODE_BACK && fragment.onBackPressed()) {
            // The fragment consumed the key, either by hiding its loading overlay or by stepping
            // back in web history.
            return true;
        }

        // Also reached when the fragment has just finished the activity itself and returned false.
        return super.onKeyDown(keyCode, event);
    }}
