package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;

/**
 * A camera panel page on its presenter: the camera's id (extra "extra_camera_uuid", or "devId"), the
 * page's theme and layout, its presenter made by initPresenter and given the page, then initView and
 * initData; the page's resume, pause and end are passed to the presenter. showLoading/hideLoading
 * show the page's progress.
 */
public abstract class BasePanelActivity<P extends IBasePresenter> extends BaseCameraActivity {
    protected String devId;
    protected P mPresenter;
    protected Context mContext;
    private android.app.Dialog loading;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        devId = getIntent().getStringExtra("extra_camera_uuid");
        if (devId == null) devId = getIntent().getStringExtra("devId");
        checkDevId();
        if (getThemeResId() != 0) setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setContentViewBefore(savedInstanceState);
        setContentView(getLayoutId());
        mPresenter = (P) initPresenter();
        mPresenter.attachView(this);
        initView(savedInstanceState);
        initData();
    }

    /** Window set-up a page needs before its layout is set. */
    protected void setContentViewBefore(Bundle savedInstanceState) {
    }

    /** The panel's mode (0 the camera's live panel; a call screen gives its own). */
    public int getPanelMode() {
        return 0;
    }

    public int getThemeResId() {
        return 0;
    }

    public abstract int getLayoutId();

    @NonNull
    public abstract IBasePresenter initPresenter();

    /** The page's views; a page that adds to its base's calls super first. */
    protected void initView(Bundle savedInstanceState) {
    }

    /** A page's check of its camera's id before its views (none here; the video editor, on no camera, overrides it empty). */
    protected void checkDevId() {
    }

    protected abstract void initData();

    public void showLoading() {
        if (loading == null) {
            loading = new android.app.ProgressDialog(this);
            loading.setCancelable(false);
        }
        if (!isFinishing()) loading.show();
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();
    }
}
