package com.calverex.utilscore.callback;

import java.util.List;

/** What a permission request tells its caller, in this order: a, then d, then c, then b. */
public interface InnerPermissionCallbacks {
    /** The raw request result. */
    void a(String[] permissions, int[] grantResults);

    /** The first permission denied with "don't ask again". */
    void b(String permission);

    /** The denied permissions. */
    void c(List<String> denied);

    /** The granted permissions. */
    void d(List<String> granted);
}
