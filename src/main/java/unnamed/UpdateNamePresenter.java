package unnamed;

import android.app.Activity;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.IUpdateNameView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.Arrays;

/**
 * Names a room: offers the usual room names, adds a room to a family, or hands a new room name
 * back to the page that creates a family.
 */
public class UpdateNamePresenter extends BasePresenter {
    private final Activity activity;
    private IUpdateNameView view;

    public UpdateNamePresenter(Activity activity, IUpdateNameView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public void requestRecommendRooms() {
        view.onRecommendRoomsLoaded(Arrays.asList(activity.getResources().getStringArray(R.array.family_default_rooms)));
    }

    public void addRoom(long homeId, String name) {
        ThingHomeSdk.newHomeInstance(homeId).addRoom(name, new IThingResultCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean room) {
                if (view == null) {
                    return;
                }
                TRoomBean bean = new TRoomBean();
                bean.setRoomId(room.getRoomId());
                bean.setName(room.getName());
                view.onRoomAdded(bean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) {
                    view.onRequestFailed(errorCode, errorMessage);
                }
            }
        });
    }

    /** A room of a family not created yet: the name goes back to the creating page. */
    public void addOtherRoom(String name) {
        view.onOtherRoomAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
