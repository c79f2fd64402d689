package xt.pasate.typical.ui.adapter.college;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import app.callback.PairCallback;

import xt.pasate.typical.bean.CollegeSchoolBean;
import xt.pasate.typical.widget.EasySwipeMenuLayout;

public class CollegeSchoolAdapter extends BaseQuickAdapter<CollegeSchoolBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public PairCallback majorClickListener;

    public CollegeSchoolAdapter(@Nullable List<CollegeSchoolBean.ListBean> data) {
        super(2131427437, data);
        // These child view ids are registered with the base adapter, presumably for its child
        // click handling.
        addChildClickViewIds(new int[]{2131231399, 2131231174, 2131231520});
    }


    @Override
    public void convert(BaseViewHolder helper, CollegeSchoolBean.ListBean item) {
        // The rank is the holder's position plus one, so it goes stale after inserts or removals
        // until the row is rebound.
        helper.setText(2131231838, (helper.getAdapterPosition() + 1) + "")
                .setText(2131231830, item.getTag())
                .setText(2131231842, item.getUser_subject());

        // Append the enrollment code to the school name in a smaller, muted style
        if (!TextUtils.isEmpty(item.getZs_code()) && item.getZs_code().length() > 1) {
            // The highlight runs from the first "[". If the school name itself contains "[", the
            // styling starts inside the name.
            String text = item.getSchool() + "[招生代码" + item.getZs_code() + "]";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(2131034201));
            builder.setSpan(span, text.indexOf("["), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 13 is in dip units because the second argument is true.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
            builder.setSpan(absoluteSizeSpan, text.indexOf("["), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(2131231791, builder);
        } else {
            helper.setText(2131231791, item.getSchool());
        }

        EasySwipeMenuLayout layout = helper.getView(2131230964);

        // The swipe state is reset on every bind so that a recycled row never shows another item's
        // open menu.
        layout.setCanRightSwipe(false);
        layout.resetStatus();

        RecyclerView recycler = helper.getView(2131231256);
        recycler.setVisibility(View.GONE);
        helper.setGone(2131231761, true);
        helper.setImageResource(2131231092, 2131165463);

        Glide.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(2131231107));

        helper.getView(2131231174).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the current visibility instead of a stored flag, so expanded
                // rows collapse only by user action or on rebind.
                if (recycler.getVisibility() == View.GONE) {
                    recycler.setVisibility(View.VISIBLE);
                    // The collapse control appears only when there are enrollments to show.
                    if (!item.getEnrollments().isEmpty()) {
                        helper.setGone(2131231761, false);
                    }
                    helper.setImageResource(2131231092, 2131165465);
                } else {
                    recycler.setVisibility(View.GONE);
                    helper.setGone(2131231761, true);
                    helper.setImageResource(2131231092, 2131165463);
                }
            }
        });

        // Collapses the list and restores the expand arrow.
        helper.getView(2131231761).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setGone(2131231761, true);
                recycler.setVisibility(View.GONE);
                helper.setImageResource(2131231092, 2131165463);
            }
        });


        helper.setText(2131231683, item.getEnrollments().size() + "");
        // A new inner adapter is built on every bind, which is one allocation per row per bind.
        CollegeMajorAdapter majorAdapter = new CollegeMajorAdapter(item.getEnrollments());

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(majorAdapter);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycler.getItemAnimator();
        // Change animations are disabled to stop the nested rows flashing on refresh. The cast
        // assumes the default animator.
        itemAnimator.setSupportsChangeAnimations(false);

        majorAdapter.notifyDataSetChanged();
        majorAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener is read again at click time, so one that is set or cleared after
                // binding still takes effect. The outer position is read at click time too.
                if (null != getMajorClickListener(CollegeSchoolAdapter.this))
                    getMajorClickListener(CollegeSchoolAdapter.this).onPair(helper.getAdapterPosition(), position);
            }
        });
    }

    public static PairCallback getMajorClickListener(CollegeSchoolAdapter adapter) {
        return adapter.majorClickListener;
    }

    public void setMajorClickListener(PairCallback majorClickListener) {
        this.majorClickListener = majorClickListener;
    }
}
