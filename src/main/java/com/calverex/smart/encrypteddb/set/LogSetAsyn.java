/*
 * Runs log database operations as background tasks. Each static method submits a Runnable to the
 * shared executor from ThreadPoolProvider, calls one LogDao method inside it, and passes the
 * result to an optional listener. The listener is called from inside that task, on whatever thread
 * the executor uses to run it. A null listener means the result is dropped, but the operation
 * still runs. This class adds no ordering between tasks, so any ordering comes only from the
 * executor.
 */
package com.calverex.smart.encrypteddb.set;

import com.calverex.smart.encrypteddb.bean.LogBean;

import java.util.List;

import unnamed.LogDao;
import unnamed.ThreadPoolProvider;

public class LogSetAsyn {

    /**
     * Shared by deleteLogs and deleteAll, which both pass on the long returned by their LogDao
     * call.
     */
    public interface DeleteFinishListener {
        void onDeleted(long result);
    }

    public interface FindCountFinishListener {
        void onCountFound(long count);
    }

    public interface FindFinishListener {
    }

    public interface InsertFinishListener {
        void onInserted(long result);
    }

    /**
     * Returns right after the task is queued, so the insert has not happened yet when this method
     * returns.
     */
    public static void insertLog(final LogBean logBean, final InsertFinishListener insertFinishListener) {
        ThreadPoolProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long result = LogDao.insert(logBean);
                InsertFinishListener listener = insertFinishListener;
                if (listener != null) {
                    listener.onInserted(result);
                }
            }
        });
    }

    public static void findCount(final FindCountFinishListener findCountFinishListener) {
        ThreadPoolProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long count = LogDao.count();
                FindCountFinishListener listener = findCountFinishListener;
                if (listener != null) {
                    listener.onCountFound(count);
                }
            }
        });
    }

    /**
     * The list reference is captured, not copied. Any changes made to the list before the task
     * runs are seen by LogDao.deleteLogs.
     */
    public static void deleteLogs(final List<LogBean> list, final DeleteFinishListener deleteFinishListener) {
        ThreadPoolProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long result = LogDao.deleteLogs(list);
                DeleteFinishListener listener = deleteFinishListener;
                if (listener != null) {
                    listener.onDeleted(result);
                }
            }
        });
    }

    /**
     * Works like deleteLogs but clears every stored log, with no list to pass in.
     */
    public static void deleteAll(final DeleteFinishListener deleteFinishListener) {
        ThreadPoolProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long result = LogDao.deleteAll();
                DeleteFinishListener listener = deleteFinishListener;
                if (listener != null) {
                    listener.onDeleted(result);
                }
            }
        });
    }
}
