package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar menu listener whose pages answer in a protected onMenuItemClick; the toolbar is given
 * asToolbarListener().
 */
public abstract class MenuItemClickListener {

    protected abstract boolean onMenuItemClick(MenuItem menuItem);

    public Toolbar.OnMenuItemClickListener asToolbarListener() {
        return this::onMenuItemClick;
    }
}
