package unnamed;

/** A record that builds a name value; createValue() gives an empty one. */
public abstract class BaseValueNode extends NodeFactory {
    private static final long serialVersionUID = 1L;

    protected ValueType createValue() {
        return new ValueType();
    }

    public abstract ValueType build();
}
