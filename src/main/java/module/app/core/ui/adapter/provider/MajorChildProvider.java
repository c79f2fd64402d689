/*
 * Renders and toggles the subject chips of the major grid, the SubjectBean child nodes under each
 * group row. Each chip is a TextView built in code with margins and padding, and convert colours
 * its text and background from the subject's select flag. A tap flips that flag on the bean itself
 * and redraws only that item. It then reports the page index fixed at construction to the
 * IndexCallback.
 */
package module.app.core.ui.adapter.provider;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.IndexCallback;
import app.util.ScreenUtils2;
import xt.pasate.typical.R;
import xt.pasate.typical.bean.SubjectBean;

/**
 * Subject chip (item type 2) of the major grid. A tap toggles the subject's selection and tells
 * the listener, with the page index given at construction.
 */
public class MajorChildProvider extends BaseNodeProvider {

    /**
     * May be null; a tap then only toggles the chip.
     */
    public IndexCallback listener;
    /**
     * Passed back unchanged on every tap, so one listener shared by the providers of several pages
     * can tell them apart.
     */
    public int index;

    public MajorChildProvider(IndexCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public int getItemViewType() {
        // Differs from the group row's type 1, so the node adapter can route SubjectBean nodes and
        // group nodes to different providers.
        return 2;
    }

    /**
     * The chip is built in onCreateViewHolder, not inflated.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(parent.getContext());
        // RecyclerView.LayoutParams, because the chip is itself the item view added to the
        // RecyclerView.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dp values are converted at the screen density. For example, at density 2.0, 6 dp gives
        // (int)(12 + 0.5) = 12 px.
        int margin = ScreenUtils2.dpToPx(6);
        params.setMargins(margin, margin, margin, margin);
        chip.setLayoutParams(params);
        int padding = ScreenUtils2.dpToPx(8);
        chip.setPadding(padding, padding, padding, padding);
        chip.setGravity(Gravity.CENTER);
        // Long major names stay on one line instead of wrapping.
        chip.setSingleLine();
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return new BaseViewHolder(chip);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        // The cast holds only while this provider gets SubjectBean nodes; any other node type
        // throws ClassCastException.
        SubjectBean subject = (SubjectBean) item;
        TextView chip = (TextView) helper.itemView;
        chip.setText(subject.getMajor_name());
        chip.setTextColor(ContextCompat.getColor(getContext(),
                subject.isSelect() ? R.color.theme_blue : R.color.chip_text_normal));
        chip.setBackgroundResource(subject.isSelect() ? R.drawable.subject_bg_sel : R.drawable.subject_bg);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        SubjectBean subject = (SubjectBean) data;
        // The flag lives on the bean, so the choice survives view recycling and is what convert
        // reads back. notifyItemChanged(position) rebinds just this chip.
        subject.setSelect(!subject.isSelect());
        getAdapter().notifyItemChanged(position);
        if (listener != null) {
            listener.onIndex(index);
        }
    }
}
