/*
 * Builder collects optional parts and window settings, and build wraps it. Each show call makes a
 * new untitled Dialog, stacks the non-null parts in a white vertical column in a fixed order,
 * applies each boxed setting only when it was set, sizes the window and shows it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.calverex.smart.uispecs.component.dialog.BaseDialogManager;
import com.calverex.smart.uispecs.component.dialog.ButtonManager;
import com.calverex.smart.uispecs.component.dialog.TextListManager;

/**
 * Puts a shared dialog together from its parts: text content, a content of its own (a picker), a text list and a
 * button row, top to bottom.
 */
public class DialogFactory {

    /**
     * Held by reference, so changes made to the Builder after build reach later show calls.
     */
    private final Builder builder;

    private DialogFactory(Builder builder) {
        this.builder = builder;
    }

    /**
     * Every call builds fresh views from the managers' getContentView, so one factory can show
     * several dialogs.
     */
    public Dialog show(Context context) {
        Dialog dialog = new Dialog(context);
        // Has to come before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.content != null) add(root, builder.content.getContentView(dialog));
        if (builder.contentManager != null) {
            View view = builder.contentManager.getContentView(dialog);
            // Zero height with weight 1 lets the picker fill what the other parts leave when a
            // fixed height is set; a null view is skipped.
            if (view != null) root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (builder.textList != null) add(root, builder.textList.getContentView(dialog));
        if (builder.buttons != null) add(root, builder.buttons.getContentView(dialog));
        dialog.setContentView(root);
        // A null setting leaves the Dialog's own default.
        if (builder.cancelable != null) dialog.setCancelable(builder.cancelable);
        if (builder.canceledOnTouchOutside != null) dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        // Without a width scale or fixed height the window keeps its theme's size.
        if (window != null && (builder.widthScale != null || builder.fixedHeight > 0)) {
            // With widthPixels 1080 and scale 0.8 the width is 864 px; a fixed height without a
            // scale gives full width.
            int width = builder.widthScale == null ? LinearLayout.LayoutParams.MATCH_PARENT
                    : (int) (context.getResources().getDisplayMetrics().widthPixels * builder.widthScale);
            // Any height of 0 or less, such as the -1 default, wraps the parts.
            window.setLayout(width, builder.fixedHeight > 0 ? builder.fixedHeight : LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static void add(LinearLayout root, View view) {
        if (view != null) root.addView(view);
    }

    public static class Builder {
        private DialogContent content;
        private TextListManager textList;
        private BaseDialogManager contentManager;
        private ButtonManager buttons;
        private int fixedHeight = -1;
        private Boolean cancelable;
        private Boolean canceledOnTouchOutside;
        private Float widthScale;

        public static Builder create() {
            return new Builder();
        }

        public Builder setContent(DialogContent content) {
            this.content = content;
            return this;
        }

        /** A content with views of its own under the text content; it takes the height left. */
        public Builder setContentManager(BaseDialogManager contentManager) {
            this.contentManager = contentManager;
            return this;
        }

        /** The dialog's height in pixels; -1 (or none) wraps its parts. */
        public Builder setFixedHeight(int fixedHeight) {
            this.fixedHeight = fixedHeight;
            return this;
        }

        public Builder setTextList(TextListManager textList) {
            this.textList = textList;
            return this;
        }

        public Builder setButtons(ButtonManager buttons) {
            this.buttons = buttons;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(Boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setWidthScale(Float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        /** A full-line dialog spans the screen from side to side. */
        public Builder setFullLine(Boolean fullLine) {
            if (Boolean.TRUE.equals(fullLine)) {
                // False or null leaves an earlier width scale; the later of this and setWidthScale
                // wins.
                this.widthScale = 1.0f;
            }
            return this;
        }

        /** Marks a dialog whose body is a list of options; the callers show no other effect of it. */
        public Builder setListDialog(Boolean listDialog) {
            return this;
        }

        public DialogFactory build() {
            return new DialogFactory(this);
        }
    }
}
