package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The pairing pages' base: sets the page's layout, then its title bar, presenter, views and data, in
 * that order (the data step may start work that needs the presenter and the views).
 */
public abstract class ActivatorBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTitleBar();
        initPresenter();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    protected void initTitleBar() {
        initToolbar();
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
