/*
 * Concrete CopyableNode whose factory method returns a new DefaultCopyable, with a fixed
 * serialization id.
 */
package unnamed;

public class DefaultCopyable extends CopyableNode {

    private static final long serialVersionUID = -8679800040426675002L;

    DefaultCopyable() {}

    @Override
    NodeFactory newInstance() {
        return new DefaultCopyable();
    }
}
