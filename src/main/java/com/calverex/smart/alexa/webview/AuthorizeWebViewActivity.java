/*
 * Hosts the authorization web page. onCreate copies the launching intent's URL, title and display
 * flags into the arguments of a new AuthorizeWebViewFragment and adds that fragment to the layout.
 * Back-key presses and finish events from the SDK event bus are then passed to the fragment. The
 * activity stays registered on the event bus from onCreate to onDestroy, so onEvent can close the
 * page at any point in between.
 */
package com.calverex.smart.alexa.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.alexa.authorize.R;
import com.calverex.smart.alexa.authorize.api.bean.AuthorizeFinishModel;
import com.calverex.smart.sdk.ThingSdk;

import unnamed.BaseActivity;

public class AuthorizeWebViewActivity extends BaseActivity {
    private AuthorizeWebViewFragment webViewFragment;

    @Override
    protected String getPageName() {
        return AuthorizeWebViewActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThingSdk.getEventBus().register(this);
        setContentView(R.layout.layoutAuthorize);
        FragmentManager fragmentManager = getSupportFragmentManager();
        webViewFragment = new AuthorizeWebViewFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // The intent's data URI wins over the "Uri" extra, so a deep link opens its own address;
        // with neither, the fragment receives a null URL.
        if (intent.getData() != null) {
            bundle.putString("Uri", intent.getData().toString());
        } else {
            bundle.putString("Uri", intent.getStringExtra("Uri"));
        }
        // A non-empty "_thing_navTitle" extra takes precedence over "Title"; e.g. navTitle "" and
        // Title "Sign in" gives "Sign in".
        bundle.putString("Title", TextUtils.isEmpty(intent.getStringExtra("_thing_navTitle"))
                ? intent.getStringExtra("Title") : intent.getStringExtra("_thing_navTitle"));
        // Flags missing from the intent default to true, and a missing leftMenuId defaults to -1.
        bundle.putBoolean("enableResetTitle", intent.getBooleanExtra("enableResetTitle", true));
        bundle.putBoolean("enableRightMenu", intent.getBooleanExtra("enableRightMenu", true));
        bundle.putBoolean("Toolbar", intent.getBooleanExtra("Toolbar", true));
        bundle.putBoolean("enableLeftArea", intent.getBooleanExtra("enableLeftArea", true));
        bundle.putBoolean("enablePageLoading", intent.getBooleanExtra("enablePageLoading", true));
        bundle.putString("transition_type", intent.getStringExtra("transition_type"));
        bundle.putInt("leftMenuId", intent.getIntExtra("leftMenuId", -1));

        webViewFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.viewIdSecond, webViewFragment);
        fragmentTransaction.commit();
        overridePendingTransition(R.anim.animSlideIn, R.anim.animExitFade);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    /**
     * Called through the event bus for an AuthorizeFinishModel; closing goes through the fragment
     * so its exit animation is applied.
     */
    public void onEvent(AuthorizeFinishModel event) {
        if (null != event && null != webViewFragment) {
            webViewFragment.closeActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While not finishing, Back is handed entirely to the fragment, and its return value
        // becomes this method's result; otherwise the default key handling runs.
        if (!isFinishing() && keyCode == KeyEvent.KEYCODE_BACK) {
            return webViewFragment.onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
