package com.calverex.smart.common_card_dpc;

/** View ids of the card DPC module that the first commit names (values from the app table). */
public final class R$id {
    public static int r = com.example.smarthome.R.id.card_dpc_list;
    public static int t = com.example.smarthome.R.id.card_dpc_toolbar;

    private R$id() {
    }
}
