package unnamed;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;

/**
 * A camera settings page's presenter: its models post to its handler (handleMessage); the page
 * tells it of its resume and pause, which its models don't follow; each presenter destroys its own models.
 */
public class BasePresenter2 extends BasePresenter {

    public BasePresenter2(Context context) {
        super(context);
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
