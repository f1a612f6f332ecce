package com.calverex.smart.config.bean;

/**
 * A network-setup state a device reports ("netcfg_stat_rpt"): its stage (0 credentials taken,
 * 1 joining the router, 2 reaching the cloud, 3 activated), the status within it (0 fine, else an
 * error) and its type (1: the answer to a state query).
 */
public class ApResultStateBean {
    public int stage;
    public int status;
    public int type;
}
