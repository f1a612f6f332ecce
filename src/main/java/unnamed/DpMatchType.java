/*
 * Pairs REMOVE with "0" and MATCH with "1", returned by getDpValue.
 */
package unnamed;

public enum DpMatchType {

    REMOVE("0"),
    MATCH("1");

    private String dpValue;

     DpMatchType( String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
