package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.example.smarthome.R;

/**
 * The speech assistant's guide: tells where the voice entry is; "Got it" closes it for good.
 */
public class SpeechGuideDialog {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog build() {
            return new AlertDialog.Builder(context)
                    .setTitle(R.string.speech_assistant_title)
                    .setMessage(R.string.speech_guide_message)
                    .setPositiveButton(R.string.speech_guide_got_it, (d, w) -> SpeechUiConfig.setGuideDismissed())
                    .create();
        }
    }
}
