/*
 * Runs a temporary-log lookup by repeat key as a background task on the shared ThreadPoolProvider
 * executor. The list from TemporaryLogDao is handed to an optional listener from inside that task.
 */
package com.calverex.smart.encrypteddb.set;

import com.calverex.smart.encrypteddb.bean.LogBean;

import java.util.List;

import unnamed.TemporaryLogDao;
import unnamed.ThreadPoolProvider;

public class TemporaryLogSetAsyn {

    public interface DeleteByRepeatKeyFinishListener {
        void onResult(List<LogBean> list);
    }

    public interface DeleteFinishListener {
    }

    public interface FindCountFinishListener {
    }

    public interface FindFinishListener {
    }

    public interface InsertFinishListener {
    }

    /**
     * Calls TemporaryLogDao.deleteByRepeatKey with the given key and delivers the list it returns
     * to the listener. A null listener means the result is dropped.
     */
    public static void findByRepeatKey(final String str, final DeleteByRepeatKeyFinishListener deleteByRepeatKeyFinishListener) {
        ThreadPoolProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<LogBean> logs = TemporaryLogDao.deleteByRepeatKey(str);
                DeleteByRepeatKeyFinishListener listener = deleteByRepeatKeyFinishListener;
                if (listener != null) {
                    listener.onResult(logs);
                }
            }
        });
    }
}
