package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row's holder that keeps the bean it last showed. */
public class BaseDataViewHolder<T> extends RecyclerView.ViewHolder {
    private T data;

    public BaseDataViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** Shows a bean: kept as the holder's data; subclasses fill their views. */
    public void bind(T data) {
        setData(data);
    }

    /** Keeps the bean only: the subclasses' bind calls it first, then fills their views. */
    public void bindData(T data) {
        setData(data);
    }
}
