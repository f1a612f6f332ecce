package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

/**
 * The cloud's requests of the speech assistant.
 */
public class SpeechRequest extends Business {

    /**
     * Whether the cloud has the AI assistant (the GPT speech UI) enabled for this user.
     */
    public void fetchAiAssistantEnable(Business.ResultListener<Boolean> listener) {
        asyncRequestBoolean(new ThingApiParams("thing.m.ai.assistant.enable.get", "1.0"), listener);
    }
}
