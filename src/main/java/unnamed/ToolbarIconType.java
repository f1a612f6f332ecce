/*
 * Maps each toolbar icon kind to a drawable resource id, read through getResId. BACK and CLOSE use
 * the stock AppCompat drawables; the rest use app drawables.
 */
package unnamed;

/**
 * The icons a toolbar can show, each with its drawable.
 */
public enum ToolbarIconType {
    BACK(androidx.appcompat.R.drawable.abc_ic_ab_back_material),
    BACK_WHITE(com.example.smarthome.R.drawable.core_toolbar_back_white),
    CLOSE(androidx.appcompat.R.drawable.abc_ic_clear_material),
    EDIT(com.example.smarthome.R.drawable.core_toolbar_edit),
    /**
     * VOICE through ELECTION_GATEWAY share one drawable, so their resource ids are equal and
     * cannot tell them apart.
     */
    VOICE(com.example.smarthome.R.drawable.core_toolbar_icon),
    SECURITY(com.example.smarthome.R.drawable.core_toolbar_icon),
    IPC(com.example.smarthome.R.drawable.core_toolbar_icon),
    ENERGY(com.example.smarthome.R.drawable.core_toolbar_icon),
    ELECTION_GATEWAY(com.example.smarthome.R.drawable.core_toolbar_icon);

    private final int resId;

    ToolbarIconType(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
