/*
 * Runs the add-family and complete-family flows. The constructor sends the default room list to
 * the view with every room checked. createFamily is a single SDK call. completeFamily chains four
 * steps: updateHome, then one addRoom per room in sequence, then getHomeDetail, then the complete
 * notification and onFamilySaved. onDestroy drops the view, so any callback that arrives later
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.main.FamilyBusinessService;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.IAddFamilyView;
import com.calverex.smart.family.main.view.api.view.IMapView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a family with the checked rooms, or completes a family that has no name yet. It offers
 * the usual rooms, all checked, and takes rooms the user names (result 1002 of UpdateNameActivity)
 * and a picked location (result 10001 of the map page).
 */
public class FamilyCreatePresenter extends BasePresenter {
    /**
     * A result code with this value carries a new room name in the extra addRoomName.
     */
    private static final int RESULT_ROOM_ADDED = 1002;

    private final Activity activity;
    /**
     * This is set to null in onDestroy. Every callback checks it before touching the page.
     */
    private IAddFamilyView view;

    public FamilyCreatePresenter(Activity activity, IAddFamilyView view, boolean completeFamily) {
        super(activity);
        this.activity = activity;
        this.view = view;
        List<RoomCheckBean> rooms = new ArrayList<>();
        // The default room names come from a string array resource, and each room starts checked.
        for (String name : activity.getResources().getStringArray(R.array.family_default_rooms)) {
            rooms.add(new RoomCheckBean(name, true));
        }
        view.onRoomsUpdated(rooms);
    }

    public void createFamily(String name, double lon, double lat, String address, List<String> rooms) {
        // The SDK receives its own copy of the room names.
        ThingHomeSdk.getHomeManagerInstance().createHome(name, lon, lat, address, new ArrayList<>(rooms),
                new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        if (view != null) {
                            view.onFamilyCreated(FamilyPermissionUtils.toFamilyBean(bean));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (view != null) {
                            view.showErrorMessage(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Names the family and sets its place; with addRooms, the checked rooms are added to it too.
     */
    public void completeFamily(long homeId, String name, double lon, double lat, String address,
                               final List<String> rooms, final boolean addRooms) {
        // One home instance is used for the whole chain, so the update and every added room apply
        // to the same homeId.
        final IThingHome home = ThingHomeSdk.newHomeInstance(homeId);
        home.updateHome(name, lon, lat, address, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.showErrorMessage(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // The copy matters because addRooms uses the list up with remove(0), and the
                // caller's list must stay intact. Without addRooms the list is empty, so the flow
                // goes straight to the detail fetch.
                addRooms(home, addRooms ? new ArrayList<>(rooms) : new ArrayList<String>());
            }
        });
    }

    /**
     * Adds the rooms one at a time, each only after the previous one succeeds. Example: [A, B]
     * adds A, then B, then finds the list empty and fetches the detail. A failure stops the chain,
     * and any rooms already added stay added.
     */
    private void addRooms(final IThingHome home, final List<String> rooms) {
        if (rooms.isEmpty()) {
            home.getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // Listeners are told before the view, and they get the home as the detail
                    // fetch returns it, including all its rooms.
                    notifyFamilyComplete(bean);
                    if (view != null) {
                        view.onFamilySaved(FamilyPermissionUtils.toFamilyBean(bean));
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if (view != null) {
                        view.showErrorMessage(errorCode, errorMsg);
                    }
                }
            });
            return;
        }
        home.addRoom(rooms.remove(0), new IThingResultCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean result) {
                addRooms(home, rooms);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (view != null) {
                    view.showErrorMessage(errorCode, errorMessage);
                }
            }
        });
    }

    /** Tells the family business service's listeners that the home's information is complete. */
    private static void notifyFamilyComplete(HomeBean bean) {
        Object service = ServiceLocator.getService(AbsFamilyBusinessService.class.getName());
        // Only the FamilyBusinessService implementation is notified. Any other service found, or
        // none, makes this a no-op.
        if (service instanceof FamilyBusinessService) {
            List<String> rooms = new ArrayList<>();
            for (RoomBean room : bean.getRooms()) {
                rooms.add(room.getName());
            }
            ((FamilyBusinessService) service).notifyFamilyComplete(bean.getHomeId(), bean.getName(),
                    bean.getLon(), bean.getLat(), bean.getGeoName(), rooms);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A page that has been closed, or a result with no Intent, is ignored.
        if (view == null || data == null) {
            return;
        }
        if (resultCode == RESULT_ROOM_ADDED) {
            String name = data.getStringExtra("addRoomName");
            // An empty or missing room name adds nothing.
            if (name == null || name.isEmpty()) {
                return;
            }
            // The view's current rooms are copied, the new room is added checked at the end, and
            // the new list is pushed back to the view.
            List<RoomCheckBean> rooms = new ArrayList<>(view.getData());
            rooms.add(new RoomCheckBean(name, true));
            view.onRoomsUpdated(rooms);
        } else if (resultCode == LocationPresenter.REQUEST_LOCATION && view instanceof IMapView) {
            ((IMapView) view).onAddressSelected(data.getStringExtra("address"),
                    data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
