package com.calverex.smart.device.info;

public final class R {
    /**
     * View id constants looked up in the device info layouts.
     */
    public static final class id {
        private id() {
        }

        public static int recyclerView = 2131366907;

        public static int confirmButton = 2131367555;

        public static int titleText = 2131367557;

        public static int unusedIdD = 2131368101;

        public static int unusedIdE = 2131368145;
    }

    /**
     * Layout ids for the device info screen and its dialog.
     */
    public static final class layout {
        private layout() {
        }

        public static int activityDevInfo = 2131558526;

        public static int unusedLayoutB = 2131559394;

        public static int dialogLayout = 2131560677;
    }

    /**
     * String ids for this module. DevInfoActivity also imports the base package's R$string, so it
     * names these by full class name.
     */
    public static final class string {
        private string() {
        }

        public static int A = 2132024177;

        public static int B = 2132024190;

        public static int confirmText = 2132024506;

        public static int D = 2132025129;

        public static int E = 2132025585;

        public static int F = 2132025586;

        public static int G = 2132025587;

        public static int H = 2132026178;

        /**
         * The channel strings below belong to the Zigbee channel change flow in DevInfoActivity.
         */
        public static int channelTitle = 2132018384;

        public static int cloudOfflineMessage = 2132018385;

        public static int channelFailedMessage = 2132018386;

        public static int confirmChannelMessage = 2132018387;

        public static int timeoutMessage = 2132018388;

        public static int f = 2132018752;

        public static int g = 2132018753;

        public static int ipAddressFormat = 2132018754;

        public static int ipAddressTitle = 2132018755;

        /**
         * The capabilityBit strings are appended to the signal help text when the matching bit of the
         * product capability is set.
         */
        public static int capabilityBitTwentyDesc = 2132018756;

        public static int capabilityBitEightDesc = 2132018757;

        public static int signalStrengthDesc = 2132018758;

        public static int m = 2132018759;

        public static int capabilityBitOneDesc = 2132018760;

        public static int o = 2132018761;

        public static int p = 2132022355;

        public static int q = 2132022447;

        public static int r = 2132023899;

        public static int s = 2132023900;

        public static int t = 2132023901;

        public static int copySuccessMessage = 2132024047;

        public static int v = 2132024134;

        public static int w = 2132024136;

        public static int x = 2132024137;

        public static int y = 2132024138;

        public static int z = 2132024139;
    }
}
