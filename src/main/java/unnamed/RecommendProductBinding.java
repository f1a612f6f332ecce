/*
 * A hand-written view binding: bind looks up the title text and badge views by id inside a view
 * the caller has already inflated, and getRoot returns that same view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** The device detail page's recommended goods row: its title and badge. */
public final class RecommendProductBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View badgeView;

    /**
     * No inflation happens here; both ids must be inside rootView.
     */
    private RecommendProductBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.device_detail_recommend_title);
        this.badgeView = rootView.findViewById(R.id.device_detail_recommend_badge);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each call makes a new binding object.
     */
    @NonNull
    public static RecommendProductBinding bind(@NonNull View rootView) {
        return new RecommendProductBinding(rootView);
    }
}
