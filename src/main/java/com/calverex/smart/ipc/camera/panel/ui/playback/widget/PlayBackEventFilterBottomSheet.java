/*
 * Bottom sheet that lists playback event types in a RecyclerView with confirm and cancel buttons.
 * setEvents must be called before the sheet's view is built, because setupList hands the events to
 * the adapter only once, from convertView. Confirm reports the adapter's selected events with a
 * true flag, while cancel reports false and null, both through FilterSheetListener. The sheet's
 * height is half the screen height given to the constructor.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.base.bottomsheet.BaseBottomDialogFragment;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.List;

import unnamed.PlaybackEventAdapter;

public class PlayBackEventFilterBottomSheet extends BaseBottomDialogFragment implements RXClickUtils.IRxCallback {
    private int width;
    private int screenHeight;
    private Context context;
    private TextView confirmButton;
    private TextView cancelButton;
    private RecyclerView recyclerView;
    private PlaybackEventAdapter adapter;
    private List<PlayBackSupportEventBean> supportEvents;

    private FilterSheetListener filterListener;

    public PlayBackEventFilterBottomSheet(@NonNull Context context, int width, int screenHeight) {
        this.context = context;
        this.width = width;
        this.screenHeight = screenHeight;
    }

    @Override
    public void convertView(View view, BaseBottomDialogFragment dialog) {
        // Both buttons share this object's rxOnClick, which tells them apart by view id.
        recyclerView = view.findViewById(R.id.H1);
        confirmButton = view.findViewById(R.id.i);
        cancelButton = view.findViewById(R.id.h);
        RXClickUtils.bindClick(cancelButton, this);
        RXClickUtils.bindClick(confirmButton, this);
        setupList();
    }


    private void setupList() {
        // A new adapter is made on each view build, so selections do not carry over from a
        // previous showing of the sheet.
        adapter = new PlaybackEventAdapter(this.context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); // 设置RecyclerView的布局管理器
        recyclerView.setAdapter(adapter); // 设置RecyclerView的适配器
        // supportEvents is read only here; a later setEvents call does not update a sheet whose
        // list is already built.
        adapter.update(supportEvents);
    }

    public void setEvents(List<PlayBackSupportEventBean> supportEvents){
        this.supportEvents = supportEvents;
    }

    public void setFilterListener(FilterSheetListener listener){
           filterListener = listener;
    }


    @Override
    public String getFragmentTag() {
        return "eventFilter";
    }

    @Override
    public int getHeight() {
        // Half of the height passed in; for example 1920 gives 960.
        return screenHeight / 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.F;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isOutCancel() {
        return false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void rxOnClick(View view) {
        // On confirm the listener is called before dismissing; if the adapter has not been
        // created, nothing is reported but the sheet still closes.
        if (view.getId()==R.id.i){
            if (adapter != null) {
                List<PlayBackSupportEventBean> appy = adapter.getSelectedEvents();
                if (filterListener != null){
                    filterListener.onFilterResult(true,appy);
                }
            }
            dismiss();
        }else if (view.getId()==R.id.h){
            dismiss();
            if (filterListener != null){
                filterListener.onFilterResult(false,null);
            }
        }

    }

    public interface FilterSheetListener {
        void onFilterResult(boolean isSubmit, List<PlayBackSupportEventBean> applyData);
    }
}
