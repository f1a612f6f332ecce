// Stand-in for the IoT platform SDK's mini-app PluginCallback: receives a plugin call's result.
package unnamed;

public interface PluginCallback<T> {
    void onResult(T result);
}
