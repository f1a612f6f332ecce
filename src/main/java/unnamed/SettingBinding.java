/*
 * Inflates the dtools_setting layout and looks up its two radio groups, their six buttons and the
 * restart input once, so callers read them as fields instead of searching the view tree again. The
 * constructor is private, so inflate() is the only way to get an instance. getRoot() hands back
 * the inflated root for the caller to place or set as content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/**
 * The developer tools' settings page (layout dtools_setting): the memory cache switch (on, off,
 * unset), the JavaScript engine, and the container version the app restarts with.
 */
public final class SettingBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RadioGroup boolGroup;
    @NonNull
    public final RadioButton radioBoolTrue;
    @NonNull
    public final RadioButton radioBoolFalse;
    @NonNull
    public final RadioButton radioBoolNull;
    @NonNull
    public final RadioGroup engineGroup;
    @NonNull
    public final RadioButton radioEngineJ2V8;
    @NonNull
    public final RadioButton radioEngineWrapperV8;
    @NonNull
    public final RadioButton radioEngineNone;
    @NonNull
    public final EditText restartAppInput;

    private SettingBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.boolGroup = rootView.findViewById(R.id.dtools_bool_group);
        this.radioBoolTrue = rootView.findViewById(R.id.radio_bool_true);
        this.radioBoolFalse = rootView.findViewById(R.id.radio_bool_false);
        this.radioBoolNull = rootView.findViewById(R.id.dtools_radio_bool_null);
        this.engineGroup = rootView.findViewById(R.id.dtools_engine_group);
        this.radioEngineJ2V8 = rootView.findViewById(R.id.radio_engine_j2v8);
        this.radioEngineWrapperV8 = rootView.findViewById(R.id.radio_engine_wrapper_v8);
        this.radioEngineNone = rootView.findViewById(R.id.dtools_radio_engine_none);
        this.restartAppInput = rootView.findViewById(R.id.dtools_restart_input);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params, and the
        // view is added below only when asked. With attachToParent true, parent must not be null,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dtools_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SettingBinding(root);
    }
}
