/*
 * Clock backed by System.currentTimeMillis, shared through one instance created lazily on the
 * first getInstance call.
 */
package unnamed;

import com.google.firebase.installations.time.Clock;

public class SingletonClock implements Clock {
    private static SingletonClock instance;

    private SingletonClock() {
    }

    public static SingletonClock getInstance() {
        if (instance == null) {
            instance = new SingletonClock();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
