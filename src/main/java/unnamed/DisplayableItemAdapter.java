/*
 * Keeps the list of rows that subclasses bind; getItems and setItems share that single list
 * reference.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/** A camera settings list's adapter: the rows it shows. */
public abstract class DisplayableItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<IDisplayableItem> items = new ArrayList<>();

    public List<IDisplayableItem> getItems() {
        return items;
    }

    /**
     * Swaps the reference itself and does not notify the RecyclerView of the change.
     */
    public void setItems(List<IDisplayableItem> items) {
        this.items = items;
    }
}
