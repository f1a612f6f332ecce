/*
 * Renders list rows backed by TextCellModel. isSupported claims only those beans, and
 * createViewHolder wraps the inflated secondary text layout in a TextCellViewHolder. bindData
 * writes the model's title into the holder's subtitle view and sets the row's click handler. The
 * handler reads the listener when the row is tapped, not when it is bound, so a listener set after
 * binding still receives taps.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.example.smarthome.R;

/**
 * Shows TextCellModel rows: one line of text with the "more" arrow (the row's view is the text
 * cell's subtitle); a tap goes to the text item listener.
 */
public class SecondaryTextDelegate extends BaseUIDelegate<TextCellModel, TextCellViewHolder> {
    private OnTextItemClickListener listener;

    public SecondaryTextDelegate(Context context) {
        super(context);
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IOperator<?> createOperator() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.uispec_secondary_text_item;
    }

    @Override
    public boolean isSupported(IUIItemBean bean) {
        return bean instanceof TextCellModel;
    }

    @Override
    public TextCellViewHolder createViewHolder(View view) {
        return new TextCellViewHolder(view);
    }

    @Override
    public void bindData(TextCellViewHolder holder, TextCellModel bean) {
        holder.getSubtitleView().setText(bean.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }
}
