package unnamed;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/**
 * Callback for a request whose answer is handed on as JSON text (see ThingResultListener).
 */
public interface JsonResultCallback extends IThingResultCallback<String> {
}
