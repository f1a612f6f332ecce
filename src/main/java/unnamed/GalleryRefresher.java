package unnamed;

/** Tells the app's album that a picture was added; its pages read the folder again when shown, so nothing is held here. */
public final class GalleryRefresher {
    private GalleryRefresher() {
    }

    public static void refresh(String name) {
        ActivatorLogger.log("GalleryRefresher", "added " + name);
    }
}
