/*
 * Two protocol kinds, each carrying the string code returned as its data point value.
 */
package unnamed;

public enum  DpProtocol {
    DIGEST("0"),    //摘要类型
    WS("1");
    private String dpValue;

    DpProtocol(String dp) {
        this.dpValue = dp;
    }

    public String getDpValue() {
        return dpValue;
    }
}
