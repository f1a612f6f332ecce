/*
 * Lists the length units, each paired with a fixed string returned by getUnitName, such as "inch"
 * for UNIT_IN.
 */
package unnamed;

public enum LengthUnit {
    UNIT_M("m"),
    UNIT_CM("cm"),
    UNIT_MM("mm"),
    UNIT_FT("ft"),
    UNIT_IN("inch"),
    UNIT_FT_FRACTIONS("ft_fractions"),
    UNIT_IN_FRACTIONS("in_fractions");
    
    private String unitName;

    LengthUnit(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitName() {
        return this.unitName;
    }
}
