/*
 * Presents the fabrics attached to one Matter device and lets the user open or remove them. The
 * constructor registers on the SDK event bus and gets a multi-fabric device from a plugin service.
 * loadFabrics reads the fabrics into the shared list, putting the current app's entry first.
 * removeFabric and onEvent then delete entries from both the list and the view by position.
 * onDestroy unregisters from the bus and drops the device. When no plugin is available the device
 * stays null, and both device calls return without doing anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.ui.MatterSharedDetailActivity;
import com.calverex.smart.sharedevice.view.IMatterShareManagerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatterSharedManagerPresenter extends BasePresenter {
    private final IMatterShareManagerView view;

    /** 上下文 */
    protected Context context;

    private List<OperationalFabricInfo> fabrics = new ArrayList<>();

    private IThingMatterMultipleFabricDevice fabricDevice;

    private final String devId;

    private final String logTag = "MatterSharedManagerPresenter";

    public MatterSharedManagerPresenter(Context context, IMatterShareManagerView view, String devId) {
        this.context = context;
        this.view = view;
        this.devId = devId;
        // Registering here means onEvent can run from construction onward, so onDestroy has to run
        // to unregister.
        ThingSdk.getEventBus().register(this);
        fabricDevice = createFabricDevice();
    }

    /**
     * Maps four known error codes to localized strings; any other code keeps the SDK's message.
     * For example, "3036" yields the matter_error_3036 text, while "1234" returns errorMessage
     * unchanged. A null errorCode throws a NullPointerException in the string switch.
     */
    private String resolveErrorMessage(String errorCode, String errorMessage) {
        String message = errorMessage;
        switch (errorCode) {
            case "3027":
                message = context.getString(R.string.matter_error_3027);
                break;
            case "3037":
                message = context.getString(R.string.matter_error_3037);
                break;
            case "3036":
                message = context.getString(R.string.matter_error_3036);
                break;
            case "3052":
                message = context.getString(R.string.matter_error_3052);
                break;
        }
        return message;
    }

    @RequiresApi
    private IThingMatterMultipleFabricDevice createFabricDevice() {
        // Returns null when the plugin service is not registered, which turns loadFabrics and
        // removeFabric into no-ops.
        IThingMatterDevicePlugin plugin = PluginManager.service(IThingMatterDevicePlugin.class);
        if (plugin != null) {
            return plugin.newMatterMultipleFabricDeviceInstance(devId);
        }
        return null;
    }

    public int getFabricCount() {
        return fabrics.size();
    }

    /**
     * Passes the fabric's label, fabric index and current-app flag, along with the device id, to
     * the detail screen as extras.
     */
    public void openFabricDetail(OperationalFabricInfo item) {
        Intent intent = new Intent(context, MatterSharedDetailActivity.class);
        intent.putExtra("label", item.label);
        intent.putExtra("fabricIndex", item.fabricIndex);
        intent.putExtra("devId", devId);
        intent.putExtra("isCurrentApp", item.isCurrent);
        context.startActivity(intent);
    }


    public void loadFabrics() {

        if (fabricDevice == null) return;

        fabricDevice.readFabrics(new IThingDataCallback<List<OperationalFabricInfo>>() {
            @Override
            public void onSuccess(List<OperationalFabricInfo> result) {
                if (result != null) {
                    L.w(logTag, "ReadFabrics success: Result = "+ Arrays.toString(result.toArray()));
                    // Current-app entries are inserted at the front and the others are appended in
                    // order, so [A, B(current), C] becomes [B, A, C]. If two entries are current,
                    // the later one ends up first.
                    List<OperationalFabricInfo>sortedFabrics=new ArrayList<>();
                    for (OperationalFabricInfo item : result) {
                        if(item.isCurrent){
                            sortedFabrics.add(0,item);
                        }else{
                            sortedFabrics.add(item);
                        }
                    }
                    // The list is replaced rather than changed in place, so the positions later
                    // used by removeFabric and onEvent follow this new order.
                    fabrics=sortedFabrics;
                }else{
                    // A null result becomes an empty list, and the view is still told that the
                    // data has loaded.
                    fabrics=new ArrayList<>();
                }
                view.onDataLoaded(fabrics);
            }


            @Override
            public void onError(String errorCode, String errorMessage) {
                // On error the view stops loading and shows the resolved message, while fabrics
                // keeps its previous contents.
                view.finishLoading();
                String msg=resolveErrorMessage(errorCode,errorMessage);
                view.showMessage(msg);
                L.e(logTag, "ReadFabrics error: ErrorCode = " + errorCode + "; ErrorMessage = " + errorMessage);
            }
        });
    }

    /**
     * Removes the fabric at the given list position from the device.
     */
    public void removeFabric(final int index) {
        if (fabricDevice == null) return;
        ProgressDialogHelper.showLoading(context,R.string.matter_removing_fabric);

        // index is a position in fabrics, not a fabric index. An index outside the list throws an
        // IndexOutOfBoundsException after the loading dialog is shown but before any request is
        // sent.
        fabricDevice.removeFabric(fabrics.get(index).fabricIndex, new IThingDataCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                L.w(logTag, "RemoveFabric success: result= " + result);
                // The view row and the list entry are removed at the same position so the two stay
                // aligned.
                view.removeItem(index);
                fabrics.remove(index);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                String msg=resolveErrorMessage(errorCode,errorMessage);
                view.showMessage(msg);
                L.e(logTag, "RemoveFabric error: ErrorCode = " + errorCode + "; ErrorMessage = " + errorMessage);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
        if (fabricDevice!=null) {
            fabricDevice=null;
        }
    }

    public void onEvent(FabricChangeEvent event){
        // Only event type 2 is handled. It removes the first entry whose fabricIndex matches and
        // then stops, so a later duplicate stays.
        if(event.type==2){
            for (int i=0;i<fabrics.size();i++) {
                OperationalFabricInfo item=fabrics.get(i);
                // The item's fabricIndex is a boxed Integer that is unboxed here, so a null value
                // would throw a NullPointerException.
                if(event.fabricIndex==item.fabricIndex.intValue()){
                    fabrics.remove(item);
                    view.removeItem(i);
                    return;
                }
            }
        }
    }
}
