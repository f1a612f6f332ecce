/*
 * Receives a result of type I. onReset is meant for the main thread, and deliverResult forwards to
 * deliverResultWithState with a null transition state, so subclasses implement just the two
 * abstract methods.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

public abstract class ResultCallback<I> {
    @MainThread
    public abstract void onReset();

    public void deliverResult(@SuppressLint({"UnknownNullness"}) I result) {
        deliverResultWithState(result, null);
    }

    public abstract void deliverResultWithState(@SuppressLint({"UnknownNullness"}) I result, @Nullable ActivityOptionsCompat transitionState);
}
