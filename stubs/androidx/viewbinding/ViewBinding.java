// Stands in for AndroidX View Binding's ViewBinding (served only by Google's repository, not Maven
// Central): a class that binds a layout's views and hands out the layout's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
