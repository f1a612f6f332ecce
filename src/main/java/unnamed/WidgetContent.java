package unnamed;

/** A mini app widget: what a widget dialog shows and what its event callbacks name. */
public class WidgetContent {
    private String widgetId;

    public String getWidgetId() {
        return widgetId;
    }
}
