/*
 * Pins a device shortcut and reports the outcome through the use case callback. executeUseCase
 * builds an action string from the shortcut id and registers a receiver for it. It then passes an
 * Intent carrying that action to the pin requester. If the request is refused, an error is
 * reported at once; if a broadcast with the action arrives, the receiver reports success with a
 * true result. When the owner context is an AppCompatActivity, the use case observes its lifecycle
 * through a wrapper that moves observer changes onto the main thread, and on ON_STOP it stops
 * observing and unregisters the receiver. The receiver and lifecycle fields are shared by
 * executeUseCase, onStop and the failure path.
 */
package com.calverex.smart.commonbiz.shortcut.device.domain.usecase;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.arch.clean.UseCase;
import com.calverex.smart.asynclib.schedulers.Scheduler;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;
import com.calverex.smart.commonbiz.shortcut.device.domain.exception.PinDeviceShortcutFailedException;

import unnamed.ArgumentChecks;
import unnamed.ShortcutBase;
import unnamed.DeviceShortcutIntentFactory;
import unnamed.ThreadPools;

/**
 * Pin a device shortcut with {@link PinDeviceShortcut}
 *
 */

public class PinDeviceShortcut extends UseCase<PinDeviceShortcut.PinShortcutRequest, PinDeviceShortcut.PinShortcutResult> implements LifecycleObserver {

    /**
     * Its boolean result decides whether executeUseCase reports an error immediately or waits for
     * the broadcast.
     */
    private DeviceShortcutIntentFactory pinRequester = new DeviceShortcutIntentFactory();

    /**
     * Set only when the owner context is an AppCompatActivity, and cleared in onStop.
     */
    private Lifecycle lifecycleRegister;

    /**
     * Registered in executeUseCase and unregistered in onStop. If the pin request fails, it is
     * unregistered right away.
     */
    private ShortcutCreateReceiver shortcutReceiver;


