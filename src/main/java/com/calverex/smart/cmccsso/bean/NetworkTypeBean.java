package com.calverex.smart.cmccsso.bean;

/**
 * The mobile network the SIM card is on: operator type 1 China Mobile, 2 China Unicom,
 * 3 China Telecom, 0 unknown.
 */
public class NetworkTypeBean {
    private int operatorType;

    public NetworkTypeBean() {
    }

    public NetworkTypeBean(int operatorType) {
        this.operatorType = operatorType;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}
