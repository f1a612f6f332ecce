/*
 * Keeps one MultiCameraView per MultiCameraBean for the multi-camera grid so views are reused
 * instead of rebuilt. Views in use sit in an access-ordered active map; when it grows past 80 the
 * least recently used view moves to a detached map, and a main-thread message releases it after 30
 * seconds unless getView revives it first. The detached map releases its eldest at once beyond
 * 400, a separate callback map is trimmed the same way, and the PTZ focus bean is carried across
 * rebinds. enable() must be called before getView returns views, and release() turns the cache off
 * again.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CameraLog;
import unnamed.ViewAttachUtil;

/**
 * 摄像头多窗口视图缓存
 *
 */
public class CameraCacheManager {
    /**
     * False until enable(); getView returns null while false, including after release().
     */
    private volatile boolean enabled;
    private static CacheHandler handler;
    /**
     * Static so the static CallbackCache can read it; CallbackCache compares against it on every
     * insertion.
     */
    private static int mapCapacity;//回调缓存的容量
    public final int cacheLimit;

    //活动视图的缓存
    private final ActiveViewCache activeViews = new ActiveViewCache();
    //已移出的视图缓存
    private final DetachedViewCache detachedViews = new DetachedViewCache();
    //视图回调缓存
    private final CallbackCache callbacks = new CallbackCache();
    //焦点摄像头
    private MultiCameraBean focusBean;

    private OnFocusListener focusListener;

    private CameraCacheManager() {
        handler = new CacheHandler(Looper.getMainLooper());
        int sdkInt = Build.VERSION.SDK_INT;
        // API 25 and lower keep no callbacks (capacity 0), API 26 to 29 keep 16, later levels 32.
        if (sdkInt <= 25) {
            mapCapacity = 0;
            cacheLimit = 16;
        } else if (sdkInt <= 29) {
            mapCapacity = 16;
            cacheLimit = 16;
        } else {
            mapCapacity = 32;
            cacheLimit = 32;
        }
    }

    public static CameraCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds a log label; a null bean yields null, which the log concatenations print as "null".
     */
    public static String describeBean(MultiCameraBean bean) {
        if (bean == null) {
            return null;
        }
        DeviceBean deviceBean = bean.getDeviceBean();
        return " pageIndex: " + bean.getPageIndex() + " name: " + (deviceBean != null ? deviceBean.getName() : null);
    }

    public void putCallback(MultiCameraBean bean, ViewCallback callback) {
        callbacks.put(bean, callback);
    }

    public void release() {
        enabled = false;
        // Views in both maps are released before the maps are cleared, and every pending delayed
        // release (what 1) is dropped so the handler does not act on the emptied detached map.
        for (MultiCameraView view : activeViews.values()) {
            view.release();
        }
        for (MultiCameraView view : detachedViews.values()) {
            view.release();
        }
        handler.removeMessages(1);
        callbacks.clear();
        detachedViews.clear();
        activeViews.clear();
        focusBean = null;
        focusListener = null;
    }

    public MultiCameraView getView(MultiCameraBean bean, ViewGroup viewContainer, Context context, int margin, int channel) {
        if (!enabled) {
            return null;
        }
        // Lookup order is active map, detached map, then a new view. A get on the active map also
        // moves that entry to the most recent end, since the map is access-ordered.
        MultiCameraView view = activeViews.get(bean);
        if (view == null) {
            view = detachedViews.get(bean);
            if (view != null) {
                // Reviving a detached view cancels its 30-second release, matched by what 1 and
                // the bean object, before moving the view back to the active map.
                handler.removeBeanMessage(1, bean);
                detachedViews.remove(bean);
                activeViews.put(bean, view);//放入活动列表
            }
        }

        if (view == null) {
            view = createCameraView(context, margin);
            // This put can push the eldest active view out to the detached map.
            activeViews.put(bean, view);
        } else {
            // A reused view is taken off its old parent before being added to viewContainer.
            ViewAttachUtil.removeFromParent(view);
        }
        view.bindCamera(bean, channel);
        // Compared by identity: the view regains PTZ focus only for the same bean object
        // changeFocus stored, and the focus listener is notified again.
        if (bean == focusBean) {//重新夺回焦点摄像头
            view.setPTZFocus(true);
            if (focusListener != null) {
                focusListener.onFocus(view);
            }
        }
        ViewAttachUtil.addToParent(viewContainer, view);
        return view;
    }

