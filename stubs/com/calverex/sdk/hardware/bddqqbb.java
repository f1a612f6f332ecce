// Stand-in for the IoT platform SDK's LAN device-response listener (its short name kept as the code
// calls it): told of each frame a LAN gateway answers.
package com.calverex.sdk.hardware;

import com.calverex.sdk.hardware.bean.HResponse;

public interface bddqqbb {
    void onDevResponse(HResponse response);
}
