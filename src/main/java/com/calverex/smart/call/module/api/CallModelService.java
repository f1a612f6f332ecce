package com.calverex.smart.call.module.api;

import com.calverex.smart.call.module.api.bean.ThingCall;
import com.calverex.smart.call.module.api.bean.ThingTargetState;
import com.calverex.smart.call.module.api.ui.ICallInterface;
import com.calverex.smart.call.module.api.ui.ICallInterfaceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The calls in progress and the pages (ICallInterface) that show them, by the call's session. A page
 * added to a call gets the call's listener: its answer and hang-up set where the call stands; a page
 * whose start the launcher confirms is told the call's state at once.
 */
public class CallModelService {

    private final Map<String, List<ICallInterface>> pages = new HashMap<>();

    /** The page launched for the call is up: it is told the call as it stands. */
    public void launchUISuccess(ThingCall call, ICallInterface page) {
        page.startCall(call);
    }

    public synchronized void addCallInterface(ThingCall call, ICallInterface page) {
        List<ICallInterface> list = pages.get(call.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            pages.put(call.getSessionId(), list);
        }
        if (!list.contains(page)) list.add(page);
        page.setListener(new CallListener(call));
    }

    public synchronized void removeCallInterface(ThingCall call, ICallInterface page) {
        List<ICallInterface> list = pages.get(call.getSessionId());
        if (list == null) return;
        list.remove(page);
        if (list.isEmpty()) pages.remove(call.getSessionId());
    }

    /** The pages of a call's side: an answer or a hang-up sets where the call stands. */
    private static final class CallListener implements ICallInterfaceListener {
        private final ThingCall call;

        CallListener(ThingCall call) {
            this.call = call;
        }

        @Override
        public void ring() {
        }

        @Override
        public void accept() {
            call.setTargetState(ThingTargetState.ALREADY_ANSWERED);
        }

        @Override
        public void hangUp() {
            call.setTargetState(ThingTargetState.HANG_UP);
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onConnectStatusChanged(Boolean connected) {
        }
    }
}
