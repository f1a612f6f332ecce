package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** The Rx subscriptions a model holds, disposed of together when it is destroyed. */
public class DisposableBag {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void dispose() {
        disposables.clear();
    }
}
