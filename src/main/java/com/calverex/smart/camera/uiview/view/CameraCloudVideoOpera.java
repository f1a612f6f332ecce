/*
 * Cloud video action panel whose four option rows are looked up once in init; showDeleteView and
 * showDownloadView each leave exactly one of the four rows visible and hide the other three. No
 * shown method makes the delete-today or delete-select rows visible again, so their initial state
 * comes from the layout.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.ipc.camera.ui.R;

public class CameraCloudVideoOpera extends FrameLayout {

    private View mCloudOperaLayout;

    private LinearLayout cloudDeleteToday;
    private LinearLayout cloudDownload;
    private LinearLayout cloudDeleteSelect;
    private LinearLayout cloudDelete;

    public CameraCloudVideoOpera(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CameraCloudVideoOpera(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraCloudVideoOpera(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
        // Inflating with a null root returns the layout's own root unattached and drops its XML
        // layout params; addView below then adds it with this FrameLayout's default params.
        mCloudOperaLayout = layoutInflater.inflate(R.layout.l2,null);
        cloudDeleteToday = mCloudOperaLayout.findViewById(R.id.W5);
        cloudDownload = mCloudOperaLayout.findViewById(R.id.Y5);
        cloudDeleteSelect = mCloudOperaLayout.findViewById(R.id.V5);
        cloudDelete = mCloudOperaLayout.findViewById(R.id.U5);
        addView(mCloudOperaLayout);
    }

    /**
     * Lookups are scoped to the inflated panel; an id not in it returns null.
     */
    public View getChildView(int id) {
        return mCloudOperaLayout.findViewById(id);
    }

    public void showDeleteView() {
        cloudDelete.setVisibility(VISIBLE);
        cloudDeleteToday.setVisibility(GONE);
        cloudDownload.setVisibility(GONE);
        cloudDeleteSelect.setVisibility(GONE);
    }

    public void showDownloadView() {
        cloudDeleteToday.setVisibility(GONE);
        cloudDownload.setVisibility(VISIBLE);
        cloudDeleteSelect.setVisibility(GONE);
        cloudDelete.setVisibility(GONE);
    }

}
