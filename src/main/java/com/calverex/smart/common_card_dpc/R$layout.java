package com.calverex.smart.common_card_dpc;

/** Layout ids of the card DPC module that the first commit names (values from the app table). */
public final class R$layout {
    public static int a = com.example.smarthome.R.layout.card_dpc_toolbar_list;

    private R$layout() {
    }
}
