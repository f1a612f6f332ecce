/*
 * Each request reports through a Result pair: networkState goes to LOADING and then to SUCCESS or
 * an error, while data carries the rows or true. refresh and loadMore share one loader and differ
 * only in offset and in which Result they fill. Delete and mark-read act on the rows the list has
 * checked. A click marks a message read and follows its link, and media opens through the router.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.result.NetworkState;
import com.calverex.smart.message.base.bean.result.Result;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.MessageListBean;
import com.calverex.smart.sdk.bean.message.MessageType;
import com.calverex.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.List;

/**
 * The data behind one message list (MessageFragment): pages of one message type from the cloud,
 * optionally of one source, and the delete and mark-read actions on them.
 * Rows: alarms (type 1) are media rows (4), home messages (2) text rows (2), notices (3)
 * notification rows (5).
 */
public class MessageViewModel extends ViewModel {

    /**
     * Number of messages asked of the cloud per list request.
     */
    static final int PAGE = 20;

    public final Result<List<MessageStatusBean>> refreshResult = result();
    public final Result<List<MessageStatusBean>> loadMoreResult = result();
    public final Result<Boolean> deleteResult = result();
    public final Result<Boolean> allOperationResult = result();
    public final Result<Boolean> selectedOperationResult = result();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();

    /**
     * Each Result gets its own fresh pair of live data, data first and network state second.
     */
    private static <T> Result<T> result() {
        return new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
    }

    /**
     * Example: rowType(3) gives 5, and so does any type other than 1 or 2.
     */
    static int rowType(int msgType) {
        switch (msgType) {
            case 1:
                return 4;
            case 2:
                return 2;
            default:
                return 5;
        }
    }

    /**
     * Finds the SDK message type whose number matches; a number with no match, say 7, falls back
     * to notices.
     */
    private static MessageType typeOf(int msgType) {
        for (MessageType t : MessageType.values()) {
            if (t.getType() == msgType) {
                return t;
            }
        }
        return MessageType.MSG_NOTIFY;
    }

