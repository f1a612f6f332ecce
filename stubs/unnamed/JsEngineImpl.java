// Stand-in for the JavaScript engine the captcha's proof of work runs on (unnamed.PowJsEngine): no
// JavaScript engine is served to this build, so it runs no script and answers that there is none.
package unnamed;

import com.calverex.smart.login.captcha.jscore.PowCallback;

public class JsEngineImpl {
    public void calculatePow(String script, String challenge, String systemName, String systemVersion, PowCallback callback) {
        callback.onError("no JavaScript engine");
    }
}
