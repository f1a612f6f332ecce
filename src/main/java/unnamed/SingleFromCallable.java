/*
 * Each subscription invokes the callable anew on the subscribing thread. The observer gets a
 * disposable before the call, and disposal is checked before and after the call so delivery is
 * suppressed once it is disposed.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Calls a Callable and emits its resulting single item or propagates its thrown exception.
 * @param <T> the value type
 */
public final class SingleFromCallable<T> extends Single<T> {

    /**
     * The callable is shared by all subscribers and is called once per subscription.
     */
    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // The disposable only carries a flag, so an observer that disposes inside onSubscribe
        // skips the call entirely.
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);

        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            // A null result becomes a NullPointerException, which is delivered through onError.
            value = ObjectHelper.requireNonNull(callable.call(), "The callable returned a null value");
        } catch (Throwable e) {
            // Fatal errors are rethrown instead of being delivered.
            Exceptions.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                // Errors raised after disposal go to the global RxJavaPlugins handler rather than
                // being dropped.
                RxJavaPlugins.onError(e);
            }
            return;
        }

        // A value produced after disposal is discarded silently.
        if (!d.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
