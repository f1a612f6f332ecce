package unnamed;

/** Told when the SDK's initialisation task has run. */
public interface InitCallback {
    void onInitialized();
}
