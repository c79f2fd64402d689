package xt.pasate.typical.ui.activity;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;

/**
 * Screen whose layout is inflated from lowerscore_layout; initViews binds nothing, so the layout is
 * shown as static content.
 */
public class LowerScoreActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.lowerscore_layout;
    }

    @Override
    public void initViews() {

    }
}
