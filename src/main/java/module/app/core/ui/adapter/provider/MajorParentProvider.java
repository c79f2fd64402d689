/*
 * Renders the group rows (ListsBeanX) of the major grid as bold TextViews built in code. Each row
 * shows the group's name, in the theme blue while the group's select flag is set and in the dark
 * text colour otherwise. This class reads that flag but never sets it, and it adds no click
 * handling.
 */
package module.app.core.ui.adapter.provider;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ScreenUtils2;
import xt.pasate.typical.R;
import xt.pasate.typical.bean.AllMajorBean;

/**
 * Group row (item type 1) of the major grid: the name of a major group, in the highlight colour
 * while one of its subjects is selected.
 */
public class MajorParentProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Type 1, apart from the chips' type 2, so the adapter sends group nodes here.
        return 1;
    }

    /**
     * The row is built in onCreateViewHolder, not inflated.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ScreenUtils2.dpToPx(12);
        // Three sides get the full padding and the bottom gets half. For example, at density 3.0,
        // 12 dp is (int)(36 + 0.5) = 36 px, and the bottom gets 18 px.
        title.setPadding(padding, padding, padding, padding / 2);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        return new BaseViewHolder(title);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        // The node must be a ListsBeanX, or the cast throws ClassCastException.
        AllMajorBean.DataBean.ListBean.ListsBeanX group = (AllMajorBean.DataBean.ListBean.ListsBeanX) item;
        TextView title = (TextView) helper.itemView;
        title.setText(group.getMajor_name());
        title.setTextColor(ContextCompat.getColor(getContext(),
                group.isSelect() ? R.color.theme_blue : R.color.color_333));
    }
}