    @Override
    protected void executeUseCase(PinShortcutRequest requestValues) {
        ShortcutBase param = requestValues.model;
        Context context = param.getOwnerContext();

        // A null context fails this instanceof test, so a null context never registers an observer
        // before the early return below.
        if (context instanceof AppCompatActivity) {
            lifecycleRegister = new ThreadSafeLifecycleRegister(((AppCompatActivity) context).getLifecycle());
            lifecycleRegister.addObserver(this);
        }

        // Without a context no receiver can be registered, so the use case returns without calling
        // either callback.
        if (context == null) {
            return;
        }

        // For shortcut id "lamp1" the action is
        // "com.calverex.smart.commonbiz.shortcut.device.lamp1", so each shortcut gets its own
        // action and its receiver only hears broadcasts for that shortcut.
        final String action = "com.calverex.smart.commonbiz.shortcut.device.".concat(param.shortcutId());
        String log = String.format("ShortcutCreateReceiver action: %s", action);
        // A receiver left from an earlier execution is unregistered first, so a repeated call
        // keeps only one receiver registered.
        if (shortcutReceiver != null) {
            shortcutReceiver.unregister();
        }
        // The receiver is registered before the request is made, so a broadcast sent in answer to
        // the request has a listener waiting.
        shortcutReceiver = new ShortcutCreateReceiver(this);
        shortcutReceiver.register(context, action);


        // The action on this intent matches the receiver's filter.
        Intent intent = new Intent(action);

        boolean requested = pinRequester.createPinnedShortcut(param, intent);

        new StringBuilder().append("createPinnedShortcuts -> ").append(requested);
        // On failure the receiver is removed and the field nulled before the error is reported, so
        // onStop has nothing left to unregister.
        if (!requested) {
            //request failed!!
            shortcutReceiver.unregister();
            shortcutReceiver = null;
            getUseCaseCallback().onError(new PinDeviceShortcutFailedException());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // The model of the stored request supplies the context; a null model ends the cleanup
        // early.
        IShortcutPlugin.Params param = getRequestValues().model;
        if (param == null) return;
        Context context = param.getOwnerContext();
        if (context instanceof AppCompatActivity) {
            if (lifecycleRegister != null) {
                lifecycleRegister.removeObserver(this);
            }
        }
        // Cleared whether or not an observer was registered.
        lifecycleRegister = null;

        //unregister receiver
        if (context != null) {
            if (shortcutReceiver != null) {
                try {
                    // Exceptions from unregisterReceiver are logged rather than propagated, and
                    // the field is cleared only when the call succeeds.
                    context.unregisterReceiver(shortcutReceiver);
                    shortcutReceiver = null;
                } catch (Exception e) {
                    L.e("PinDeviceShortcut", e.getMessage(), e);
                }
            }
        }
    }

    public static final class PinShortcutRequest implements RequestValues {
        private final ShortcutBase model;

        @SuppressLint("RestrictedApi")
        public PinShortcutRequest(@NonNull ShortcutBase model) {
            this.model = ArgumentChecks.checkNotNull(model, "model cannot be null!");
        }
    }

    /**
     * The receiver only builds this with true; a failed request goes through onError instead.
     */
    public static final class PinShortcutResult implements ResponseValue {
        private final boolean pinned;

        public PinShortcutResult(boolean pinned) {
            this.pinned = pinned;
        }
    }

    /**
     * Forwards observer changes to the wrapped lifecycle, posting them through a scheduler
     * when called off the main thread.
     */
    private static class ThreadSafeLifecycleRegister extends Lifecycle {
        @NonNull
        private Lifecycle delegate;

        /**
         * Used only when an observer change is requested off the main thread.
         */
        private Scheduler executor = ThreadPools.mainScheduler();

        public ThreadSafeLifecycleRegister(@NonNull Lifecycle delegate) {
            if (delegate == null) {
                throw new IllegalArgumentException("LifecycleRegister not allow null value.");
            }
            this.delegate = delegate;
        }


        private boolean isMainThread() {
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }

        @Override
        public void addObserver(@NonNull final LifecycleObserver n) {
            // On the main thread the change applies synchronously; otherwise it is posted and
            // happens later, so the observer may not yet be added when this returns.
            if (isMainThread()) {
                this.delegate.addObserver(n);
            } else {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        delegate.addObserver(n);
                    }
                });
            }
        }

        @Override
        @NonNull
        public Lifecycle.State getCurrentState() {
            // State is read straight from the wrapped lifecycle without switching threads.
            return delegate.getCurrentState();
        }


        @Override
        public void removeObserver(@NonNull final LifecycleObserver n) {
            // Same threading rule as addObserver.
            if (isMainThread()) {
                delegate.removeObserver(n);
            } else {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        delegate.removeObserver(n);
                    }
                });
            }
        }
    }

    /**
     * Listens for the per-shortcut action, reports success to the owning use case and then
     * unregisters itself.
     */
    public static class ShortcutCreateReceiver extends BroadcastReceiver {
        private UseCase useCase;

        private Context registeredContext;

        public ShortcutCreateReceiver(UseCase useCase) {
            this.useCase = useCase;
        }

        public void register(Context context, final String action) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            // Remembered so unregister can detach from the same context later.
            registeredContext = context;

            // On Android O and later the receiver is registered as exported, so broadcasts sent by
            // other apps can reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(this, intentFilter);
            }

        }

        /**
         * Safe to call repeatedly: a null registeredContext makes it a no-op, and the context is
         * nulled even if unregistering throws.
         */
        private void unregister() {
            if (registeredContext == null) {
                return;
            }
            try {
                registeredContext.unregisterReceiver(this);
            } catch (Exception e) {
                L.e("ShortcutCreateReceiver", e.getMessage(), e);
            }
            registeredContext = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            L.i("ShortcutCreateReceiver", "onReceive: shortcut pinned!!!");
            String log = "null";
            if (intent != null) {
                log = intent.toString();
            }


            // Success is reported before unregistering, and unregistering clears
            // registeredContext, so a later unregister call does nothing.
            if (useCase != null) {
                useCase.getUseCaseCallback().onSuccess(new PinShortcutResult(true));
            }
            unregister();
        }
    }
}
