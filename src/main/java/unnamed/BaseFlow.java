package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** One way an Alexa page's intent can go: a dispatcher runs the first flow that can handle it. */
public abstract class BaseFlow {
    protected final AppCompatActivity activity;
    protected final Intent intent;

    protected BaseFlow(AppCompatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public abstract boolean canHandle();

    public abstract void handle();
}
