// Stand-in for the IoT platform SDK's mini-app ClientType: the kind of caller of a plugin.
package unnamed;

public enum ClientType {
    Native
}
