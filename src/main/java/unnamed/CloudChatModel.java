/*
 * Runs a chat session against the cloud API named by api. start must come first: until then, and
 * after stop, sendMessage does nothing. Each sendMessage posts the user's text to the handler,
 * sends it with a copy of the earlier exchanges, and records it. An answer arriving while the
 * session is active is recorded and posted. After stop, callbacks that still arrive are dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.speech.api.model.IChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat session with the speech assistant's cloud: each message is sent with the session's history
 * to the assistant's chat API, and the page's handler gets the user's message ({@link #MSG_SENT}),
 * the assistant's answer ({@link #MSG_ANSWER}) or the error ({@link #MSG_ERROR}), each with its text.
 */
public class CloudChatModel implements IChatModel {

    public static final int MSG_SENT = 1;
    public static final int MSG_ANSWER = 2;
    public static final int MSG_ERROR = 3;

    private final Handler handler;
    private final String api;
    /**
     * User messages and non-null answers, in the order they were added. A failed request adds only
     * its message. clearHistory empties the list.
     */
    private final List<String> history = new ArrayList<>();
    private final Business business = new Business();
    /**
     * Read both by sendMessage and by each request callback, so stop silences replies already in
     * flight.
     */
    private boolean active;

    public CloudChatModel(Context context, Handler handler, String api) {
        this.handler = handler;
        this.api = api;
    }

    @Override
    public void start() {
        active = true;
    }

    @Override
    public void sendMessage(String message) {
        // A null or blank message, or one sent while inactive, posts nothing and starts no
        // request.
        if (!active || message == null || message.trim().isEmpty()) return;
        handler.obtainMessage(MSG_SENT, message).sendToTarget();
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("query", message);
        // The copy is taken before the next line adds the query. After one exchange the history is
        // [q1, a1], so sending q2 posts [q1, a1], and the list then becomes [q1, a1, q2].
        params.putPostData("history", new ArrayList<>(history));
        history.add(message);
        business.asyncRequest(params, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject bizResult, String apiName) {
                if (active) handler.obtainMessage(MSG_ERROR, response.errorMsg).sendToTarget();
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject bizResult, String apiName) {
                if (!active) return;
                // A null result or a missing "answer" key still posts MSG_ANSWER, with a null
                // object, but stores nothing in history.
                String answer = bizResult == null ? null : bizResult.getString("answer");
                if (answer != null) history.add(answer);
                handler.obtainMessage(MSG_ANSWER, answer).sendToTarget();
            }
        });
    }

    @Override
    public void clearHistory() {
        history.clear();
    }

    @Override
    public void stop() {
        // Cleared before cancelling, so any callback still delivered sees inactive and returns.
        active = false;
        business.cancelAll();
    }

    @Override
    public boolean isActive() {
        return active;
    }
}
