/*
 * Runs the home-list request and the extra-info request in parallel, waits for both on one latch,
 * and hands the combined result to a success callback as a HomeComplexBean. The Builder gives both
 * requests the same latch and wires them into the instance. run then submits them to the thread
 * pool, blocks for at most 15 seconds, and reads whatever each request has gathered by then. When
 * the current home arrives with no rooms, one more home-info query fills them in before delivery.
 */
package com.calverex.smart.homepage.model.family;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.homepage.model.family.bean.HomeComplexBean;
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ServiceLocator;
import unnamed.ThreadPools;

public class FamilyComposeRequest implements Runnable {

    /**
     * Set only by Builder.build; run uses both without a null check, so the builder needs one
     * request of each type.
     */
    @NonNull
    private AvailableFamilyListRequest mRequestA;

    @NonNull
    private FamilyExtraInfoMapRequest mRequestB;

    private static final String TAG = "FamilyComposeRequest";

    private ComposeMissionSuccessCallback mComposeMissionSuccessCb;

    private CountDownLatch mCountdownLatch;

    /**
     * Private so that instances come only from Builder, which shares this latch with the requests.
     */
    private FamilyComposeRequest(@NonNull CountDownLatch countdownLatch) {
        mCountdownLatch = countdownLatch;
    }

    /**
     * On the main thread the callback runs in place, and from any other thread it is submitted to
     * the executor from ThreadPools. The callback field is read when the task runs, so
     * setOnComposeSuccess must come before that point.
     */
    private void invokeOnComposeMissionSuccessCb(List<HomeBean> availableFamilies, @Nullable HomeBean currentFamily, Map<Long, FamilyExtraInfoBean> familyExtraInfoMap) {
        Runnable task = () -> {
            if (mComposeMissionSuccessCb != null) {
                HomeComplexBean composeResult = new HomeComplexBean(availableFamilies,
                        currentFamily,
                        familyExtraInfoMap);

                mComposeMissionSuccessCb.onSuccess(composeResult);
            }
        };

        // 回调
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
        } else {
            ThreadPools.getExecutor().execute(task);
        } 
    }

    @Override
    public void run() {
        ThreadPools.getExecutor().execute(mRequestA);
        ThreadPools.getExecutor().execute(mRequestB);

        try {
            // Returns true once countDown has been called as many times as the latch's initial
            // count, and each request counts down once when its query ends. On timeout the flag is
            // only logged and the partial results are used anyway.
            boolean result = mCountdownLatch.await(15, TimeUnit.SECONDS);

            L.i(TAG, "await result: " + result + ", continue running...");

            List<HomeBean> availableFamilies = mRequestA.get();
            HomeBean finalCurrentFamily = mRequestA.getCurrentFamily();
            Map<Long, FamilyExtraInfoBean> homeExtras = mRequestB.get();

            // Example: a current home whose room list is null or empty gives true; a null current
            // home gives false and goes straight to delivery.
            boolean isRoomsUnCompleted = finalCurrentFamily != null
                    && (
                            finalCurrentFamily.getRooms() == null
                                    ||
                            finalCurrentFamily.getRooms().isEmpty()
                    );

            L.i(TAG, "rooms.isRoomsUnCompleted: " + isRoomsUnCompleted);

            if (isRoomsUnCompleted) {
                AbsHomeRepoService service = (AbsHomeRepoService) ServiceLocator.getService(AbsHomeRepoService.class.getName());
                service.getDeviceCoreProxy().getHomeManager().queryHomeInfo(finalCurrentFamily.getHomeId(), new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        L.i(TAG, "queryHomeInfo success. with roomList.");

                        // The freshly queried bean replaces the current home, while the other two
                        // results stay as read after the wait.
                        invokeOnComposeMissionSuccessCb(availableFamilies, bean ,homeExtras);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.e(TAG, "queryHomeInfo error.");

                        // The room-less current home is delivered unchanged, so the callback still
                        // fires.
                        invokeOnComposeMissionSuccessCb(availableFamilies, finalCurrentFamily, homeExtras);
                    }
                });
            } else {
                invokeOnComposeMissionSuccessCb(availableFamilies, finalCurrentFamily, homeExtras);
            }


        } catch (InterruptedException e) {
            // An interrupt during the wait ends run here without invoking the success callback.
            L.e(TAG, e.getMessage(), e);
        }
    }

    public void setOnComposeSuccess(ComposeMissionSuccessCallback success) {
        mComposeMissionSuccessCb = success;
    }


    public static class Builder {
        CountDownLatch latch;

        // 任务列表
        List<Runnable> runnables;

        public Builder(@NonNull CountDownLatch countdownLatch) {
            this.latch = countdownLatch;
            runnables = new CopyOnWriteArrayList<>();
        }

        /**
         * Null is skipped; only the two known request types receive the latch, and build ignores
         * any other runnable.
         */
        public Builder add(Runnable runnable) {
            if (runnable != null) {
                runnables.add(runnable);

                if (runnable instanceof AvailableFamilyListRequest) {
                    ((AvailableFamilyListRequest) runnable).setCountdownLatch(latch);
                } else if (runnable instanceof FamilyExtraInfoMapRequest) {
                    ((FamilyExtraInfoMapRequest) runnable).setCountdownLatch(latch);
                }
            }

            return this;
        }

        /**
         * If several requests of one type were added, the last one in the list wins.
         */
        public FamilyComposeRequest build() {
            FamilyComposeRequest composeRequest = new FamilyComposeRequest(latch);

            for (Runnable runnable : runnables) {
                if (runnable instanceof AvailableFamilyListRequest) {
                    composeRequest.mRequestA = (AvailableFamilyListRequest) runnable;
                } else if (runnable instanceof FamilyExtraInfoMapRequest) {
                    composeRequest.mRequestB = (FamilyExtraInfoMapRequest) runnable;
                }
            }

            return composeRequest;
        }
    }
}
