/*
 * A BaseLayoutComponent whose only customization is supplying the simple_layout_component layout
 * resource id from the uispecs R class.
 */
package unnamed;

import android.content.Context;

public class SimpleLayoutComponent extends BaseLayoutComponent {
    public SimpleLayoutComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return com.calverex.smart.uispecs.R.layout.simple_layout_component;
    }
}
