/*
 * A no-op PageBuilder singleton: every builder method returns the same instance, and commit does
 * nothing, so chained calls compile and record nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calverex.loguploader.api.builder.PageBuilder;

public class EmptyPageBuilder implements PageBuilder {
    public static EmptyPageBuilder INSTANCE = new EmptyPageBuilder();
    private EmptyPageBuilder() {}

    @Override
    public PageBuilder historyPage(@Nullable String[] strings) {
        return this;
    }

    @Override
    public void commit() {

    }

    @Override
    public PageBuilder currentPage(String pageId) {
        return this;
    }
}
