/*
 * Drives the sub-device gateway migration screen from the device id, device name and retry target
 * read off the launching Intent. loadMigrationInfo asks the migration manager which gateways this
 * device may move to, and asks the common manager for a service agreement that may carry a help
 * link. The allowed gateway ids filter the sub-device lookup and are later passed to the gateway
 * chooser. startMigration sends the chosen gateway and, on success, opens the loading screen with
 * the source and target gateway ids and finishes this one. onDestroy releases the helper and both
 * managers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.common.IDeviceCommonManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.bean.MigrationInfo;
import com.calverex.smart.migration.R;
import com.calverex.smart.migration.activity.ChooseGatewayActivity;
import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.view.ISubDeviceMigrationView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MigrationPresenter extends BasePresenter {

    private List<DeviceBean> deviceList;
    private SubDeviceHelper subDeviceHelper;
    private final IDeviceMigrationManager migrationManager;
    private final IDeviceCommonManager commonManager;
    private Context context;
    private ISubDeviceMigrationView view;
    private String devId;
    private String devName;
    private ArrayList<String> enabledGatewayIds;

    /**
     * Static, so a help link fetched by any presenter is seen by every later one in the process;
     * it stays null until an agreement containing migration_help_url arrives, and until then
     * openHelpPage returns without doing anything.
     */
    private static String migrationHelpUrl;

    /**
     * 重试时预先选中的目标网关
     */
    private boolean retry;
    /**
     * Read from the Intent only when retry is true; otherwise it stays null, and loadMigrationInfo
     * then skips the early error display.
     */
    private String targetId;

    public MigrationPresenter(Context context, Intent intent, ISubDeviceMigrationView view) {
        this.context = context;
        this.view = view;
        migrationManager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        commonManager = DeviceBusinessDataManager.getInstance().getCommonManager();
        subDeviceHelper = new SubDeviceHelper(context);
        // dev_id and dev_name are reused later, when startMigration forwards them to
        // MigrationLoadingActivity.
        devId = intent.getStringExtra("dev_id");
        devName = intent.getStringExtra("dev_name");
        retry = intent.getBooleanExtra("retry", false);
        if (retry) {
            targetId = intent.getStringExtra("target_id");
        }
    }

    /**
     * Only sub-devices of the current home that belong to the allowed gateway ids are looked up;
     * progress is shown only when at least one device comes back, and nothing happens for a null
     * or empty list.
     */
    private void loadSubDevices(List<String> enabledTargetGatewayIds) {
        deviceList = subDeviceHelper.getSubDevices(getHomeId(), enabledTargetGatewayIds);
        if (deviceList != null && deviceList.size() > 0) {
            view.showProgress();
        }
    }

    private long getHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator
                .findServiceByInterface(AbsFamilyService.class.getName());
        // Falls back to home id 0 when no family service is registered, so requests made then use
        // 0.
        long homeId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        return homeId;
    }

    private String getHomeName() {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator
                .findServiceByInterface(AbsFamilyService.class.getName());
        // Falls back to an empty name when no family service is registered.
        String homeName = "";
        if (familyService != null) {
            homeName = familyService.getCurrentFamilyName();
        }
        return homeName;
    }

    /**
     * 打开帮助页面
     */
    public void openHelpPage() {
        if (TextUtils.isEmpty(migrationHelpUrl)) {
            return;
        }
        // Opens the help link in a web route titled from the migration_help_title resource.
        RouteBuilder builder = Router.makeBuilder(context, "thingweb");
        builder.putString("Uri", migrationHelpUrl);
        builder.putString("Title", context.getResources().getText(R.string.migration_help_title).toString());
        Router.execute(builder);
    }

    /**
     * 打开网关选择页面
     */
    public void openChooseGateway() {
        // enabledGatewayIds stays null until the gateway-list request succeeds, so opening the
        // chooser earlier passes null. The context must be an Activity because it is cast for
        // startActivityForResult, and the choice comes back under request code 272.
        Intent intent = new Intent(context, ChooseGatewayActivity.class);
        intent.putStringArrayListExtra("enableIds", enabledGatewayIds);
        intent.putExtra("homeName", getHomeName());
        ((Activity)context).startActivityForResult(intent, 272);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first; after that the sub-device helper and both managers are
        // released.
        super.onDestroy();
        subDeviceHelper.onDestroy();
        migrationManager.onDestroy();
        commonManager.onDestroy();
    }

    /**
     * 加载迁移页面信息
     */
    public void loadMigrationInfo() {
        // On a retry with a known target, the error for that target is shown at once, without
        // waiting for the gateway list.
        if (retry && !TextUtils.isEmpty(targetId)) {
            view.showSubDeviceError(targetId);
        }

        // On success the allowed ids are both stored for the chooser and used to load sub-devices.
        // On failure the server's error message is shown in a dialog and nothing is stored.
        migrationManager.getEnableMigratedGatewayList(devId, getHomeId(), new Business.ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<String> result, String errorMsg) {
                 FamilyDialogUtils.showMessageDialog(context, "", businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<String> result, String errorMsg) {
                 enabledGatewayIds = result;
                 loadSubDevices(result);
            }
        });

        commonManager.getServiceAgreement(new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject result, String errorMsg) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject result, String errorMsg) {
                // The agreement JSON is converted to a map and only its migration_help_url entry
                // is used; if that key is absent, any link stored earlier stays in place.
                Map<String, Object> resultMap = result.toJavaObject(Map.class);
                if (null != resultMap && resultMap.containsKey("migration_help_url")) {
                    migrationHelpUrl = (String) resultMap.get("migration_help_url");
                }
            }
        });

    }

    /**
     * 启动迁移
     * @param targetGatewayId 目标网关id
     */
    public void startMigration(String targetGatewayId) {
        // The device id, chosen gateway id and current home id go to the migration manager; a
        // failure shows the server message and keeps this screen open.
        migrationManager.startMigrateGateway(devId, targetGatewayId, getHomeId(), new Business.ResultListener<MigrationInfo>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MigrationInfo result, String errorMsg) {
                FamilyDialogUtils.showMessageDialog(context, "", businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MigrationInfo result, String errorMsg) {
                // The loading screen receives the device id and name plus the source and target
                // gateway ids from the response; this screen then finishes, which also requires
                // context to be an Activity.
                Intent intent = new Intent(context, MigrationLoadingActivity.class);
                intent.putExtra("dev_id", devId);
                intent.putExtra("dev_name", devName);
                intent.putExtra("sourceGwId", result.sourceGwId);
                intent.putExtra("targetGwId", result.targetGwId);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });
    }

}
