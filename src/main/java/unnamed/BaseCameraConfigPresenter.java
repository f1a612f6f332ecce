package unnamed;

import android.content.Context;

/** A camera pairing page's presenter: its help page and the start of the pairing run. */
public abstract class BaseCameraConfigPresenter {

    public abstract void showHelp(Context context);

    public abstract void startActivator();
}
