package unnamed;

import androidx.annotation.Nullable;

/**
 * A document (a file, or one that a document provider gives by its URI) under its parent document.
 */
public abstract class AbstractDocumentFile {
    @Nullable
    private final AbstractDocumentFile parent;

    AbstractDocumentFile(@Nullable AbstractDocumentFile parent) {
        this.parent = parent;
    }

    /** The document this one was listed under; null for a document opened by itself. */
    @Nullable
    public AbstractDocumentFile getParentFile() {
        return parent;
    }

    /** The document's display name, or null when it has none. */
    @Nullable
    public abstract String getName();
}
