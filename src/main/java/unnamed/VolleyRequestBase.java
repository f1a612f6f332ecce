/*
 * A VolleyError subclass that adds no fields or behavior.
 */
package unnamed;

public class VolleyRequestBase extends com.android.volley.VolleyError {
}
