// Stand-in for the IoT platform SDK's association-control plugin bean GetAvailableMultiControlDpResponse: the answer to an available data point query.
package com.calverex.smart.plugin.tuniassociationcontrolmanager.bean;

public class GetAvailableMultiControlDpResponse {
    public MultiControlDeviceDpsInfo info;
}
