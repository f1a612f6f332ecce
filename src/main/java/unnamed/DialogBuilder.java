/*
 * Wraps ComposedDialog.Builder: each setter hands its part straight to one inner builder and
 * returns this for chaining, and build delegates to it.
 */
package unnamed;

import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;

/** Puts a shared dialog together from its title, content and footer parts (a ComposedDialog). */
public final class DialogBuilder {

    /**
     * No instances; only the nested Builder is used.
     */
    private DialogBuilder() {
    }

    public static class Builder {
        /**
         * Each Builder owns its own inner builder, so separate dialogs never share parts.
         */
        private final ComposedDialog.Builder parts = ComposedDialog.Builder.create();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder title(BaseDialogManager title) {
            parts.setTitleContent(title);
            return this;
        }

        public Builder content(BaseDialogManager content) {
            parts.setContent(content);
            return this;
        }

        public Builder footer(BaseDialogManager footer) {
            parts.setFooter(footer);
            return this;
        }

        public ComposedDialog build() {
            return parts.build();
        }
    }
}
