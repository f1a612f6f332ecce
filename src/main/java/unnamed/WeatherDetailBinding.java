/*
 * A view binding for the weather_detail layout, whose root must be a LinearLayout. inflate builds
 * the view tree and passes it to bind. bind casts the root, then the constructor finds the
 * condition text, the current value row and its text, the dashboard list and the weather icon by
 * id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import com.calverex.dashboard.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

/**
 * The weather detail page's views.
 */
public final class WeatherDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView conditionText;

    @NonNull
    public final LinearLayout currentValueLayout;

    @NonNull
    public final TextView currentValueText;

    @NonNull
    public final SwipeMenuRecyclerView dashboardList;

    @NonNull
    public final SimpleDraweeView weatherIcon;

    private WeatherDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.conditionText = rootView.findViewById(com.example.smarthome.R.id.weather_condition_text);
        this.currentValueLayout = rootView.findViewById(com.example.smarthome.R.id.weather_current_value_layout);
        this.currentValueText = rootView.findViewById(com.example.smarthome.R.id.weather_current_value_text);
        this.dashboardList = rootView.findViewById(com.example.smarthome.R.id.weather_dashboard_list);
        this.weatherIcon = rootView.findViewById(com.example.smarthome.R.id.weather_icon);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WeatherDetailBinding bind(@NonNull View view) {
        // If the view is not a LinearLayout, this cast throws ClassCastException.
        return new WeatherDetailBinding((LinearLayout) view);
    }

    @NonNull
    public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The view is always inflated unattached, with parent only supplying layout params. This
        // way inflate returns the new view rather than the parent, and that view is what bind
        // needs.
        View view = inflater.inflate(R.layout.weather_detail, parent, false);
        // With attach true, parent must be non-null or addView throws NullPointerException. The
        // one-argument inflate always passes null and false.
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }
}
