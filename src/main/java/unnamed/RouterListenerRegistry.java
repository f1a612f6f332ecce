package unnamed;

import com.zenlanex.smart.gzlminiapp.smart_api.adapter.OnRouterListener;

import java.util.ArrayList;
import java.util.List;

/** The route listeners the mini app container's config carries. */
public class RouterListenerRegistry {
    private final List<OnRouterListener> listeners = new ArrayList<>();

    public void register(OnRouterListener listener) {
        listeners.add(listener);
    }
}
