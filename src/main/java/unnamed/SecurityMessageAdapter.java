package unnamed;

import android.os.Handler;

import com.calverex.smart.message.base.adapter.message.MessageListAdapter;

/** The alarm list's rows (SecurityMessageAlarmFragment): the message list's own rows. */
public class SecurityMessageAdapter extends MessageListAdapter {

    public SecurityMessageAdapter(Handler handler) {
        super(handler);
    }
}
