package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The talk mode page's presenter: one way (hold to speak) or both ways at once, kept on the phone
 * for the camera (CameraPrefs "callmode", TalkMode's value, which the camera cards read); a camera
 * whose mode was never chosen talks one way.
 */
public class TalkModePresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private final CameraPrefs prefs;

    public TalkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        prefs = new CameraPrefs(context, devId);
        view.updateSettingList(items());
    }

    private List<IDisplayableItem> items() {
        boolean both = prefs.getInt("callmode", -1) == TalkMode.DOUBLE.getTalkValue();
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckItem(TalkMode.SINGLE.name(), mContext.getString(R.string.talk_mode_single),
                NormaItem.LOCATE.START, !both));
        items.add(DelegateUtil.generateCheckItem(TalkMode.DOUBLE.name(), mContext.getString(R.string.talk_mode_double),
                NormaItem.LOCATE.END, both));
        return items;
    }

    /** A checked row (its id is the mode's name) becomes the camera's talk mode. */
    public void onItemChecked(String key, boolean value) {
        for (TalkMode mode : TalkMode.values()) {
            if (value && mode.name().equals(key)) prefs.putInt("callmode", mode.getTalkValue());
        }
        view.updateSettingList(items());
    }
}
