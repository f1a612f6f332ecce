/*
 * Inflates scene_status_condition_dialog and keeps its content view and its condition list. The
 * list gets a vertical LinearLayoutManager before the binding is returned, so a caller can attach
 * an adapter straight away.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;

/** The status condition menu (layout scene_status_condition_dialog): its content and the list of condition kinds. */
public final class StatusConditionBinding {
    private final View root;
    public final View dialogContainer;
    public final RecyclerView conditionList;

    private StatusConditionBinding(View root, View dialogContainer, RecyclerView conditionList) {
        this.root = root;
        this.dialogContainer = dialogContainer;
        this.conditionList = conditionList;
    }

    public View getRoot() {
        return root;
    }

    public static StatusConditionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, inflate returns parent rather than the layout's top view, so
        // getRoot then gives parent; the id lookups below still search within it.
        View root = inflater.inflate(R.layout.scene_status_condition_dialog, parent, attach);
        RecyclerView list = root.findViewById(R.id.scene_status_condition_list);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        return new StatusConditionBinding(root, root.findViewById(R.id.scene_status_condition_content), list);
    }
}
