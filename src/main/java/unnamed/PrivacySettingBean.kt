/*
 * List item for one privacy switch, carrying its title, intro text and on state; equality and
 * hashing use only these three values.
 */
package unnamed

class PrivacySettingBean(
    /**
     * 标题
     */
    val title: String,

    /**
     *简介
     */
    val privacyIntro: String,

    /**
     * 是否打开
     * true: 打开
     */
    val isTurnOn: Boolean
) : BaseInfoItem() {

    /**
     * Left out of equals, hashCode and toString, so two items that differ only in pending compare
     * equal.
     */
    var pending = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacySettingBean) return false

        if (title != other.title) return false
        if (privacyIntro != other.privacyIntro) return false
        if (isTurnOn != other.isTurnOn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + privacyIntro.hashCode()
        result = 31 * result + if (isTurnOn) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PrivacySettingBean(title=$title, privacyIntro=$privacyIntro, isTurnOn=$isTurnOn)"
    }


}
