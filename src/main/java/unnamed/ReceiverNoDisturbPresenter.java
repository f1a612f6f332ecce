package unnamed;

import android.content.Context;

import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbView;

import java.util.ArrayList;

/**
 * The indoor receiver's do-not-disturb page's presenter. No line of the tree gives the data point of the
 * receiver's do-not-disturb switch or periods, so no receiver offers them: the switch stays hidden and
 * there are no periods to show, change or delete.
 */
public class ReceiverNoDisturbPresenter extends BasePanelPresenter {

    private final IReceiverNoDisturbView view;

    public ReceiverNoDisturbPresenter(Context context, IReceiverNoDisturbView view, String devId) {
        super(context);
        this.view = view;
    }

    public boolean isNoDisturbSupported(String devId) {
        return false;
    }

    public boolean isNoDisturbEnabled(String devId) {
        return false;
    }

    public void setNoDisturbEnabled(boolean enabled) {
        view.showNoDisturbSwitch(false);
    }

    public void queryPeriods(String devId) {
        view.showPeriods(new ArrayList<>());
    }

    public void deletePeriod(String startId, String endId) {
        view.showPeriods(new ArrayList<>());
    }
}
