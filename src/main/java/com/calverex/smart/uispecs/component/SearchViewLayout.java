/*
 * Stacks a one-line text field over a column of result rows. Each text change and each new data
 * list rebuild the rows from scratch. The text is trimmed and lowercased, and every entry whose
 * display name contains it gets a padded row. Tapping a row hands that entry to the select
 * listener. setData copies the entries into this layout's own list, so later changes to the
 * caller's list are not seen until setData is called again.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.uispecs.component.searchview.ISearchBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A search field over a page's list: typing shows the entries whose name holds the text (case
 * ignored) under the field; tapping one hands it to the select listener.
 */
public class SearchViewLayout extends LinearLayout {

    public interface SearchSelectListener {
        void onSearchSelect(ISearchBean bean);
    }

    private final EditText input;
    private final LinearLayout results;
    /**
     * The entries searched; owned by this layout and replaced as a whole by setData.
     */
    private final List<ISearchBean> data = new ArrayList<>();
    private SearchSelectListener listener;
    private Toolbar toolbar;

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        input = new EditText(context);
        input.setSingleLine(true);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        results = new LinearLayout(context);
        results.setOrientation(VERTICAL);
        addView(results, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the rows always match the current text.
                showMatches(s.toString());
            }
        });
    }

    /** The page's toolbar, which the search field sits under. */
    public void bindToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setSearchSelectListener(SearchSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<ISearchBean> beans) {
        data.clear();
        // A null list leaves nothing to search; the current text is matched again so the shown
        // rows follow the new data.
        if (beans != null) data.addAll(beans);
        showMatches(input.getText().toString());
    }

    private void showMatches(String text) {
        // Old rows are dropped first, so empty or blank text leaves no rows.
        results.removeAllViews();
        // Locale.ROOT keeps case folding the same under every device locale; for example, "  Lamp
        // " becomes "lamp" and matches "Desk LAMP".
        String key = text.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return;
        for (ISearchBean bean : data) {
            String name = bean.getShowName();
            // Entries without a name are skipped.
            if (name == null || !name.toLowerCase(Locale.ROOT).contains(key)) continue;
            TextView row = new TextView(getContext());
            row.setText(name);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so a listener set after the rows were built
                // still hears the tap.
                if (listener != null) listener.onSearchSelect(bean);
            });
            results.addView(row);
        }
    }
}
