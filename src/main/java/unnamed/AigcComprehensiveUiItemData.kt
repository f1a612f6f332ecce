/*
 * Value holder for one list item, pairing a view type (defaulting to the AIGC item type) with
 * optional AIGC info; equality, hashing and text output are written by hand over all three
 * properties.
 */
package unnamed

class AigcComprehensiveUiItemData (
    val viewType: Int = AigcViewType.AIGC_ITEM.type,
    val aigcNormalData: AigcInfo? = null,
    filterData: AigcFilterData? = null
) {
    // The filter data passed in is not retained.
    val filterData: AigcFilterData?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AigcComprehensiveUiItemData) return false

        if (this.viewType != other.viewType) return false
        if (this.aigcNormalData != other.aigcNormalData) return false
        // The filterData getter returns null on both sides, so this check always passes and
        // equality rests on viewType and aigcNormalData.
        if (this.filterData != other.filterData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewType
        result = 31 * result + (aigcNormalData?.hashCode() ?: 0)
        result = 31 * result + (filterData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AIGCComprehensiveUIItemData(viewType=$viewType, aigcNormalData=$aigcNormalData, filterData=$filterData)"
    }
}
