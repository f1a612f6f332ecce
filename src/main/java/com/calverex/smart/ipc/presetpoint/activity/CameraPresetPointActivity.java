/*
 * Lists a camera's preset point names and opens a preview screen for the tapped one. onCreate sets
 * theme 1, inflates the layout, then sets up the toolbar, the views and finally the presenter. The
 * presenter gets this activity and the device id and hands point names to updatePresetPoints,
 * which fills the adapter. A tap opens the pad or phone preview, passing the device id as
 * "extra_camera_uuid" and the name as "point". The presenter is released in onDestroy.
 */
package com.calverex.smart.ipc.presetpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.ipc.presetpoint.adapter.CameraPresetPointAdapter;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointContract;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import java.util.List;

import unnamed.DialogUtils2;
import unnamed.CameraPresetPointPresenter;

/**
 * <p>Activity listing the camera's preset points; selecting one opens its preview.</p>
 */
@ThingPageRoute
public class CameraPresetPointActivity extends BaseCameraActivity implements CameraPresetPointContract.ICameraPresetPointView {
    private CameraPresetPointPresenter presenter;
    private CameraPresetPointAdapter pointAdapter;
    private RecyclerView pointRecycler;
    private ImageView previewImage;

    private void initPresenter() {
        // Runs after initView, so pointAdapter exists before any updatePresetPoints call the
        // presenter makes.
        presenter = new CameraPresetPointPresenter(this, this, mDevId);
        presenter.init();
    }

    private void initView() {
        previewImage = findViewById(com.calverex.smart.ipc.camera.ui.R.id.y5);
        pointRecycler = findViewById(com.calverex.smart.ipc.camera.ui.R.id.z8);
        pointAdapter = new CameraPresetPointAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        pointRecycler.setLayoutManager(layoutManager);
        pointRecycler.setAdapter(pointAdapter);
        pointAdapter.setOnItemClickListener(new CameraPresetPointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name, int position) {

                // Screens treated as a pad open the HD preview activity instead; both previews
                // receive the same two extras.
                if (LargeScreenUtil.showAsPad(null)) {
                    startActivity(new Intent(CameraPresetPointActivity.this, CameraPresetPointPreviewActivityHD.class).putExtra("extra_camera_uuid", mDevId).putExtra("point", name));
                    return;
                }

                startActivity(new Intent(CameraPresetPointActivity.this, CameraPresetPointPreviewActivity.class).putExtra("extra_camera_uuid", mDevId).putExtra("point", name));
            }
        });
        adjustPreviewSize();
    }

    private void adjustPreviewSize() {
        int width = DialogUtils2.getScreenWidth(this);
        // Phones get a 16:9 preview and pads half that height, with integer division truncating: a
        // width of 1080 gives 9720 / 16 = 607 on a phone and 9720 / 32 = 303 on a pad.
        int height = LargeScreenUtil.showAsPad(null) ? width * 9 / 32 : width * 9 / 16;
        // The cast requires the image's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) previewImage.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = 0;
        previewImage.setLayoutParams(params);
        previewImage.requestLayout();
    }

    @Override
    protected String getPageName() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.h8);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.K).resourceId, null);
        setTitle(getPageName());
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.L).data);
    }

    @Override
    public void updatePresetPoints(List<String> points) {
        pointAdapter.updateData(points);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CameraUIThemeUtils.setCurrentThemeId(1);
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.smart.ipc.camera.ui.R.layout.D1);
        initToolbar();
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initPresenter ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
