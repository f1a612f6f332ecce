/*
 * Converts a LinkInfoBean into a relation response by parsing dpIdMap as a JSON string-to-string
 * map.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.device.control.sdk.api.bean.DeviceDoubleControlDPRelationResp
import com.calverex.smart.device.multicontrol.bean.LinkInfoBean

internal object DpRelationMapper : (LinkInfoBean) -> DeviceDoubleControlDPRelationResp {
    override fun invoke(result: LinkInfoBean): DeviceDoubleControlDPRelationResp {
        val dpIdMap = JSON.parseObject(result.dpIdMap, object : TypeReference<Map<String, String>>() {})
        // dpIds and subDpIds are comma-separated, so "1,2" becomes ["1", "2"]; a null string gives
        // an empty list.
        return DeviceDoubleControlDPRelationResp(
            dpIdMap,
            result.dpIds?.split(",") ?: emptyList(),
            result.subDpIds?.split(",") ?: emptyList()
        )
    }
}
