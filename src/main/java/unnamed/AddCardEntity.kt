/*
 * Holds the settings for one card to be added and turns them into a fastjson object. Type, style,
 * content id and card id are fixed when the object is built; only the sort number can be changed
 * later, through setSortNum, and it should be set before toJson is called.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

class AddCardEntity(
    /**
     *新增的卡片类型
     */
    private val cardType: Int,
    /**
     *新增的卡片style
     */
    private val cardStyle: Int,
    /**
     *卡片内容的id
     */
    private val cardContentId: String? = null,

    /**
     *指定卡片id进行添加
     */
    private val cardId: Long = 0,
    /**
     *卡片位置的顺序号
     */
    private var sortNum: Int = 0
) {
    fun setSortNum(sortNum: Int) {
        this.sortNum = sortNum
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json["cardType"] = cardType
        json["cardStyle"] = cardStyle
        json["cardContentId"] = cardContentId
        json["cardId"] = cardId
        // The sort number goes under padSortNum on a pad and under sortNum otherwise, so the
        // object carries exactly one of those keys.
        if (PadUtil.isPad()) {
            json["padSortNum"] = sortNum
        } else {
            json["sortNum"] = sortNum
        }
        return json
    }

    /**
     * Equality and hashCode both use all five fields, sortNum included, so calling setSortNum on
     * an instance held in a hash set or map changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddCardEntity) return false

        if (cardType != other.cardType) return false
        if (cardStyle != other.cardStyle) return false
        if (cardContentId != other.cardContentId) return false
        if (cardId != other.cardId) return false
        if (sortNum != other.sortNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardType
        result = 31 * result + cardStyle
        result = 31 * result + (cardContentId?.hashCode() ?: 0)
        result = 31 * result + cardId.hashCode()
        result = 31 * result + sortNum
        return result
    }

    override fun toString(): String {
        return "AddCardEntity(cardType=$cardType, cardStyle=$cardStyle, cardContentId=$cardContentId, cardId=$cardId, sortNum=$sortNum)"
    }
}
