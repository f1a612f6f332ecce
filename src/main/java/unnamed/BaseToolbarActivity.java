package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.sdk.ThingSdk;

/**
 * A toolbar page that hosts a message list with an edit mode: when the list's selection starts
 * (SelectedCountEvent) outside edit mode, {@link #hideToolbarIcon()} lets the page swap in its edit
 * toolbar, whose Done ends edit mode for the lists (EditStateEvent).
 */
public class BaseToolbarActivity extends BaseActivity {

    private boolean editMode;
    private TextView doneView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThingSdk.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        ThingSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    public void onEvent(SelectedCountEvent event) {
        if (!editMode) {
            hideToolbarIcon();
        }
    }

    /** Hides the page's toolbar icons while its list is edited. */
    protected void hideToolbarIcon() {
    }

    protected void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode && doneView != null) {
            doneView.setVisibility(View.GONE);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** The edit toolbar: the title says edit, and Done ends edit mode. */
    protected void initEditToolbar() {
        setTitle(com.calverex.smart.base.R.string.edit);
        doneView = setDisplayRightBlackText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThingSdk.getEventBus().post(new EditStateEvent());
            }
        });
        if (doneView != null) {
            doneView.setText(com.calverex.smart.base.R.string.done);
            doneView.setVisibility(View.VISIBLE);
        }
    }
}
