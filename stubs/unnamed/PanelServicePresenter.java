// Stand-in for the RN panel host's start-up: the stand-in panel page needs nothing loaded, so it is ready at once.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Makes the panel host ready. The host here is the stand-in panel page (StandInPanelActivity),
 * which needs nothing loaded first: the callback hears it is ready on the main thread, unless the
 * presenter was destroyed before.
 */
public class PanelServicePresenter {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(PanelServiceCallback callback) {
        if (callback != null) {
            handler.post(callback::onReady);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