    private void load(int msgType, String srcId, int offset, Result<List<MessageStatusBean>> into) {
        into.networkState.setValue(NetworkState.LOADING);
        ThingHomeSdk.getMessageInstance().getMessageListByMsgType(offset, PAGE, typeOf(msgType), new IThingDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                List<MessageStatusBean> rows = new ArrayList<>();
                for (MessageBean m : result.getDatas()) {
                    // Source filtering happens after the cloud returns up to PAGE messages. A page
                    // can therefore yield fewer rows than PAGE, even none, while more messages
                    // remain. A null srcId keeps every message.
                    if (srcId == null || TextUtils.equals(srcId, m.getMsgSrcId())) {
                        rows.add(new MessageStatusBean(rowType(msgType), m));
                    }
                }
                // Rows are set before SUCCESS, so an observer reacting to SUCCESS already finds
                // them in data.
                into.data.setValue(rows);
                into.networkState.setValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure data keeps its last value; only the state changes.
                into.networkState.setValue(NetworkState.error(errorCode, errorMessage));
            }
        });
    }

    public void refresh(int msgType, String srcId) {
        // Offset 0 fills refreshResult, so a refresh and a load-more are told apart by which
        // Result changes.
        load(msgType, srcId, 0, refreshResult);
    }

    public void loadMore(int msgType, String srcId, int offset) {
        load(msgType, srcId, offset, loadMoreResult);
    }

    /**
     * Entering edit mode starts a new selection; leaving it keeps the marks, since the list
     * removes the checked rows after a delete has left edit mode.
     */
    public void setEditMode(boolean edit, List<MessageStatusBean> rows) {
        // Every row gets the edit flag; a null list only changes editMode.
        if (rows != null) {
            for (MessageStatusBean row : rows) {
                row.setEdit(edit);
                if (edit) {
                    row.setChecked(false);
                }
            }
        }
        editMode.setValue(edit);
    }

    private static List<String> checkedIds(List<MessageStatusBean> rows) {
        List<String> ids = new ArrayList<>();
        for (MessageStatusBean row : rows) {
            // Rows without message data are skipped, since they have no id to send.
            if (row.isChecked() && row.getData() != null) {
                ids.add(row.getData().getId());
            }
        }
        return ids;
    }

    /** Deletes the checked ones of these messages. */
    public void deleteMessages(Activity activity, List<MessageStatusBean> messages, int msgType, String srcId) {
        List<String> ids = checkedIds(messages);
        // With nothing checked no request goes out and deleteResult stays as it was.
        if (ids.isEmpty()) {
            return;
        }
        deleteResult.networkState.setValue(NetworkState.LOADING);
        // The ids are deleted under the list's own message type, whereas MessagePresenter.delete
        // always uses the report type.
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(msgType, ids, null, new IBooleanCallback() {
            @Override
            public void onSuccess() {
                // Here SUCCESS is posted before data is set to true.
                deleteResult.networkState.setValue(NetworkState.SUCCESS);
                deleteResult.data.setValue(true);
            }

            @Override
            public void onError(String code, String error) {
                deleteResult.networkState.setValue(NetworkState.error(code, error));
            }
        });
    }

    /**
     * Shared by both mark-read actions; the Result passed in tells which of them finished.
     */
    private void markRead(List<String> ids, Result<Boolean> into) {
        into.networkState.setValue(NetworkState.LOADING);
        ThingHomeSdk.getMessageInstance().markMessagesRead(ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                into.networkState.setValue(NetworkState.error(code, error));
            }

            @Override
            public void onSuccess() {
                into.networkState.setValue(NetworkState.SUCCESS);
                into.data.setValue(true);
            }
        });
    }

    /** Marks every message of this type read. */
    public void operateAll(int msgType) {
        // One request with Integer.MAX_VALUE as the count asks for the whole type at once; every
        // returned id is then marked read.
        ThingHomeSdk.getMessageInstance().getMessageListByMsgType(0, Integer.MAX_VALUE, typeOf(msgType), new IThingDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                List<String> ids = new ArrayList<>();
                for (MessageBean m : result.getDatas()) {
                    ids.add(m.getId());
                }
                markRead(ids, allOperationResult);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed fetch reports here directly, without allOperationResult having gone
                // through LOADING.
                allOperationResult.networkState.setValue(NetworkState.error(errorCode, errorMessage));
            }
        });
    }

    public void operateSelected(Activity activity, List<MessageStatusBean> selected, int msgType) {
        // Uses the same checked-row rule as deleteMessages.
        markRead(checkedIds(selected), selectedOperationResult);
    }

    /** Opening a message marks it read; one with a link opens the link. */
    public void onMessageClick(Activity activity, MessageStatusBean bean) {
        MessageBean m = bean.getData();
        if (m == null) {
            return;
        }
        // Only unread messages cost a request; the bean's unread flag is cleared only after the
        // cloud accepts.
        if (m.isHasNotRead()) {
            List<String> ids = new ArrayList<>();
            ids.add(m.getId());
            ThingHomeSdk.getMessageInstance().markMessagesRead(ids, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    ToastUtils2.showToast(activity, error);
                }

                @Override
                public void onSuccess() {
                    m.setHasNotRead(false);
                }
            });
        }
        // The link opens at once, without waiting for the mark-read answer.
        onMessageAction(activity, bean);
    }

    public void onMessageAction(Activity activity, MessageStatusBean bean) {
        // A message with no data or an empty action URL opens nothing.
        if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getActionURL())) {
            Router.open(activity, bean.getData().getActionURL());
        }
    }

    /** Plays or shows a message's media on the media page. */
    public void openMedia(Activity activity, String url, MediaType type, MessageStatusBean bean) {
        Bundle extras = new Bundle();
        // Both extras go as strings: the media type as its numeric value in text, and the url as
        // given.
        extras.putString("message_media_type", String.valueOf(type.getValue()));
        extras.putString("message_media_url", url);
        Router.open(Router.make(activity, "video_or_pic", extras));
    }
}
