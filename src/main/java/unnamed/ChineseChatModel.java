package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The speech assistant's chat for a Chinese-language account in mainland China.
 */
public class ChineseChatModel extends CloudChatModel {
    public ChineseChatModel(Context context, Handler handler) {
        super(context, handler, "thing.m.speech.chat.cn");
    }
}
