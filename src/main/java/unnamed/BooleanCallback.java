package unnamed;

/** A dialog's answer: confirmed, cancelled or dismissed (each true: handled). */
public class BooleanCallback {
    public boolean onConfirm(Object o) {
        return true;
    }

    public boolean onCancel(Object o) {
        return true;
    }

    public boolean onDismiss(Object o) {
        return true;
    }
}
