// Stand-in for the Alexa Voice Service's cloud API (its event channel, requests and language files at Amazon):
// Amazon's service can't be reached from this host. Nothing is sent, and no answer comes back.
package unnamed;

import com.calverex.smart.alexa.speech.api.callback.AlexaSendCallback;
import com.calverex.smart.alexa.speech.api.callback.LanguageCallBack;

public final class AlexaCloudApi {

    private AlexaCloudApi() {
    }

    public static void sendEvent(String upgradeId, String event, AlexaSendCallback callback) {
    }

    public static void sendRequest(String accessToken, String event, AlexaSendCallback callback) {
    }

    public static void queryLanguage(String filename, String languageTag, LanguageCallBack callBack) {
    }
}
