/*
 * Declares what a card list page calls on its model: reading the card list and a card by position,
 * sizing card views, reloading, changing cards (add, delete, move, resize, restyle), answering
 * taps and long presses, and opening device, room and scene pages. It adds these to the calls of
 * the card action controller it extends.
 */
package com.calverex.smart.home.adv;

import android.view.View;
import android.view.ViewGroup;
import com.calverex.smart.home.adv.api.service.ViewController;
import com.calverex.smart.home.adv.api.ui.HomeCardData;
import unnamed.AddEntryDataSource;

/** What a card list page (the card home, its edit page, the room-tag home's card page) asks of its model. */
public interface IHomeViewModel extends com.calverex.smart.home.adv.api.ui.ICardActionController {
    AddEntryDataSource<HomeCardData> getHomeList();

    HomeCardData getCardDataAt(int position);

    ViewGroup.LayoutParams getCardLayoutParam(int cardStyle, int cardType);

    void refresh();

    void refreshCache();

    void addCard();

    void deleteCard(HomeCardData data);

    void tempDeleteCardAt(int position);

    /**
     * ItemMoveListener passes a dragged card's start and end index here.
     */
    void move(int fromIndex, int toIndex);

    boolean canEnlarge(HomeCardData data);

    boolean canReduce(HomeCardData data);

    void editCardStyle(HomeCardData data);

    void editDiyhomeConfig(boolean isFollowDefaultConfig);

    void editHome(int index, int distance);

    /**
     * BaseViewController calls this for a tap on a valid card that the card did not handle itself.
     */
    void onClicked(HomeCardData data);

    void onLongPressed(View view, ViewController viewController, HomeCardData data);

    /**
     * BaseViewController sends a tap on a card whose state is not 0 here instead of to onClicked.
     */
    void invaildCardDialog(View view, HomeCardData data);

    void entryAllDevicePage();

    void entryAllRoomPage();

    void gotoRoomPage(long roomId, boolean scrollToDevice);

    void manageScene(String id);

    void updateName(String name);

    void switchToLoadingState();
}
