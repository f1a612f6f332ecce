/*
 * Keeps one process-wide flag that starts off and can only be turned on. getInstance creates the
 * instance lazily on its first call.
 */
package unnamed;

public class SingletonFlag {
    private static SingletonFlag instance;
    private boolean enabled = false;

    private SingletonFlag() {
        // 私有构造函数防止外部实例化
    }

    public static SingletonFlag getInstance() {
        if (instance == null) {
            instance = new SingletonFlag();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        this.enabled = true;
    }
}
