package unnamed;

import android.content.Context;

import com.calverex.smart.multilingual.adapter.ChageTermsAdapter;

/**
 * The rows of one language's terms page: the terms pages' row (term name, its text), not clickable.
 */
public class SpecificLangAdapter extends ChageTermsAdapter {
    public SpecificLangAdapter(Context context) {
        super(context);
    }
}
