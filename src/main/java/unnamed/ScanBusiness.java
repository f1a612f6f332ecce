package unnamed;

import com.calverex.smart.activator.scan.qrcode.bean.ScanBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

/**
 * Asks the cloud what a scanned code is (the API's name is ours: the tree names none; the stand-in
 * cloud does not answer it).
 */
public class ScanBusiness extends Business {

    public void queryScanResult(String code, ResultListener<ScanBean> listener) {
        ApiParams apiParams = new ApiParams("thing.m.qrcode.parse", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("code", code);
        asyncRequest(apiParams, ScanBean.class, listener);
    }
}
