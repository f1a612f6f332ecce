package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * The cloud page's event tag sheet: its content (a list of tags, R.id.Y1, a configuration entry, R.id.V, confirm U and cancel W0) with
 * confirm and cancel, which are told to the listener.
 */
public class AITagManager {
    public interface OnAiEventOperateListener {
        void onConfirm();

        void cancel();
    }

    private View contentView;
    private OnAiEventOperateListener listener;

    public AITagManager(Activity activity, int pageType) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.v, null);
        contentView.findViewById(R.id.U).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        contentView.findViewById(R.id.W0).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setOnAiEventOperateListener(OnAiEventOperateListener listener) {
        this.listener = listener;
    }

    public View getContentView() {
        return contentView;
    }

    public void destroy() {
        listener = null;
    }
}
