package unnamed;

import android.content.Context;

import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbAddView;

/**
 * The presenter of the page that adds or changes a do-not-disturb period of the indoor receiver. No line of
 * the tree gives the data point the periods are kept in, so the receiver takes none: saving says it failed.
 */
public class NoDisturbAddPresenter extends BasePanelPresenter {

    public NoDisturbAddPresenter(Context context, IReceiverNoDisturbAddView view, String devId) {
        super(context);
    }

    public void createPeriod(String startTime, String endTime, String loops) {
        IconToastUtils.showToast(mContext, com.example.smarthome.R.string.ipc_operation_failed);
    }

    public void updatePeriod(String startId, String endId, String startTime, String endTime, String loops, String aliasName) {
        createPeriod(startTime, endTime, loops);
    }
}
