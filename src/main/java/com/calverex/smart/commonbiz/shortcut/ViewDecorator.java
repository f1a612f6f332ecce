/*
 * Wraps a context as the shortcut Contract.View, showing the pin confirm dialog and toasts. It
 * forwards pin results to the context when that context implements Contract.View itself. For an
 * AppCompatActivity context the decorator observes its lifecycle and tears itself down on destroy;
 * otherwise lifecycle stays null and the result callbacks return without acting. Show requests
 * made off the main thread are posted to a main-looper Handler created on first need, and requests
 * on the main thread run inline. The dialog task reaches back through a weak reference to store
 * the dialog and, on confirm, to call the presenter given to setPresenter.
 */
package com.calverex.smart.commonbiz.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;

import unnamed.ServiceLocator;
import unnamed.MainThreadRunner;
import unnamed.ToastUtils2;

/**
 * 统一处理弹框和toast的装饰类，通过设置 {@link Contract.View} 接口，进行回调驳回结果
 * <p>
 * 在生命周期的 ON_DESTROY 时，移除所有handler中的延时任务
 */
public class ViewDecorator implements Contract.View, LifecycleObserver {

    private static final String TAG = "ShortcutViewDecorator";

    /**
     * Cleared in destroy, after which result callbacks show no toast.
     */
    private Context context;
    /**
     * Set only when the wrapped context implements Contract.View; it receives onPinSuccess and
     * onPinFailure after the toast is shown.
     */
    private Contract.View view;
    private Contract.Presenter presenter;
    /**
     * The confirm dialog currently owned by this decorator; each new dialog task replaces it, and
     * destroy dismisses it.
     */
    private Dialog dialog;
    /**
     * Non-null only for an AppCompatActivity context until destroy; the result callbacks treat
     * null here as a sign that the view is gone.
     */
    private Lifecycle lifecycle;
    /**
     * Kept so destroy can remove the task from the handler if it is still queued.
     */
    private ShowDialogTask dialogTask;
    private ShowToastTask toastTask;
    /**
     * Main-looper handler, created only when a show call arrives off the main thread.
     */
    private Handler handler;

    public ViewDecorator(@NonNull Context context) {
        this.context = context;
        // Registering here makes destroy run on ON_DESTROY; with a plain Context lifecycle stays
        // null, so onPinSuccess and onPinFailure return early for it.
        if (context instanceof AppCompatActivity) {
            lifecycle = ((AppCompatActivity) context).getLifecycle();
            lifecycle.addObserver(this);
        }

        if (context instanceof Contract.View) {
            view = (Contract.View) context;
        }
    }

    /**
     * 提供固定到桌面操作的弹框
     *
     * @param params
     */
    @Override
    public void showPinDialog(IShortcutPlugin.Params params) {
        // Each call replaces the stored task, so destroy can remove only the latest one from the
        // handler.
        dialogTask = new ShowDialogTask(this, params);
        // Off the main thread the task is posted rather than run, since inflating views and
        // showing a dialog must happen on the main thread.
        if (!MainThreadRunner.isMainThread()) {
            L.w(TAG, "Thread is not UI Thread!!!");
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(dialogTask);
        } else {
            dialogTask.run();
        }
    }

