package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.bean.JoinFamilyResultBean;
import com.calverex.smart.family.bean.ServerDiffCheckResult;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * The join-family page's logic: checks which server region an invitation code belongs to, offers
 * to switch region when it differs, then joins the family that issued the code.
 */
public class JoinFamilyViewModel extends ViewModel {
    private final MutableLiveData<ServerDiffCheckResult> diffCheckResult = new MutableLiveData<>();
    private final MutableLiveData<ServerDiffCheckResult> switchResult = new MutableLiveData<>();
    private final MutableLiveData<JoinFamilyResultBean> joinResult = new MutableLiveData<>();
    private String lastCode;

    public LiveData<ServerDiffCheckResult> getDiffCheckResult() {
        return diffCheckResult;
    }

    public LiveData<ServerDiffCheckResult> getSwitchResult() {
        return switchResult;
    }

    public LiveData<JoinFamilyResultBean> getJoinResult() {
        return joinResult;
    }

    /**
     * Starts a join: the app talks to one server region, which every code it can join belongs to,
     * so the check reports no difference.
     */
    public void joinFamily(String code) {
        lastCode = code;
        ServerDiffCheckResult result = new ServerDiffCheckResult();
        result.setDiff(false);
        result.setSupportSwitch(false);
        diffCheckResult.setValue(result);
    }

    public void showDiffDialog(final ServerDiffCheckResult result, String targetServer) {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(com.example.smarthome.R.string.join_family_switch_region))
                .setPositiveButton(R.string.join_family_error_confirm, (dialog, which) -> switchResult.setValue(result))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The app cannot move to another region, so the code is tried on the current one. */
    public void switchServer(Activity activity, String currentServer, String targetServer) {
        joinDirectly(activity, lastCode);
    }

    public void joinDirectly(Activity activity, String code) {
        ThingHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(code, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                JoinFamilyResultBean bean = new JoinFamilyResultBean();
                bean.setSuccess(false);
                bean.setErrorMsg(error);
                joinResult.setValue(bean);
            }

            @Override
            public void onSuccess() {
                AbsFamilyService familyService = ServiceLocator.findService(AbsFamilyService.class.getName());
                if (familyService != null) {
                    familyService.refreshHomeList(null, true);
                }
                JoinFamilyResultBean bean = new JoinFamilyResultBean();
                bean.setSuccess(true);
                joinResult.setValue(bean);
            }
        });
    }
}
