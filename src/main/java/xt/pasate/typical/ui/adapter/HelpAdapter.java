/*
 * Shows a two-level list of FirstNode and SecondNode items, each drawn by its own provider.
 * getItemType maps the node's class to 1 or 2, and the base adapter then picks the provider whose
 * getItemViewType returns that number, so the numbers in both places must stay equal.
 */
package xt.pasate.typical.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.FirstNode;
import xt.pasate.typical.bean.SecondNode;

/**
 * 帮助中心: each question (FirstNode) opens or closes its answer (SecondNode) when tapped.
 */
public class HelpAdapter extends BaseNodeAdapter {
    public HelpAdapter() {
        // Question rows are registered as full-span, so they take the whole width if the list is
        // laid out as a grid.
        addFullSpanNodeProvider(new QuestionProvider());
        addNodeProvider(new AnswerProvider());
    }

    @Override
    public int getItemType(List<? extends BaseNode> list, int position) {
        BaseNode node = list.get(position);
        if (node instanceof FirstNode) {
            return 1;
        } else if (node instanceof SecondNode) {
            return 2;
        }
        // Any other node class gets -1, which matches neither provider.
        return -1;
    }

    public static class QuestionProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_help_question;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            // The cast relies on this provider only receiving type-1 items, which holds while
            // getItemType returns 1 only for FirstNode.
            helper.setText(R.id.txt_title, ((FirstNode) item).getTitle());
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            // Expands or collapses the node at this position, showing or hiding its child answer
            // rows beneath the question.
            getAdapter().expandOrCollapse(position);
        }
    }

    public static class AnswerProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_help_answer;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            helper.setText(R.id.txt_content, ((SecondNode) item).getContent());
        }
    }
}
