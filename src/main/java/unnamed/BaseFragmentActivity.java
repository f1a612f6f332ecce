package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.smarthome.R;

/**
 * The device discovery sheet's page base (ThingDeviceDiscoverActivity): its content is a frame holding the sheet's
 * one fragment, which the page adds in addDiscoverFragment when it is first made.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_device_activity);
        if (savedInstanceState == null) {
            addDiscoverFragment();
        }
    }

    public abstract void addDiscoverFragment();

    /** Shows the fragment in the page's frame. */
    protected void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.discover_device_container, fragment).commitAllowingStateLoss();
    }
}
