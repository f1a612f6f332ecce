/*
 * Dismisses a group after the user confirms. start shows a confirm and cancel dialog, and
 * cancelling does nothing. Confirming calls the SDK's dismissGroup for the stored id. On failure
 * it logs and shows an error. On success it shows a toast and sends message 1013 to the callback.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.device.device_remove.R;
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * Removes a group (the one kind of item known by a number): after the user confirms, the group is
 * dismissed and the caller hears 1013, as for a removed device.
 */
public class DeviceRemoveByIdTask {

    private final Context context;
    private final long id;
    private final RemoveHandlerMessageCallback callback;

    public DeviceRemoveByIdTask(Context context, long id, RemoveHandlerMessageCallback callback) {
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    public void start() {
        FamilyDialogUtils.l(context, context.getString(R.string.r), "", new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                ThingHomeSdk.newGroupInstance(id).dismissGroup(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.e("Device_remove", "dismissGroup fail, code: " + code + "; error: " + error);
                        // The error text is the R.string.i message, a space, then the SDK's error
                        // text.
                        ErrorMessageUtils.showError(context, code, context.getString(R.string.i) + " " + error);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(context, context.getString(R.string.h));
                        // With a null callback the toast is the only effect of a successful
                        // dismissal.
                        if (callback != null) callback.onMessage(1013);
                    }
                });
            }

            @Override
            public void onCancelClick() {
            }
        });
    }
}
