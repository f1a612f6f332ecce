/*
 * Builds the data behind the device network check page. getCheckData gives fresh, unchecked rows
 * in a fixed order: device, signal, server. getRssiExtremity forwards the result of one cloud
 * request to its callback. getCheckResultData builds finished rows from string resources alone,
 * with no request. The only shared state is the context used for strings and one UploadLogBusiness
 * instance that sends the requests.
 */
package com.calverex.netdiagnosis.panel.bean;

import android.content.Context;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.model.UploadLogBusiness;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;

import java.util.ArrayList;
import java.util.List;

/** The device network check's rows, the cloud's weak-signal threshold and the rows of a check that passed. */
public class NetworkCheckModel implements INetworkCheck.INetworkCheckModelView {

    private final Context context;
    private final UploadLogBusiness business = new UploadLogBusiness();

    public NetworkCheckModel(Context context) {
        this.context = context;
    }

    @Override
    public List<NetworkCheckBean> getCheckData() {
        // A new list and new beans are made on each call, so changing one row's flags does not
        // carry over to a later call.
        List<NetworkCheckBean> items = new ArrayList<>();
        items.add(new NetworkCheckBean(context.getString(R.string.net_check_device)));
        items.add(new NetworkCheckBean(context.getString(R.string.net_check_signal)));
        items.add(new NetworkCheckBean(context.getString(R.string.net_check_server)));
        return items;
    }

    @Override
    public void getRssiExtremity(String devId, INetworkCheck.GetRssiExtremityCallback callback) {
        business.queryRssiExtremity(devId, new Business.ResultListener<RssiExtremityBean>() {
            @Override
            public void onFailure(BusinessResponse response, RssiExtremityBean bean, String apiName) {
                // A failure reaches the callback without the response or the bean, so the caller
                // cannot tell failures apart.
                callback.onError();
            }

            @Override
            public void onSuccess(BusinessResponse response, RssiExtremityBean bean, String apiName) {
                callback.onSuccess(bean);
            }
        });
    }

    @Override
    public void getCheckResultData(String devId, INetworkCheck.CheckResultCallback callback) {
        List<NetworkCheckBean> items = new ArrayList<>();
        // The order matches getCheckData's rows: device, signal, server.
        int[] results = {R.string.net_check_device_ok, R.string.net_check_signal_normal, R.string.net_check_server_ok};
        for (int result : results) {
            NetworkCheckBean bean = new NetworkCheckBean(context.getString(result));
            // Each row's name and result name are the same string.
            bean.setResultCheckName(context.getString(result));
            bean.setResId(R.drawable.panel_check_net_result_success);
            bean.setShowLeft(true);
            bean.setFinishedCheck(true);
            bean.setChecked(true);
            items.add(bean);
        }
        // The callback runs at once, before this method returns, and this method never calls
        // onError.
        callback.onSuccess(items);
    }
}
