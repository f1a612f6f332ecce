package unnamed;

/** A record whose copies are made by its type's newInstance(). */
public abstract class CopyableNode extends NodeFactory {
    private static final long serialVersionUID = 1L;
}