    /**
     * 提供装饰类与Presenter的关联，在 {@link #destroy} 中释放该引用
     *
     * @param presenter
     */
    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (context instanceof AppCompatActivity) {
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        // With lifecycle null, any later onPinSuccess or onPinFailure returns at its first check.
        context = null;
        lifecycle = null;
        view = null;

        if (handler != null) {
            try {
                // removeCallbacks matches the exact Runnable instance that was posted, so this
                // runs before dialogTask is set to null below.
                handler.removeCallbacks(dialogTask);
                handler.removeCallbacks(toastTask);
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
        }

        // Dismissed here so the dialog does not outlive the activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialogTask = null;
        presenter = null;
    }

    @MainThread
    @Override
    public void onPinSuccess() {
        // isAtLeast(CREATED) also holds for a stopped but not destroyed activity, so a result
        // arriving in the background still shows the toast.
        if (lifecycle == null || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            L.w(TAG, "view is destroyed");
            return;
        }

        if (context != null) {
            ToastUtils2.showShort(context, R.string.successText);
        }
        if (view != null) {
            // Exceptions from the wrapped view are logged and swallowed, so the toast already
            // shown stands and the caller is not interrupted.
            try {
                view.onPinSuccess();
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

    @MainThread
    @Override
    public void onPinFailure() {
        if (lifecycle == null || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            L.w(TAG, "view is destroyed");
            return;
        }

        if (context != null) {
            ToastUtils2.showShort(context, R.string.failureText);
        }

        if (view != null) {
            try {
                view.onPinFailure();
            } catch (Exception e) {
                L.e(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void showPinToast(IShortcutPlugin.Params params) {
        // Uses the same thread handling as showPinDialog.
        toastTask = new ShowToastTask(params);
        if (!MainThreadRunner.isMainThread()) {
            L.w(TAG, "Thread is not UI Thread!!!");
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(toastTask);
        } else {
            toastTask.run();
        }
    }

    @MainThread
    private static class ShowDialogTask implements Runnable {

        private WeakReference<ViewDecorator> decoratorRef;
        private IShortcutPlugin.Params params;

        ShowDialogTask(ViewDecorator decorator, @NonNull IShortcutPlugin.Params params) {
            decoratorRef = new WeakReference<>(decorator);
            this.params = params;
        }

        @MainThread
        @Override
        public void run() {
            // params is marked non-null, but a null still ends the task before any view work.
            if (params == null) {
                return;
            }

            // Inflates against the params' owner context rather than the decorator's, so the
            // dialog is tied to whichever screen created the params.
            Context activity = params.getOwnerContext();
            LayoutInflater inflater = LayoutInflater.from(activity);
            View contentView = inflater.inflate(R.layout.dialogLayout, null, false);
            TextView labelView = contentView.findViewById(R.id.labelView);
            labelView.setText(params.getLabel());

            SimpleDraweeView iconView = contentView.findViewById(R.id.iconView);
            GenericDraweeHierarchy hierarchy =
                    GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                            .setRoundingParams(RoundingParams.fromCornersRadius(4.0f))
                            .build();
            iconView.setHierarchy(hierarchy);
            iconView.setImageBitmap(params.icon());

            String title = activity.getString(R.string.titleText);
            // The message embeds the current family name from the family service.
            String content = activity.getString(R.string.messageFormat,
                    ServiceLocator.getFamilyService().getCurrentFamilyName());
            String negativeLabel = activity.getString(R.string.cancelText);
            String positiveLabel = activity.getString(R.string.confirmText);

            int positiveLabelColor = ContextCompat.getColor(activity, com.calverex.smart.theme.R.color.positiveButtonColor);
            int negativeLabelColor = ContextCompat.getColor(activity, com.calverex.smart.theme.R.color.negativeButtonColor);

            // If the decorator has already been collected, the views are built but no dialog is
            // shown.
            if (decoratorRef != null) {
                ViewDecorator decorator = decoratorRef.get();
                if (decorator != null) {
                    // Dismissing a dialog still on screen keeps at most one confirm dialog per
                    // decorator.
                    if (decorator.dialog != null && decorator.dialog.isShowing()) {
                        decorator.dialog.dismiss();
                    }

                    decorator.dialog = FamilyDialogUtils
                            .showCustomConfirmDialog(activity,
                                    title,
                                    content,
                                    false,
                                    negativeLabel,
                                    positiveLabel,
                                    negativeLabelColor,
                                    positiveLabelColor,
                                    true,
                                    false,
                                    false,
                                    true,
                                    contentView, new BooleanConfirmAndCancelListener() {
                                        // Cancel makes no further call; it only returns true.
                                        @Override
                                        public boolean onCancel(Object o) {
                                            return true;
                                        }

                                        @Override
                                        public boolean onConfirm(Object o) {
                                            // The decorator is read again at click time because it
                                            // may have been destroyed while the dialog was open;
                                            // destroy nulls presenter, which leads to the warning
                                            // branch.
                                            if (decoratorRef != null) {
                                                ViewDecorator decorator = decoratorRef.get();
                                                if (decorator != null) {
                                                    if (decorator.presenter != null) {
                                                        decorator.presenter.requestPinShortcut(params);
                                                    } else {
                                                        L.w(TAG, "unbelievable, mPresenter is null, pls check it construct or activity is destroyed!!!");
                                                    }
                                                }
                                            }
                                            return true;
                                        }
                                    });
                }
            }
        }
    }

    @MainThread
    private static class ShowToastTask implements Runnable {

        private IShortcutPlugin.Params params;

        ShowToastTask(@NonNull IShortcutPlugin.Params params) {
            this.params = params;
        }

        @MainThread
        @Override
        public void run() {
            if (params == null) {
                return;
            }

            Context activity = params.getOwnerContext();
            // Shows the same success text resource that onPinSuccess uses.
            ToastUtils2.showShort(activity, activity.getString(R.string.successText));
        }
    }
}
