/*
 * Holds whether a product's instructions entry shows and the page it opens, and compares two
 * entries by these values.
 */
package com.calverex.smart.device.detail.bean;

/** A product's instructions entry: whether it shows and the page it opens. */
public class InstructionBean {
    private boolean visible;
    private String url;

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false, and a subclass instance
        // with matching fields counts as equal.
        if (!(o instanceof InstructionBean)) return false;
        InstructionBean other = (InstructionBean) o;
        // Objects.equals lets two null URLs match.
        return visible == other.visible && java.util.Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(visible, url);
    }
}
