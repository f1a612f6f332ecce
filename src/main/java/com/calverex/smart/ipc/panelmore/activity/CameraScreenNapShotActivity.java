/*
 * A landscape, full-screen page for capturing part of a camera snapshot. The presenter sends a
 * bitmap to showSnapshot and a crop rectangle to showCropArea. When the user finishes dragging the
 * crop box, its edges go back to the presenter through onActionUp. Two buttons either close the
 * page or ask the presenter to take the snapshot. The presenter also receives pause, resume and
 * destroy, and loading shows both the base indicator and a DialogManager dialog.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.view.ScreenNapShotView;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.IScreenNapShotView;

import unnamed.DialogManager;
import unnamed.ScreenNapShotPresenter;

public class CameraScreenNapShotActivity extends BaseCameraActivity implements IScreenNapShotView, RXClickUtils.IRxCallback, ScreenNapShotView.IScreenNapShotCallback {
    /**
     * Its width is resized from the bitmap's aspect ratio in showSnapshot.
     */
    private ImageView previewImage;
    private ScreenNapShotPresenter presenter;
    /**
     * Shows the crop rectangle and reports its final edges through onActionUp.
     */
    private ScreenNapShotView screenShotView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is requested before the layout is inflated; isDefaultScreenOrientation returns
        // false to match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.E);
        initView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ScreenNapShotPresenter(this, mDevId, this);
    }

    private void initView() {
        // Sets the status bar to a fixed opaque colour before the root view stops fitting system
        // windows.
        StatusBarCompat.setStatusBarColor(this,0xff161823);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
        // initSystemBarColor clears this same flag, so whether the window ends up full-screen
        // depends on which of the two runs last.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        previewImage = findViewById(R.id.p5);
        screenShotView = findViewById(R.id.X8);
        // Both buttons route through RXClickUtils to rxOnClick, which tells them apart by view id.
        RXClickUtils.bindClick((DrawableTextView) findViewById(R.id.n3), this);
        RXClickUtils.bindClick((DrawableTextView) findViewById(R.id.p3), this);
        screenShotView.setCallback(this);
    }

    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraScreenNapShotActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }

    @Override
    public void showSnapshot(Bitmap bitmap) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
        // The "w," prefix makes ConstraintLayout work out the width from the height, for example
        // "w,1920:1080" for a 1920x1080 bitmap.
        String ratioStr = String.format("w,%d:%d",bitmap.getWidth(),bitmap.getHeight());
        params.dimensionRatio = ratioStr;
        previewImage.setLayoutParams(params);
        previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void showCropArea(int x, int y, int width, int height) {
        // Takes origin and size, while onActionUp reports four edges, so the presenter converts
        // between the two forms.
        screenShotView.setRect(x,y,width,height);
    }

    @Override
    protected String getPageName() {
        return CameraScreenNapShotActivity.class.getSimpleName();
    }

    @Override
    public void initSystemBarColor() {
        // Replaces the parent's status bar setup instead of calling it
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shows the base indicator and a DialogManager loading dialog with an empty message;
        // hideLoading dismisses both.
        DialogManager.getInstance().showLoading(this,"",true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        DialogManager.getInstance().dismissLoading();
    }

    /**
     * view click
     * rxOnClick
     *
     * @param v
     */
    @Override
    public void rxOnClick(View v) {
        // n3 closes the page, and p3 asks the presenter to capture.
        if (R.id.n3 == v.getId()) {
            finish();
        } else if (R.id.p3 == v.getId()) {
            presenter.takeSnapshot();
        }
    }

    /**
     * 截屏框截屏范围发生变化
     *
     * @param left   left
     * @param top    top
     * @param right  right
     * @param bottom bottom
     */
    @Override
    public void onActionUp(int left, int top, int right, int bottom) {
        // Runs when a drag on the crop box ends; intermediate moves are not forwarded.
        presenter.onRectChanged(left, top, right, bottom);
    }

    @Override
    protected void onDestroy() {
        // Unlike pause and resume, this call has no null check.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (null!=presenter){
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(null!=presenter){
            presenter.onResume();
        }
        super.onResume();
    }
}
