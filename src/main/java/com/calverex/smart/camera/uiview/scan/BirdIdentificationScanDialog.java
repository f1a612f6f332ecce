/*
 * Full-screen, bottom-anchored dialog that displays a chosen image under a scanning overlay. The
 * caller builds it, may set a cancel listener and a frame colour, then calls startScan. startScan
 * decodes the file, sizes the image container to the image's aspect ratio across the screen width,
 * restarts the overlay and shows the dialog. Tapping the cancel text first notifies the listener,
 * then dismisses the dialog.
 */
package com.calverex.smart.camera.uiview.scan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.calverex.smart.ipc.camera.ui.R;

import unnamed.Logger;

public class BirdIdentificationScanDialog extends Dialog {
    private RelativeLayout scanRl;
    private ImageView scanImage;
    private TextView idScanTitle;
    private IdentificationScanView identificationScanView;

    private OnDialogClickListener onDialogClickListener = null;

    private TextView cancelTxt;

    public interface OnDialogClickListener {
        void cancel();
    }

    public BirdIdentificationScanDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // This must run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bird_identification_scan);

        idScanTitle = findViewById(R.id.tv_scan_title);

        scanRl = findViewById(R.id.rl_scan);
        scanImage = findViewById(R.id.iv_scan);
        identificationScanView = findViewById(R.id.scan_view);
        cancelTxt = findViewById(R.id.tv_cancel);

        // The listener is optional; the dialog dismisses itself whether or not one is set.
        cancelTxt.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.cancel();
            }
            dismiss();
        });

        // Only outside touches are ignored; cancelling by other means does not reach
        // OnDialogClickListener, since only the cancel text calls it.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp == null) {
                lp = new WindowManager.LayoutParams();
            }
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.DialogBottomAnimation);
            // The screen behind the dialog is not darkened.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        onDialogClickListener = listener;
    }

    /**
     * The corners and the laser share one colour.
     */
    public void setScanFrameColor(@ColorInt int color) {
        identificationScanView.setFrameCornerColor(color);
        identificationScanView.setLaserColor(color);
    }


    /**
     * Adapts the height of the scan frame to the image and starts scanning.
     *
     * @param path image file path
     */
    public void startScan(String path) {
        // A null or empty path returns without showing the dialog.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        // Returning here, before the division below, keeps a zero width out of the denominator;
        // the dialog stays hidden.
        if (bitmapWidth == 0) {
            Logger.error("BirdIdentificationScanDialog", "image width 0");
            return;
        }
        //Adaptive ratio
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) scanRl.getLayoutParams();
        // Example: on a 1080px screen with 30px margins on each side, width = 1020. For a
        // 4000x3000 image the height is 1020 * 3000 / 4000 = 765. Integer division drops any
        // remainder.
        int width = getScreenWidth() - linearLayoutParams.leftMargin - linearLayoutParams.rightMargin;
        linearLayoutParams.height = width * bitmapHeight / bitmapWidth;
        Logger.info("BirdIdentificationScanDialog", "width :" + width + "height : " + linearLayoutParams.height);
        scanImage.setImageBitmap(bitmap);

        // The overlay is restarted before show so each call begins a new scan.
        identificationScanView.resetScannerStart();
        show();
    }
}