    private MultiCameraView createCameraView(Context context, int margin) {
        MultiCameraView cameraView = new MultiCameraView(context);
        // Children never take focus and the view is not focusable in touch mode; it fills its
        // container with the same margin on all four sides.
        cameraView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        cameraView.setFocusableInTouchMode(false);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT);
        lp.leftMargin = margin;
        lp.topMargin = margin;
        lp.rightMargin = margin;
        lp.bottomMargin = margin;
        cameraView.setLayoutParams(lp);

        return cameraView;
    }

    /**
     * Returns the live access-ordered map, so a get through it also reorders entries.
     */
    public Map<MultiCameraBean, MultiCameraView> getActiveViews() {
        return activeViews;
    }

    public MultiCameraBean getFocusBean() {
        return focusBean;
    }

    public void enable() {
        enabled = true;
    }

    public ViewCallback removeCallback(MultiCameraBean bean) {
        return callbacks.remove(bean);
    }

    /**
     * The old focus view, if still active, loses PTZ focus and is switched to live mode. The new
     * bean is stored even when it has no active view, so getView restores focus once one is bound.
     * Passing the current focus bean again does nothing.
     */
    public void changeFocus(MultiCameraBean bean) {
        if (bean == null) {
            return;
        }

        //直接切换选中的摄像头
        if (focusBean != bean) {
            //取消前一个摄像头的焦点
            if (focusBean != null) {
                MultiCameraView frontView = activeViews.get(focusBean);
                if (frontView != null) {
                    frontView.setPTZFocus(false);
                    frontView.switchPlayMode(ICameraP2P.PLAYMODE.LIVE, 1);
                }
            }
            //设置新的焦点
            MultiCameraView view = activeViews.get(bean);
            if (view != null) {
                view.setPTZFocus(true);
                if (focusListener != null) {
                    focusListener.onFocus(view);
                }
            }
            //缓存新的焦点bean
            focusBean = bean;
        }
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.focusListener = listener;
    }

    public interface OnFocusListener {
        void onFocus(MultiCameraView view);
    }

    private static class InstanceHolder {
        private static final CameraCacheManager INSTANCE = new CameraCacheManager();
    }

    /**
     * Runs on the main looper; each message has what 1 and carries the bean whose detached view is
     * due for release.
     */
    public class CacheHandler extends Handler {
        private final String tag = CacheHandler.class.getSimpleName();

        CacheHandler(Looper looper) {
            super(looper);
        }

        public void removeBeanMessage(int what, MultiCameraBean bean) {
            CameraLog.e(tag, "removeMsg: " + describeBean(bean));
            removeMessages(what, bean);
        }

        public boolean sendDelayed(Message msg, long delayMillis) {
            CameraLog.e(tag, "sendMsgDelayed: " + describeBean((MultiCameraBean) msg.obj));
            return sendMessageDelayed(msg, delayMillis);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MultiCameraBean bean = (MultiCameraBean) msg.obj;
            // A bean revived in the meantime is no longer in the detached map, so nothing is
            // released for it.
            MultiCameraView view = detachedViews.get(bean);
            if (view != null) {
                view.release();
            }
            detachedViews.remove(bean);
        }
    }

    public class ActiveViewCache extends LinkedHashMap<MultiCameraBean, MultiCameraView> {
        private final String tag = ActiveViewCache.class.getSimpleName();

        public ActiveViewCache() {
            // Initial capacity 80 with access order, so the eldest entry is the one least recently
            // read or written.
            super(80, 0.75f, true);
        }

        @Nullable
        @Override
        public MultiCameraView put(MultiCameraBean key, MultiCameraView value) {
            MultiCameraView result = super.put(key, value);
            CameraLog.e(tag, "put: " + describeBean(key) + " size: " + size());
            return result;
        }

        @Nullable
        @Override
        public MultiCameraView remove(@Nullable Object key) {
            MultiCameraView result = super.remove(key);
            CameraLog.e(tag, "remove: " + describeBean((MultiCameraBean) key) + " size: " + size());
            return result;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraView> eldest) {
            // With 81 entries after an insert, the eldest goes into the detached map with a
            // release scheduled 30 seconds later, and returning true drops it from this map.
            if (size() > 80) {
                MultiCameraBean lasBean = eldest.getKey();

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = lasBean;
                handler.sendDelayed(msg, 30_000);//30秒后释放该视图
                detachedViews.put(lasBean, eldest.getValue());

                return true;
            }
            return false;
        }
    }

    public static class CallbackCache extends LinkedHashMap<MultiCameraBean, ViewCallback> {
        private static final String TAG = "CameraCacheManager$d";

        public CallbackCache() {
            super(mapCapacity, 0.75f, true);
        }

        @Nullable
        @Override
        public ViewCallback put(MultiCameraBean key, ViewCallback value) {
            ViewCallback result = super.put(key, value);
            CameraLog.e(TAG, "put: " + describeBean(key) + " size: " + size());
            return result;
        }

        @Nullable
        @Override
        public ViewCallback remove(@Nullable Object key) {
            ViewCallback result = super.remove(key);
            CameraLog.e(TAG, "remove: " + describeBean((MultiCameraBean) key) + " size: " + size());
            return result;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<MultiCameraBean, ViewCallback> eldest) {
            // Checked after each new key: with capacity 16 the 17th bean evicts the least recently
            // used one. With capacity 0 the entry just added is itself the eldest and is removed
            // at once, so no callback is kept. The evicted callback gets setRetained(false) before
            // removal.
            if (size() > mapCapacity) {
                MultiCameraBean bean = eldest.getKey();
                CameraLog.e(TAG, "removeEldestEntry: start eldest: " + describeBean(bean));
                ViewCallback callback = eldest.getValue();
                if (callback != null) {
                    callback.setRetained(false);
                }
                return true;
            }
            return false;
        }
    }

    public static class DetachedViewCache extends LinkedHashMap<MultiCameraBean, MultiCameraView> {
        private static final String TAG = "CameraCacheManager$c";

        //需要按照put或get的顺序访问使其成为面向访问的「最近最少使用」
        public DetachedViewCache() {
            super(400, 0.75f, true);
        }

        @Nullable
        @Override
        public MultiCameraView put(MultiCameraBean key, MultiCameraView value) {
            MultiCameraView result = super.put(key, value);
            CameraLog.e(TAG, "put: " + describeBean(key) + " size: " + size());
            return result;
        }

        @Nullable
        @Override
        public MultiCameraView remove(@Nullable Object key) {
            MultiCameraView result = super.remove(key);
            CameraLog.e(TAG, "remove: " + describeBean((MultiCameraBean) key) + " size: " + size());
            return result;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<MultiCameraBean, MultiCameraView> eldest) {
            // Beyond 400 detached views the eldest is released now instead of after its delay, and
            // its pending message is removed so handleMessage will not look for it later.
            if (size() > 400) {
                MultiCameraBean lasBean = eldest.getKey();
                CameraLog.e(TAG, "removeEldestEntry: start eldest: " + describeBean(lasBean));
                handler.removeBeanMessage(1, lasBean);
                MultiCameraView view = eldest.getValue();
                if (view != null) {
                    view.release();
                }
                return true;
            }
            return false;
        }
    }
}
