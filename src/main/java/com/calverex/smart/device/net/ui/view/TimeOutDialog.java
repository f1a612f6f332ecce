/*
 * A timeout dialog with close and retry buttons. Each button dismisses the dialog and then calls
 * the matching TimeOutDialogListener method, if a listener is set. Touches outside the dialog
 * don't cancel it. The error icon is a light or dark drawable chosen from the theme.
 */
package com.calverex.smart.device.net.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.theme.ThingTheme;

import unnamed.BaseContentDialog;

/**
 * 超时的对话框
 */
public class TimeOutDialog extends BaseContentDialog {

    private TimeOutDialogListener listener;

    private ImageView errorIcon;

    public TimeOutDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.g);
        findViewById(R.id.d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the listener show this dialog or another one
                // again.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        findViewById(R.id.x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试
                dismiss();
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        errorIcon = findViewById(R.id.i);
        // The light drawable is used when ThingTheme.INSTANCE.isLightColor reports getB4() as
        // light.
        if (ThingTheme.INSTANCE.isLightColor(ThingTheme.INSTANCE.getB4())) {
            errorIcon.setImageResource(R.drawable.net_pool_wifi_error_light);
        } else {
            errorIcon.setImageResource(R.drawable.net_pool_wifi_error_dark);
        }
    }

    /**
     * May be set after construction; both buttons read it at click time.
     */
    public void setListener(TimeOutDialogListener listener) {
        this.listener = listener;
    }

    public interface TimeOutDialogListener {

        /**
         * 重试回调
         */
        void onRetry();

        /**
         * 关闭弹窗的回调
         */
        void onClose();
    }
}
