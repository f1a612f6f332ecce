package unnamed

import com.alibaba.fastjson.JSONObject

/** One MQTT message of the app's own protocol (scenes, rooms), its body parsed. */
class MqttMessage(val jsonObject: JSONObject?)
