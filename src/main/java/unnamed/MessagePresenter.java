package unnamed;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView;
import com.calverex.smart.sdk.bean.message.MessageType;

import java.util.Collections;
import java.util.List;

/**
 * The picture page's presenter: removes the page's message from the SDK message centre's alarm
 * messages; the page hears the removal, or shows the refusal. It also asks the camera's cloud
 * storage state for the page's cloud button.
 */
public class MessagePresenter {
    private ICameraPhotoView view;
    /** The camera of the page's message, whose cloud storage state is asked. */
    private String devId;

    public MessagePresenter(Context context, ICameraPhotoView view) {
        this.view = view;
    }

    public void deleteMessage(String id) {
        delete(Collections.singletonList(id), () -> {
            if (view != null) view.deleteMessage(id);
        }, () -> {
            if (view != null) view.showMessageToast();
        });
    }

    /** Removes the messages from the SDK message centre's alarm messages (the media pages' delete). */
    public static void delete(List<String> ids, Runnable removed, Runnable refused) {
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(MessageType.MSG_REPORT.getType(), ids, null,
                new IBooleanCallback() {
                    @Override
                    public void onSuccess() {
                        removed.run();
                    }

                    @Override
                    public void onError(String code, String error) {
                        refused.run();
                    }
                });
    }

    public void bindDevice(String devId) {
        this.devId = devId;
    }

    /** Asks the cloud for the camera's cloud storage state; the page hears it (nothing when the cloud refuses). */
    public void queryCloudStatus(String devId) {
        CloudCameraFactory.create(devId).queryCloudServiceStatus(devId, new IThingResultCallback<CloudStatusBean>() {
            @Override
            public void onSuccess(CloudStatusBean result) {
                if (view != null) view.showCloudStatus(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // No state: the page's cloud button stays hidden, and a tap on it would only say so.
            }
        });
    }

    public void onDestroy() {
        view = null;
    }
}
