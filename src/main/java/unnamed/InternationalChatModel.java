package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The speech assistant's chat for every other account.
 */
public class InternationalChatModel extends CloudChatModel {
    public InternationalChatModel(Context context, Handler handler) {
        super(context, handler, "thing.m.speech.chat");
    }
}
