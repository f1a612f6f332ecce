package unnamed;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.model.IPanelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera settings page's presenter: its models post to its handler (handleMessage); the page
 * tells it of its resume and pause, which the models it adds (addModel) follow; each presenter destroys its own models.
 */
public class BasePanelPresenter extends BasePresenter {

    public BasePanelPresenter(Context context) {
        super(context);
    }

    private final List<IPanelModel> models = new ArrayList<>();

    public void addModel(IPanelModel model) {
        if (model != null) models.add(model);
    }

    /** A page model that follows the page's resume and pause (addModel); others are destroyed by their presenter. */
    public void registerModel(Object model) {
        if (model instanceof IPanelModel) addModel((IPanelModel) model);
    }

    public void onResume() {
        for (IPanelModel model : models) model.onResume();
    }

    public void onPause() {
        for (IPanelModel model : models) model.onPause();
    }
}
