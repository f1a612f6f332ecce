/*
 * A dialog that hosts one WidgetCard in a rounded container; the corners, background, window
 * gravity and animation follow a gravity chosen on the builder. Building stores the dialog's hash
 * code in the widget extras. A close interceptor registered with MiniAppManager compares against
 * that code, so only this dialog is dismissed. The same hash code is sent on the dismiss channel
 * by the wrapped dismiss listener, which lets the hosting activity recognise its own dialog. The
 * interceptor is added at construction and in onStart and removed in onStop.
 */
package com.zenlanex.smart.gzlminiapp.widget.pop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.GravityInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.zenlanex.smart.gzlminiapp.R;
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager;
import com.zenlanex.smart.gzlminiapp.widget.event.EventDefineOfGZLInnerWidgetEvent;
import com.zenlanex.smart.gzlminiapp.widget.radiuslayout.RadiusLinearLayout;
import com.calverex.android.eventbus.ThingLiveBus;

import java.util.function.Predicate;

import unnamed.HdDeviceChecker;
import unnamed.PluginClient;
import unnamed.PositionParser;
import unnamed.StatusBarUtils;
import unnamed.WidgetCard;
import unnamed.WidgetContent;

public class WidgetDialog extends Dialog {
    private WidgetCard widget;
    /**
     * One stored instance, so the same object is passed to both the add and the remove calls on
     * MiniAppManager.
     */
    private final Predicate<PluginClient> closeInterceptor = this::onWidgetClosed;

    public static class WidgetDialogBuilder {
        private boolean cancelable = true;

        /**
         * Bottom is the default when no position is set.
         */
        @GravityInt private int gravity = Gravity.BOTTOM;

        @Px private int contentWidth = 0;

        private WidgetDialogBuilder() {}

        public static WidgetDialogBuilder create() {
            return new WidgetDialogBuilder();
        }

        /**
         * 可以让用户自己从 url 里面读取传入的属性
         */
        public static WidgetDialogBuilder fromUrl(String miniPageAllUrl) {
            if (TextUtils.isEmpty(miniPageAllUrl)) {
                return new WidgetDialogBuilder();
            }
            Uri uri = Uri.parse(miniPageAllUrl);
            return new WidgetDialogBuilder()
                    .setPosition(uri.getQueryParameter("miniPosition"))
                    .setCancelable(uri.getBooleanQueryParameter("miniAutoDismiss", true));
        }

        @Nullable
        public WidgetDialog build(
                Context context,
                @Nullable WidgetContent widgetContent) {
            // Returns null instead of throwing, which GZLWidgetDialogActivity logs as a failed
            // show before finishing.
            if (context == null || widgetContent == null) {
                return null;
            }

            WidgetDialog result = new WidgetDialog(context, this, widgetContent);
            result.setCancelable(cancelable);
            return result;
        }

        public int getGravity() {
            return gravity;
        }

        public WidgetDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public WidgetDialogBuilder setPosition(String position) {
            this.gravity = PositionParser.toGravity(position);
            return this;
        }
    }

    WidgetDialog(
            @NonNull Context context,
            @NonNull WidgetDialog.WidgetDialogBuilder builder,
            @NonNull WidgetContent widgetContent) {
        super(context, R.style.WidgetDialogTheme);
        setupLayout(widgetContent, builder.getGravity());
    }

