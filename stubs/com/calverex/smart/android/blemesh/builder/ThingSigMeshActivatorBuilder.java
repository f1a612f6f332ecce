// Stand-in for the IoT platform SDK's ThingSigMeshActivatorBuilder: the settings of pairing SIG mesh devices.
package com.calverex.smart.android.blemesh.builder;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

import java.util.List;

public class ThingSigMeshActivatorBuilder {
    public List<SearchDeviceBean> searchDeviceBeans;
    public SigMeshBean sigMeshBean;
    public long timeOut = 100;
    public IThingBlueMeshActivatorListener listener;

    public ThingSigMeshActivatorBuilder setSearchDeviceBeans(List<SearchDeviceBean> beans) { this.searchDeviceBeans = beans; return this; }
    public ThingSigMeshActivatorBuilder setSigMeshBean(SigMeshBean bean) { this.sigMeshBean = bean; return this; }
    public ThingSigMeshActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingSigMeshActivatorBuilder setThingBlueMeshActivatorListener(IThingBlueMeshActivatorListener listener) { this.listener = listener; return this; }
}
