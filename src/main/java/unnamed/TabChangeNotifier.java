/*
 * Passes tab enter and leave events on to a list of registered listeners. The list is created only
 * on the first add, so before that, removal and notification do nothing. Listeners that implement
 * the extended interface receive the tab name, and the rest get the no-argument callback.
 */
package unnamed;

import com.calverex.smart.api.tab.ITabChangeListener;
import com.calverex.smart.api.tab.ITabChangeListenerEx;

import java.util.ArrayList;
import java.util.Iterator;

class TabChangeNotifier extends BaseTabChangeListener {

    private ArrayList<ITabChangeListener> listeners;

    public void addListener(ITabChangeListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        // Duplicates are not checked, so a listener added twice is notified twice per event.
        this.listeners.add(listener);
    }

    public void removeListener(ITabChangeListener listener) {
        ArrayList<ITabChangeListener> arrayList = this.listeners;
        if (arrayList != null) {
            // Removes only the first matching entry; removing a listener that is not registered
            // does nothing.
            arrayList.remove(listener);
        }
    }

    @Override
    public void onEnterEx(String tab) {
        ArrayList<ITabChangeListener> arrayList = this.listeners;
        if (arrayList == null) {
            return;
        }
        // The ArrayList iterator is fail-fast, so a listener that adds or removes listeners during
        // this loop causes a ConcurrentModificationException.
        Iterator<ITabChangeListener> it = arrayList.iterator();
        while (it.hasNext()) {
            ITabChangeListener next = it.next();
            if (next instanceof ITabChangeListenerEx) {
                ((ITabChangeListenerEx) next).onEnterEx(tab);
            } else {
                next.onEnter();
            }
        }
    }

    @Override
    public void onLeaveEx(String tab) {
        ArrayList<ITabChangeListener> arrayList = this.listeners;
        if (arrayList == null) {
            return;
        }
        Iterator<ITabChangeListener> it = arrayList.iterator();
        while (it.hasNext()) {
            ITabChangeListener next = it.next();
            if (next instanceof ITabChangeListenerEx) {
                ((ITabChangeListenerEx) next).onLeaveEx(tab);
            } else {
                next.onLeave();
            }
        }
    }
}
