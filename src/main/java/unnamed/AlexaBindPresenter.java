/*
 * Makes two cloud calls in order. startAuthorization fetches the authorization addresses, and
 * submitAuthCode later sends the code that came back. Both failures go through showError. view
 * becomes null in onDestroy, and every callback checks it first, so answers that arrive after the
 * page is gone are dropped.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.view.IAlexaBindView;

/**
 * Drives the Alexa bind page. The cloud gives the authorization's addresses
 * (thing.m.voice.alexa.auth.url, with whether it is a retry) and takes the code Alexa sends back
 * (thing.m.voice.alexa.auth.code.bind, answering the linked skill's name); a refusal shows the
 * error page. The API names are this app's own (the tree names none).
 */
public class AlexaBindPresenter {
    private final Business business = new Business();
    /**
     * Not final, because onDestroy clears it.
     */
    private IAlexaBindView view;

    public AlexaBindPresenter(Context context, IAlexaBindView view) {
        this.view = view;
    }

    public void startAuthorization() {
        ThingApiParams params = new ThingApiParams("thing.m.voice.alexa.auth.url", "1.0");
        // The flag is read when the request is built, so changing it afterwards does not affect a
        // request already sent.
        params.putPostData("retry", AlexaFlags.retry);
        business.asyncRequest(params, AmazonUrlBean.class, new Business.ResultListener<AmazonUrlBean>() {
            @Override
            public void onSuccess(BusinessResponse response, AmazonUrlBean bean, String apiName) {
                // A null view means onDestroy already ran, and the answer is ignored.
                if (view != null) {
                    view.onAmazonUrlReceived(bean);
                }
            }

            @Override
            public void onFailure(BusinessResponse response, AmazonUrlBean bean, String apiName) {
                showError(response);
            }
        });
    }

    public void submitAuthCode(String code, String state) {
        ThingApiParams params = new ThingApiParams("thing.m.voice.alexa.auth.code.bind", "1.0");
        params.putPostData("code", code);
        params.putPostData("state", state);
        // The plain string answer is passed to the view as the linked skill's name.
        business.asyncRequestString(params, new Business.ResultListener<String>() {
            @Override
            public void onSuccess(BusinessResponse response, String skill, String apiName) {
                if (view != null) {
                    view.showBindSuccessView(skill);
                }
            }

            @Override
            public void onFailure(BusinessResponse response, String skill, String apiName) {
                showError(response);
            }
        });
    }

    private void showError(BusinessResponse response) {
        if (view != null) {
            // A null response reports empty strings for both code and message. onBindError is
            // always called before the error page is shown.
            view.onBindError(response != null ? response.getErrorCode() : "", response != null ? response.getErrorMsg() : "");
            view.showBindErrorView();
        }
    }

    public void onDestroy() {
        // view is cleared before business is destroyed, so a callback delivered during teardown
        // finds no view and does nothing.
        view = null;
        business.onDestroy();
    }
}
