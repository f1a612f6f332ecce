/*
 * Builder collects up to three dialog parts and a cancelable flag that defaults to true. build()
 * wraps the builder, and each show(context) call creates a new Dialog. Before any view is built,
 * show() links a ButtonManager footer to the content part. It then stacks each part's view, top to
 * bottom, in a white vertical layout. Parts that are null or return no view are skipped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;
import com.calverex.smart.uispecs.component.dialog.ButtonManager;

/**
 * A shared dialog put together from a title part, a content part and a footer, top to bottom. A
 * button footer hands its listener the content's input.
 */
public class ComposedDialog {

    /**
     * The builder is held by reference and its fields are read in show(), so builder changes made
     * after build() appear in later dialogs.
     */
    private final Builder builder;

    private ComposedDialog(Builder builder) {
        this.builder = builder;
    }

    public Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        // This call comes before setContentView, because Dialog does not accept window features
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.footer instanceof ButtonManager) {
            ((ButtonManager) builder.footer).setValueSource(builder.content);
        }
        // The order of this array fixes the layout order, and a missing title or footer leaves no
        // gap.
        for (BaseDialogManager part : new BaseDialogManager[]{builder.titleContent, builder.content, builder.footer}) {
            View view = part != null ? part.getContentView(dialog) : null;
            if (view != null) root.addView(view);
        }
        dialog.setContentView(root);
        // With false, the back key no longer dismisses the dialog.
        dialog.setCancelable(builder.cancelable);
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private BaseDialogManager titleContent;
        private BaseDialogManager content;
        private BaseDialogManager footer;
        private boolean cancelable = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitleContent(BaseDialogManager titleContent) {
            this.titleContent = titleContent;
            return this;
        }

        public Builder setContent(BaseDialogManager content) {
            this.content = content;
            return this;
        }

        public Builder setFooter(BaseDialogManager footer) {
            this.footer = footer;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ComposedDialog build() {
            return new ComposedDialog(this);
        }
    }
}
