/*
 * Value node whose build returns the result of createValue and whose newInstance makes another
 * empty DefaultValueNode.
 */
package unnamed;

public class DefaultValueNode extends BaseValueNode {

    private static final long serialVersionUID = 487170758138268838L;

    DefaultValueNode() {
    }

    @Override
    public ValueType build() {
        return createValue();
    }

    @Override
    NodeFactory newInstance() {
        return new DefaultValueNode();
    }
}
