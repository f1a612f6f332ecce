package com.calverex.smart.device.migration.bean;

/**
 * A gateway migration as the cloud reports it: the gateway whose devices move, the gateway they move
 * to and the stage (one of IDeviceMigrationManager's states).
 */
public class MigrationInfo {
    public String sourceGwId;
    public String targetGwId;
    public String status;
}
