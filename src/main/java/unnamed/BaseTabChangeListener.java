package unnamed;

import com.calverex.smart.api.tab.ITabChangeListenerEx;

/** A tab listener whose plain enter and leave calls are the named ones with no tab name. */
public abstract class BaseTabChangeListener implements ITabChangeListenerEx {
    @Override
    public void onEnter() {
        onEnterEx(null);
    }

    @Override
    public void onLeave() {
        onLeaveEx(null);
    }
}
