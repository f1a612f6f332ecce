// Stand-in for androidx.annotation's GravityInt (androidx.annotation 1.3 and later): the build pins
// androidx.annotation 1.2.0, which lacks it, and no newer version is in its offline repository.
// A lint marker only: an int that holds android.view.Gravity flags.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GravityInt {
}
