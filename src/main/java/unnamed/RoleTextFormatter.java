/*
 * Maps a role code to its display text with a switch, reading string resources through the given
 * context; no state is kept, so calls are independent.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.main.view.R;

/** The name shown for a member's role: owner (2), administrator (1), a custom role (-1) or member. */
public final class RoleTextFormatter {

    /**
     * The private constructor blocks instances, leaving only the static method.
     */
    private RoleTextFormatter() {
    }

    public static String format(Context context, int role, CustomRole customRole) {
        switch (role) {
            case 2:
                return context.getString(R.string.p2);
            case 1:
                return context.getString(R.string.j2);
            case -1:
                // A null custom role or role name gives an empty string, never null.
                return customRole != null && customRole.getRoleName() != null ? customRole.getRoleName() : "";
            default:
                return context.getString(R.string.S);
        }
    }
}
