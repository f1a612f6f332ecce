package com.calverex.smart.dp.parser.api;

/** The switches of a device or group, taken together as the card's one switch. */
public interface ISwitchDp {

    /** 1 when a switch is on, -1 when all are off. */
    int getSwitchStatus();

    /** The command that turns every switch on (or off). */
    String getSwitchDps(boolean open);

    /** The switches' data point ids. */
    java.util.List<String> getSwitchDpIds();

    /** The switches (their data point ids), as the room and home cards count them. */
    default java.util.List<String> getSwitchDps() {
        return getSwitchDpIds();
    }

    /** The kind of switch: the number of switches taken together (1 a single switch, more a multi-gang one). */
    default int getSwitchType() {
        return getSwitchDpIds().size();
    }
}
