package unnamed;

import android.content.Context;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView;
import com.calverex.smart.sdk.bean.message.MessageType;

import java.util.Collections;
import java.util.List;

/**
 * The picture page's presenter: removes the page's message from the SDK message centre's alarm
 * messages; the page hears the removal, or shows the refusal.
 */
public class MessagePresenter {
    private ICameraPhotoView view;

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

    public void onDestroy() {
        view = null;
    }
}
