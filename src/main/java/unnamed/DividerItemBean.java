package unnamed;

/**
 * A divider row of a list: its height (dp) and background colour resource.
 */
public class DividerItemBean implements com.calverex.smart.uispec.list.bean.IUIItemBean {
    private int height;
    private int backgroundColorRes;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(float height) {
        setHeight(height);
    }

    public void setHeight(float height) {
        this.height = (int) height;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    /** The strip's colour, a colour resource: the same as setBackgroundColorRes. */
    public void setColor(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public void setColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
    }
}
