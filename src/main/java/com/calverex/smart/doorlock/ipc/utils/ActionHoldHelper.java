/*
 * Keeps two concurrent maps keyed by string: action classes that a listener fills during
 * construction, and held commands that runPendingActions walks. Each command whose isAvailable
 * check passes is executed with this helper as its argument, and clear empties both maps.
 */
package com.calverex.smart.doorlock.ipc.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.Command;

public class ActionHoldHelper {

    private String tag =ActionHoldHelper.class.getSimpleName();

    private Map<String, Class<Object>> actionClasses= new ConcurrentHashMap<>();

    private Map<String, Command> actionHolders=new ConcurrentHashMap<>();

    /**
     * The listener receives the live map rather than a copy, so whatever it puts in becomes the
     * helper's state; a null listener leaves the map empty.
     */
    public ActionHoldHelper(ActionInitListener listener) {
        if (listener!=null)
            listener.onActionsInit(actionClasses);
    }

    public void runPendingActions() {
        if (actionHolders.isEmpty()) return;
        for (Map.Entry<String, Command> entry : actionHolders.entrySet()) {
            Command command = entry.getValue();
            // Executed commands stay in the map, so an available command runs again on every later
            // call until clear is called.
            if (command.isAvailable()) command.execute(this);
        }
    }

    public void clear() {
        actionClasses.clear();
        actionHolders.clear();
    }

    public interface ActionInitListener {
        public void onActionsInit(Map<String, Class<Object>> actionClasses);
    }

}
