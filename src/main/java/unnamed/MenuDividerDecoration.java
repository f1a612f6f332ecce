package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.stencil.adapter.MenuList3Adapter;

/** The dividers of the settings pages' lower menu lists: full width, between rows. */
public class MenuDividerDecoration extends MenuItemDecoration {

    public MenuDividerDecoration(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, MenuList3Adapter adapter) {
        super(recyclerView, layoutManager, adapter, 0);
    }
}
