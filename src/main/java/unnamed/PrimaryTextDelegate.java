/*
 * A list delegate taken for any CellModel row. It inflates uispec_primary_text_item, lets
 * CellViewHolder fill the row from the bean, and sends a tap on the row to the text item listener
 * set on the delegate.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;
import com.calverex.smart.uispec.list.operate.IOperator;
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.example.smarthome.R;

/** Shows CellModel rows (title and description); a tap goes to the text item listener. */
public class PrimaryTextDelegate extends BaseUIDelegate<CellModel, CellViewHolder> {
    private OnTextItemClickListener listener;

    public PrimaryTextDelegate(Context context) {
        super(context);
    }

    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IOperator<?> createOperator() {
        // Rows of this delegate get no operator.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.uispec_primary_text_item;
    }

    @Override
    public boolean isSupported(IUIItemBean bean) {
        return bean instanceof CellModel;
    }

    @Override
    public CellViewHolder createViewHolder(View view) {
        return new CellViewHolder(view);
    }

    @Override
    public void bindData(CellViewHolder holder, CellModel bean) {
        holder.bind(bean);
        // Each bind replaces the row's click listener, so a reused view reports its current bean.
        // The listener field is read at tap time, so setting it after binding still works, and a
        // null listener ignores the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }
}
