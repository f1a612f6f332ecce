package com.calverex.loguploader.api.builder;

import androidx.annotation.Nullable;

/** Builds one page-visit log record: the current page and the pages before it; commit writes it. */
public interface PageBuilder {
    PageBuilder historyPage(@Nullable String[] pages);

    PageBuilder currentPage(String pageId);

    void commit();
}
