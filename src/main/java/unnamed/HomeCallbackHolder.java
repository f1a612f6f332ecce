/*
 * Holds a home result callback together with a Boolean flag; the two-argument constructor sets
 * both, and the empty constructor leaves both null.
 */
package unnamed;

import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

public class HomeCallbackHolder {

    private IThingHomeResultCallback callback;
    private Boolean flag;
    public HomeCallbackHolder(){

    }

    public IThingHomeResultCallback getCallback() {
        return callback;
    }

    public Boolean getFlag() {
        return flag;
    }

    public HomeCallbackHolder(IThingHomeResultCallback callback, Boolean flag){
        this.callback = callback;
        this.flag = flag;
    }
}
