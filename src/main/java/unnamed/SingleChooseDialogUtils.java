/*
 * Builds an AlertDialog from the first ContentViewPagerBean alone; any further pages are not read.
 * The one-element array chosen holds the current choice so that the anonymous listener and the
 * lambdas can write to it, and both buttons pass it to the listener. When the content is neither a
 * TYPE_SEEKBAR seek bar bean nor a single-choice bean, the dialog has only a title and buttons,
 * and confirm passes -1.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

/**
 * A chooser dialog for the first page of a pager dialog: a single-choice list or a seek bar.
 * Confirm hands the listener the chosen index (list) or the seek bar position; a
 * SingleChooseConfirmAndCancelListener also hears each change through onChoose.
 */
public final class SingleChooseDialogUtils {

    private SingleChooseDialogUtils() {
    }

    /**
     * An alias that adds nothing to showDialog.
     */
    public static Dialog show(Context context, List<ContentViewPagerBean> pages, BooleanConfirmAndCancelListener listener) {
        return showDialog(context, pages, listener);
    }

    public static Dialog showDialog(Context context, List<ContentViewPagerBean> pages, BooleanConfirmAndCancelListener listener) {
        // Returns null rather than a dialog, so callers must check before using the result.
        if (context == null || pages == null || pages.isEmpty()) {
            return null;
        }
        ContentViewPagerBean page = pages.get(0);
        // -1 means nothing is picked; in list mode it stays -1 until a row is tapped.
        final int[] chosen = {-1};
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(page.getTitle());
        Object content = page.getContentTypeViewBean();
        if (page.getContentType() == ContentTypeEnum.TYPE_SEEKBAR && content instanceof ContentTypeSeekBarBean) {
            ContentTypeSeekBarBean bar = (ContentTypeSeekBarBean) content;
            List<Object> options = bar.getOptionList();
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            TextView value = new TextView(context);
            SeekBar seekBar = new SeekBar(context);
            // The bar runs from 0 to max minus min, and positions are offset by min. For example,
            // min 10, max 30 and current 15 give bar max 20 and progress 5, and dragging to
            // progress 8 makes chosen 18.
            seekBar.setMax(bar.getMax() - bar.getMin());
            chosen[0] = bar.getCurrent();
            seekBar.setProgress(bar.getCurrent() - bar.getMin());
            value.setText(label(options, bar.getCurrent(), bar.getUnit()));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    // fromUser is not checked, so any progress change updates the label and calls
                    // onChoose; the initial setProgress comes before this listener is attached.
                    chosen[0] = progress + bar.getMin();
                    value.setText(label(options, chosen[0], bar.getUnit()));
                    if (listener instanceof FamilyDialogUtils.SingleChooseConfirmAndCancelListener) {
                        ((FamilyDialogUtils.SingleChooseConfirmAndCancelListener) listener).onChoose(chosen[0]);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
            box.addView(value);
            box.addView(seekBar);
            builder.setView(box);
        } else if (content instanceof ContentTypeSingleChooseBean) {
            ContentTypeSingleChooseBean choose = (ContentTypeSingleChooseBean) content;
            // No row starts checked (-1), whatever the bean holds.
            builder.setSingleChoiceItems(choose.getItems(), -1, (d, which) -> {
                chosen[0] = which;
                if (listener instanceof FamilyDialogUtils.SingleChooseConfirmAndCancelListener) {
                    ((FamilyDialogUtils.SingleChooseConfirmAndCancelListener) listener).onChoose(which);
                }
            });
        }
        builder.setPositiveButton(android.R.string.ok, (d, w) -> {
            if (listener != null) listener.onConfirm(chosen[0]);
        });
        builder.setNegativeButton(android.R.string.cancel, (d, w) -> {
            // Cancel also receives the current choice, so a moved seek bar reports its last value
            // here too.
            if (listener != null) listener.onCancel(chosen[0]);
        });
        return builder.show();
    }

    private static String label(List<Object> options, int position, String unit) {
        // Options are indexed by the value as given, not by value minus min. For example, options
        // ["low","mid","high"] with position 1 and unit "x" give "midx", while position 5 is out
        // of range and gives "5x".
        Object v = options != null && position >= 0 && position < options.size() ? options.get(position) : position;
        return v + (unit == null ? "" : unit);
    }
}
