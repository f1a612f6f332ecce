/*
 * Runs the offline-reminder questions through the repository and hands each answer to a callback
 * on the main thread. The ask method subscribes on the io scheduler and posts both answers and
 * errors to a main-thread Handler. Because an error is handed on as an unsuccessful Response,
 * callers always get one callback. The Boolean questions report true only when the request
 * succeeded and the result is TRUE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.panel.usecase.panelmore.data.bean.Response;
import com.calverex.smart.panel.usecase.panelmore.interactor.OffLineInteractor;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.calverex.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The offline reminder on its repository: each question asked off the main thread, its answer handed
 * to the caller on the main thread; a failed question counts as "no" (not offered, off, not changed).
 */
public class OffLineInteractorImpl implements OffLineInteractor {

    private final OfflineStatusRepository repository;
    /**
     * This Handler on the main looper is how every callback reaches the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public OffLineInteractorImpl(OfflineStatusRepository repository) {
        this.repository = repository;
    }

    @Override
    public void isOfflineStatusSupported(String devId, IsSupportOffLineCallback callback) {
        // A null result counts as false, because Boolean.TRUE.equals(null) is false.
        ask(repository.isOfflineStatusSupported(devId), r -> callback.onSupportResult(r.isSuccess() && Boolean.TRUE.equals(r.getResult())));
    }

    @Override
    public void updateOfflineStatus(String devId, boolean enabled, UpdateOfflineStatusListener listener) {
        ask(repository.updateOfflineStatus(devId, enabled), r -> {
            // onSuccess may receive a null result, because a success is passed on without checking
            // its content.
            if (r.isSuccess()) listener.onSuccess(r.getResult());
            else listener.onFailure(false);
        });
    }

    @Override
    public void getOfflineStatus(String devId, OffLineStatusCallback callback) {
        ask(repository.getOfflineStatus(devId), r -> callback.onStatusResult(r.isSuccess() && Boolean.TRUE.equals(r.getResult())));
    }

    private <T> void ask(Observable<Response<T>> question, Consumer<Response<T>> answer) {
        // Both branches go through main.post, so a callback never runs on the io thread.
        question.subscribeOn(Schedulers.io()).subscribe(r -> main.post(() -> {
            try {
                answer.accept(r);
            } catch (Exception e) {
                // An exception thrown by the callback is logged and goes no further, so it cannot
                // crash the main thread.
                CameraLogger.error("OffLineInteractorImpl", e.toString());
            }
        }), e -> main.post(() -> {
            try {
                // An error from the stream is handed to the callback as a failed Response, so it
                // takes the same "no" path as a refused request.
                answer.accept(new Response<>(false, null));
            } catch (Exception ex) {
                CameraLogger.error("OffLineInteractorImpl", ex.toString());
            }
        }));
    }
}
