package unnamed;

import android.content.Context;

import com.calverex.smart.uispecs.R$layout;

/**
 * Component whose content comes from the simple_layout_component layout returned by getLayoutId.
 */
public class SimpleLayoutComponent extends BaseLayoutComponent {
    public SimpleLayoutComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R$layout.simple_layout_component;
    }
}
