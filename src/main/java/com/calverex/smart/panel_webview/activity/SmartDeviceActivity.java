/*
 * Hosts a device panel in the browser activity's web view and passes panel events to a
 * SmartDevicePresenter. The presenter calls back through the view interface to change the toolbar
 * menu, title, colours and full-screen state. onCreate sets up the status bar, then the presenter,
 * then the toolbar's more menu, whose clicks go to the presenter. A result from a child screen can
 * close this activity or change its title. Local file access is turned on only for file URLs under
 * the cache root that the file checker accepts.
 */
package com.calverex.smart.panel_webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.panel_webview.R;
import com.calverex.smart.panel_webview.view.ISmartDeviceView;
import com.calverex.stencil.base.activity.BrowserActivity;
import com.calverex.stencil.bean.GWDetailMenuBean;
import com.calverex.stencil.component.webview.BrowserHybridWebView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CacheDirUtils;
import unnamed.DeviceTypeUtils;
import unnamed.FileUrlChecker;
import unnamed.FullScreenUtils;
import unnamed.SmartDevicePresenter;
import unnamed.StatusBarUtils;

public class SmartDeviceActivity extends BrowserActivity implements ISmartDeviceView {

    /**
     * Created in onCreate before the menu is wired, because the menu click handler calls it.
     */
    private SmartDevicePresenter presenter;
    /**
     * Set to true when the presenter asks the activity to finish, and reset to false in
     * initPresenter.
     */
    private boolean finishing;
    /**
     * Maps each menu item id to the url from the latest updateMenu call.
     */
    private HashMap<Integer, String> menuUrls;

    /**
     * Whether to provide toolbar
     */
    private boolean hasToolBar() {
        return getToolBar() != null;
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DeviceTypeUtils.isPad()) {
            StatusBarUtils.initStatusBar(this, 0xff303030, true, false);
        }
        initPresenter();
        // Must run after initPresenter, because the menu listener dereferences presenter.
        setupToolbarMenu();
    }

    private void setupToolbarMenu() {
        if (hasToolBar()) {
            setMenu(R.menu.moreMenu, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    presenter.onMoreMenuClick(SmartDeviceActivity.this);
                    return true;
                }
            });
        }
    }

    @Override
    public void updateMenu(ArrayList<GWDetailMenuBean> bo) {
        if (!hasToolBar()) {
            return;
        }
        // The map is reused across calls and cleared first, so ids from an earlier menu do not
        // remain.
        if (null == menuUrls) {
            menuUrls = new HashMap<>();
        } else {
            menuUrls.clear();
        }
        Menu menu = mToolBar.getMenu();
        if(menu != null){
            // All current toolbar items are removed, including the more menu set up in onCreate,
            // and replaced by the beans. Each bean's id serves as both the menu item id and the
            // map key.
            menu.clear();
            for (GWDetailMenuBean bean : bo) {
                menuUrls.put(bean.getId(), bean.getUrl());
                menu.add(0, bean.getId(), bean.getOrder(), bean.getName());

            }
        }
    }

    @Override
    public void showGatewayInfo(String homeId, boolean visible, String meshId) {

    }

    @Override
    public String getToolbarTitle() {
        // Returns an empty string rather than null when there is no toolbar or no title.
        if (mToolBar == null) {
            return "";
        }

        CharSequence title = mToolBar.getTitle();
        if (title == null) {
            return "";
        }
        return title.toString();
    }

    @Override
    public void updateHomeId(String homeId) {

    }

    @Override
    public void finishActivity() {
        finishing = true;
        finish();
    }

    @Override
    public void setToolbarColor(int colorCode) {
        // The toolbar is shown before it is coloured, and on phones the status bar takes the same
        // colour.
        showToolBarView();
        View toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.setBackgroundColor(colorCode);
            if(!DeviceTypeUtils.isPad()){
                StatusBarUtils.setStatusBarColor(this, colorCode);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "SmartDeviceActivity";
    }

    @Override
    public BrowserHybridWebView getWebView() {
        return webView;
    }

    @Override
    public void updateFullScreen(boolean hideStatusBar) {
        new StringBuilder().append("updateFullScreen ").append(hideStatusBar);
        if (mToolBar != null) {
            // Hiding the status bar also hides the toolbar, and showing the status bar brings the
            // toolbar back.
            mToolBar.setVisibility(hideStatusBar ? View.GONE : View.VISIBLE);
        }
        FullScreenUtils.setFullScreen(this, hideStatusBar);
    }

    private void initPresenter() {
        presenter = new SmartDevicePresenter(this, this);
        finishing = false;
    }


    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1092 are handled, and a result that is not OK or has no
        // data is ignored.
        if (requestCode == 1092) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A request to exit takes priority over a title change, and an empty title is
                // ignored.
                if (data.getBooleanExtra("extra_result_need_exit", false)) {
                    finish();
                } else {
                    String result = data.getStringExtra("extra_result_change_title");
                    if (!TextUtils.isEmpty(result)) {
                        updateTitle(result);
                    }

                }
            }
        }

    }

    @Override
    protected boolean checkFileAccess() {

        // The page URL comes from the Uri extra; if it is missing, file access stays off.
        String url = getIntent().getStringExtra("Uri");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // For example, a file URL whose path starts with the cache root passes this test and still
        // needs the checker's approval. An http URL, or a file outside the cache root, returns
        // false.
        if ("file".equals(Uri.parse(url).getScheme())
                && Uri.parse(url).getPath().startsWith(CacheDirUtils.getCacheRoot())) {
            if (FileUrlChecker.check(url).first) {
                // File access is turned on only after both the path test and the checker test
                // pass.
                webView.getSettings().setAllowFileAccess(true);
                return true;
            }
        }
        return false;
    }

}
