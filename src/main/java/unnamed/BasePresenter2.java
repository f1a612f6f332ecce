package unnamed;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.panelmore.model.IPanelMoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera settings page's presenter: its models post to its handler (handleMessage) and follow
 * the page's resume and pause; each presenter destroys its own models.
 */
public class BasePresenter2 extends BasePresenter {

    private final List<IPanelMoreModel> models = new ArrayList<>();

    public BasePresenter2(Context context) {
        super(context);
    }

    protected void addModel(IPanelMoreModel model) {
        if (model != null) models.add(model);
    }

    protected void registerModel(IPanelMoreModel model) {
        addModel(model);
    }

    public void onResume() {
        for (IPanelMoreModel model : models) model.onResume();
    }

    public void onPause() {
        for (IPanelMoreModel model : models) model.onPause();
    }
}
