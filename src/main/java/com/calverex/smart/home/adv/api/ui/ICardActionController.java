package com.calverex.smart.home.adv.api.ui;

import android.view.View;
import com.calverex.smart.home.adv.api.service.ViewController;

/** What a card's view asks of its page: a tap, a long press, an invalid card's dialog, a scene's editing. */
public interface ICardActionController {
    void onClicked(HomeCardData data);

    void onLongPressed(View view, ViewController viewController, HomeCardData data);

    void invaildCardDialog(View view, HomeCardData data);

    void manageScene(String id);
}
