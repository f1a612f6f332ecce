// Stand-in for the IoT platform SDK's IThingGetBeanCallback: hands over one bean.
package com.calverex.smart.sdk.api;

public interface IThingGetBeanCallback<T> {
    void onResult(T bean);
}
