/*
 * Holds a Unity Ads error's category, description and arguments exactly as given.
 */
package unnamed;

import com.unity3d.scar.adapter.common.IUnityAdsError;

public class UnityAdsErrorImpl implements IUnityAdsError {

    private Enum _errorCategory;
    protected Object[] _errorArguments;
    protected String _description;

    public UnityAdsErrorImpl(Enum<?> errorCategory, String description, Object... errorArguments) {
        _errorCategory = errorCategory;
        _description = description;
        // The varargs array is stored as passed, so an array supplied by the caller is shared
        // rather than copied.
        _errorArguments = errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    /**
     * The code is always -1, and getDomain always returns null.
     */
    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    public String getDomain() {
        return null;
    }
}