    private void setupLayout(
            WidgetContent widgetContent, @GravityInt int gravity) {
        // Stored before the card is built, so the content handed to the card already carries this
        // dialog's id for onWidgetClosed to compare.
        widgetContent.getExtras().putInt("miniWidgetDialogId", hashCode());
        widget =
                new WidgetCard.Builder(getContext())
                        .setWidgetContent(widgetContent)
                        .setDisplayMode(widgetContent.getDisplayMode())
                        .build();
        RadiusLinearLayout radiusLinearLayout = new RadiusLinearLayout(getContext());
        // 现在不指定他的大小
        RadiusLinearLayout.LayoutParams layoutParams =
                new RadiusLinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        int radius =
                getContext().getResources().getDimensionPixelSize(
                        com.zenlanex.smart.gzlminiapp.smart_api.R.dimen.widget_dialog_corner_radius);
        View view = widget.getView();
        // TOP zeroes the first four radii values and rounds the last four. CENTER rounds all eight
        // and sets no background. Any other gravity, BOTTOM included, rounds the first four and
        // zeroes the rest.
        switch (gravity) {
            case Gravity.TOP:
                layoutParams.setRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                radiusLinearLayout.setBackgroundResource(R.drawable.miniapp_widget_pop_top_bg);
                break;

            case Gravity.CENTER:
                layoutParams.setRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                break;

            default:
                layoutParams.setRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                radiusLinearLayout.setBackgroundResource(R.drawable.miniapp_dialog_background);
        }
        radiusLinearLayout.addView(view, layoutParams);

        // The window is set up before the content view is attached.
        configureWindow(gravity);
        setContentView(radiusLinearLayout);
        // The interceptor returns true only for a client sharing this dialog's context and
        // carrying its id, and in that case dismisses the dialog. It is dropped while the dialog
        // is dismissed and asked again when it shows.
        MiniAppManager.getInstance()
                .addCloseInterceptor(closeInterceptor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MiniAppManager.getInstance().addCloseInterceptor(closeInterceptor);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MiniAppManager.getInstance().removeCloseInterceptor(closeInterceptor);
    }

    /**
     * Dismisses only when the client shares this dialog's context and its stored id equals this
     * dialog's hash code; for example, a stored 12345 matches only the dialog whose hashCode() is
     * 12345. Any other client returns false.
     */
    private Boolean onWidgetClosed(PluginClient p) {

        if (p == null) {
            return false;
        }
        if (p.getContext() == getContext()) {
            int id = p.getExtras().getInt("miniWidgetDialogId");
            if (id != hashCode()) {
                return false;
            }
            this.dismiss();
            return true;
        }
        return false;
    }

    /**
     * On HD devices, the width is the window width, or MATCH_PARENT if no size is returned, and
     * the window is shifted down by the status bar height with its height left unchanged. Other
     * devices get full width and wrapped height. Any gravity containing the TOP bits gets the top
     * animation and is kept; for example, TOP|CENTER_HORIZONTAL stays as it is. Exactly CENTER
     * keeps its gravity with no animation set. Anything else, such as LEFT, gets the bottom
     * animation and is forced to BOTTOM.
     */
    private void configureWindow(@GravityInt int gravity) {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        if (params == null) {
            params = new WindowManager.LayoutParams();
        }
        if (HdDeviceChecker.isHdDevice()) {
            int[] screens = HdDeviceChecker.getWindowSize(getContext());
            params.width = screens != null ? screens[0] : LinearLayout.LayoutParams.MATCH_PARENT;
            params.y = StatusBarUtils.getStatusBarHeight(getContext());
        } else {
            // 宽高设置
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            params.windowAnimations = R.style.WidgetDialogTopAnimation;
        } else {
            //  当居中的时候不对动画进行设置
            if (Gravity.CENTER != gravity) {
                params.windowAnimations = R.style.WidgetDialogBottomAnimation;
                gravity = Gravity.BOTTOM;
            }
        }
        dialogWindow.setGravity(gravity);
        dialogWindow.setAttributes(params);
        // Hardware acceleration is turned on for this dialog's window.
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public WidgetCard getWidgetCard() {
        return widget;
    }

    /**
     * Every listener, even null, is wrapped, so the dismiss event is sent whenever a listener has
     * been set.
     */
    @Override
    public void setOnDismissListener(
            @Nullable OnDismissListener listener) {
        super.setOnDismissListener(new DismissListenerWrapper(listener));
    }

    private static class DismissListenerWrapper implements OnDismissListener {

        OnDismissListener listener;

        public DismissListenerWrapper(OnDismissListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Sends the dialog's hash code, the same value stored as miniWidgetDialogId, before
            // calling the wrapped listener; GZLWidgetDialogActivity matches it against its own
            // dialog.
            ThingLiveBus.of(EventDefineOfGZLInnerWidgetEvent.class)
                    .onDialogDismiss()
                    .send(dialog.hashCode());
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }
}
