/*
 * Lists schools, each row holding an index, tags, a name with its enrollment code, a logo and a
 * collapsible nested list of its majors. Each bind resets the swipe menu and collapses the major
 * list, then builds a fresh CollegeMajorAdapter over the row's enrollments. The header, toggle and
 * action views are registered as child click views. Expanding and packing up are handled inside
 * the row, and a tap on a nested major is reported through majorClickListener with the school row
 * position and the major position.
 */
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

import xt.pasate.typical.R;
import xt.pasate.typical.bean.CollegeSchoolBean;
import xt.pasate.typical.widget.EasySwipeMenuLayout;

public class CollegeSchoolAdapter extends BaseQuickAdapter<CollegeSchoolBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives the pair (school row position, major position) when a nested major is tapped. While
     * it is null, major taps are ignored.
     */
    public PairCallback majorClickListener;

    public CollegeSchoolAdapter(@Nullable List<CollegeSchoolBean.ListBean> data) {
        super(R.layout.adapter_college_school, data);
        // Taps on these three views are routed to the adapter's child click listener set by the
        // host.
        addChildClickViewIds(new int[]{R.id.rl_school_title, R.id.layout_major_toggle, R.id.super_college_action});
    }


    @Override
    public void convert(BaseViewHolder helper, CollegeSchoolBean.ListBean item) {
        // The displayed index is one-based: the first row shows 1.
        helper.setText(R.id.tv_up_index, (helper.getAdapterPosition() + 1) + "")
                .setText(R.id.tv_tag, item.getTag())
                .setText(R.id.tv_user_subject, item.getUser_subject());

        // Append the enrollment code to the school name in a smaller, muted style
        if (!TextUtils.isEmpty(item.getZs_code()) && item.getZs_code().length() > 1) {
            // A code is appended only when it is longer than one character. For school A and code
            // 1234 the text becomes A[招生代码1234], and the styling covers the part from [ to the
            // end.
            String text = item.getSchool() + "[招生代码" + item.getZs_code() + "]";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.school_code_span));
            builder.setSpan(span, text.indexOf("["), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With dip set to true, size 13 is in density-independent pixels, so the code part
            // renders at 13dp on any screen.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(13, true);
            builder.setSpan(absoluteSizeSpan, text.indexOf("["), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_school, builder);
        } else {
            helper.setText(R.id.tv_school, item.getSchool());
        }

        EasySwipeMenuLayout layout = helper.getView(R.id.easy_swipe_layout);

        // Right swipe is disabled, and resetStatus closes any menu that was left open while the
        // view was bound to an earlier row, since row views are recycled.
        layout.setCanRightSwipe(false);
        layout.resetStatus();

        RecyclerView recycler = helper.getView(R.id.mMajorRecyclerView);
        // A recycled row may have been expanded for another school, so every bind starts
        // collapsed, with the pack-up link hidden and the down arrow showing.
        recycler.setVisibility(View.GONE);
        helper.setGone(R.id.tv_pack_up, true);
        helper.setImageResource(R.id.iv_indicator, R.drawable.iv_major_dow);

        Glide.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_school));

        helper.getView(R.id.layout_major_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding shows the pack-up link only when the school has at least one
                // enrollment. Collapsing always hides the link and restores the down arrow.
                if (recycler.getVisibility() == View.GONE) {
                    recycler.setVisibility(View.VISIBLE);
                    if (!item.getEnrollments().isEmpty()) {
                        helper.setGone(R.id.tv_pack_up, false);
                    }
                    helper.setImageResource(R.id.iv_indicator, R.drawable.iv_major_up);
                } else {
                    recycler.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_pack_up, true);
                    helper.setImageResource(R.id.iv_indicator, R.drawable.iv_major_dow);
                }
            }
        });

        helper.getView(R.id.tv_pack_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pack-up link collapses the row in the same way as the collapse branch of the
                // toggle.
                helper.setGone(R.id.tv_pack_up, true);
                recycler.setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_indicator, R.drawable.iv_major_dow);
            }
        });


        // Shows the enrollment count as plain text, for example 3 for a school with three majors.
        helper.setText(R.id.tv_enrollments, item.getEnrollments().size() + "");
        // A new nested adapter is built on every bind, so no nested state carries over from a
        // school previously shown in this recycled view.
        CollegeMajorAdapter majorAdapter = new CollegeMajorAdapter(item.getEnrollments());

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(majorAdapter);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycler.getItemAnimator();
        // Turning off change animations keeps refreshes of nested items from cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);

        majorAdapter.notifyDataSetChanged();
        majorAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The school row position is read at click time rather than bind time, so it stays
                // correct after rows above it move. The position argument is the major's index
                // within this school's enrollments.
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
