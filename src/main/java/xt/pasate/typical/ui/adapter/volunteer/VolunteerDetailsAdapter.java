/*
 * Binds one volunteer row per school entry. Each row gets a sequence number, score, plan and
 * employment details, a styled school title and a collapsible nested list of majors driven by a
 * VolunteerMajorAdapter. The showScore flag and the three public callbacks are read on every bind
 * or click, so setting them changes later binds and clicks only. Expansion state is kept in each
 * item's refresh flag, so a recycled row restores it when bound again. Taps inside the nested list
 * are forwarded as a pair: the outer row position and the inner major position.
 */
package xt.pasate.typical.ui.adapter.volunteer;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import app.callback.PairCallback;
import app.callback.RangeCallback;
import app.callback.SizeCallback;
import app.util.ToastUtils;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.widget.EasySwipeMenuLayout;

/**
 * Load-more support comes from implementing LoadMoreModule, which the base adapter detects; this
 * class adds no load-more logic of its own.
 */
public class VolunteerDetailsAdapter extends BaseQuickAdapter<VolunteerSchoolBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * 显示分数
     */
    public boolean showScore;


    /**
     * Called with the outer row position and the inner major position when a nested action_obey
     * view is tapped; a null value makes that tap do nothing.
     */
    public SizeCallback itemActionListener;

    public void setEditMode(boolean isEditMode) {
    }

    /**
     * Only stores the flag; rows already on screen keep their old content until they are bound
     * again.
     */
    public void setShowScore(boolean isShowScore) {
        this.showScore = isShowScore;
    }

    public void setChildClickListener(PairCallback childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setDeleteListener(RangeCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the outer and inner positions both for a tap on a nested major row and for its
     * ll_add_mojor view; null means those taps are ignored.
     */
    public PairCallback childClickListener;

    /**
     * Receives the outer and inner positions when a nested delete action passes the
     * keep-at-least-one check below.
     */
    public RangeCallback deleteListener;


    /**
     * The ids passed to addChildClickViewIds(...) are the row child views registered for clicks with the base
     * adapter.
     */
    public VolunteerDetailsAdapter(@Nullable List<VolunteerSchoolBean.ListBean> data) {
        // Every row inflates volunteer_item_layout.
        super(R.layout.volunteer_item_layout, data);
        addChildClickViewIds(R.id.action_del, R.id.group_top, R.id.item_content);


    }

    @Override
    public void convert(BaseViewHolder holder, VolunteerSchoolBean.ListBean item) {

        // The sequence number is the item's position found by equality in the current data, so an
        // item equal to an earlier one shows the earlier number.
        int index = getData().indexOf(item);

        // The total-score view shows only when scores are hidden and the entry has no major id;
        // either condition hides it.
        holder.setGone(R.id.tv_score_all, showScore || !TextUtils.isEmpty(item.getMajor_id()));
        holder.setGone(R.id.tv_mumber, false);
        holder.setText(R.id.tv_mumber, index + 1 + "");        //显示序号
        holder.setGone(R.id.iv_new_content, true);

        holder.setGone(R.id.group_top, !TextUtils.isEmpty(item.getMajor_id()));

        //计划招生数
        holder.setText(R.id.tv_plan_nums, item.getEnrollment_year());
        holder.setText(R.id.tv_enrollment_num, item.getEnrollment_plan_num());
        holder.setText(R.id.tv_year, item.getScore_year());
        // With scores hidden the minimum score is masked rather than removed, so the cell keeps
        // its place.
        holder.setText(R.id.tv_last_year, showScore ? item.getScore_min() : "***");


        holder.setText(R.id.tv_paikuang, item.getTag());

        // The no-obedience label shows only when both the can-obedience and is-obedience values
        // are non-zero.
        holder.setGone(R.id.tv_no_obedience, (item.getCan_obedience() == 0 || item.getIs_obedience() == 0));

        holder.setGone(R.id.ll_check_mojor, true);

        // Hidden only for an entry that cannot obey and already has a major id; every other
        // combination shows it.
        holder.setGone(R.id.tv_del_mojor, (item.getCan_obedience() == 0 && !TextUtils.isEmpty(item.getMajor_id())));

        // Exact matches on "冲" and "稳" pick score1 and score2; any other value, null included,
        // falls through to score3.
        String obedience_type = item.getPercent_description();
        if ("冲".equals(obedience_type)) {
            holder.setImageResource(R.id.iv_score, R.drawable.score1);

        } else if ("稳".equals(obedience_type)) {
            holder.setImageResource(R.id.iv_score, R.drawable.score2);

        } else {
            holder.setImageResource(R.id.iv_score, R.drawable.score3);
        }

        // The bottom group is hidden only when all four texts are empty; otherwise each of the
        // four views is shown or hidden on its own.
        if (TextUtils.isEmpty(item.getMaster()) && TextUtils
                .isEmpty(item.getDoctor()) && TextUtils.isEmpty(item.getSalary()) && TextUtils
                .isEmpty(item.getEmployment_rate())) {


            holder.setGone(R.id.group_bottom, true);
        } else {
            holder.setGone(R.id.group_bottom, false);
            if (TextUtils.isEmpty(item.getMaster())) {
                holder.setGone(R.id.tv_master, true);
            } else {
                holder.setGone(R.id.tv_master, false);
                holder.setText(R.id.tv_master, item.getMaster());
            }
            if (TextUtils.isEmpty(item.getDoctor())) {
                holder.setGone(R.id.tv_doctor, true);
            } else {
                holder.setGone(R.id.tv_doctor, false);
                holder.setText(R.id.tv_doctor, item.getDoctor());
            }

            if (TextUtils.isEmpty(item.getSalary())) {
                holder.setGone(R.id.tv_salary, true);
            } else {
                holder.setGone(R.id.tv_salary, false);
                holder.setText(R.id.tv_salary, item.getSalary());
            }

            if (TextUtils.isEmpty(item.getEmployment_rate())) {
                holder.setGone(R.id.tv_employment_rate, true);
            } else {
                holder.setGone(R.id.tv_employment_rate, false);
                holder.setText(R.id.tv_employment_rate, item.getEmployment_rate());
            }

        }
        //判断是否为已报专业
        if (TextUtils.isEmpty(item.getMajor_id())) {
            // Without a major id, the nested list follows the refresh flag set by the click
            // handlers below, so a rebind restores the last expand or collapse; with a major id it
            // is always shown.
            holder.setGone(R.id.rec_major_layout, !item.isRefresh());
        } else {
            holder.setGone(R.id.rec_major_layout, false);
        }

        TextView schoolView = holder.getView(R.id.tv_school);

        // Both spans are found by searching the built text. For example, group code "01", school
        // "S" and code "9" give "【专业组01】S[招生代码9]": the bracket span covers 0 to 7 and the code
        // span covers 8 to the end at 15.
        if ("major_group".equals(item.getType()) && !TextUtils.isEmpty(item.getMajor_group_code())) {
            String content = "【专业组" + item.getMajor_group_code() + "】" + item.getSchool() + "[招生代码" + item.getZs_code() + "]";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(
                            getContext().getResources().getColor(R.color.red_exam_content_title)),
                    content.indexOf("[招生代码"),
                    content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(
                            getContext().getResources().getColor(R.color.red_exam_content_title)),
                    content.indexOf("【"),
                    content.lastIndexOf("】") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The true flag makes 13 a dip size, so the text scales with screen density.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true),
                    content.indexOf("[招生代码"),
                    content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true),
                    content.indexOf("【"),
                    content.lastIndexOf("】") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_school, spannableStringBuilder);
            holder.setGone(R.id.tv_zs_code, true);
        } else {
            holder.setText(R.id.tv_school, item.getSchool());
            // Entries with a major id get the admission code in the title and hide the separate
            // code view; the rest keep a plain title and show that view.
            if (!TextUtils.isEmpty(item.getMajor_id())) {
                String content = item.getSchool() + "[招生代码" + item.getZs_code() + "]";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(
                                getContext().getResources().getColor(R.color.red_exam_content_title)),
                        content.indexOf("[招生代码"),
                        content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true),
                        content.indexOf("[招生代码"),
                        content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_school, spannableStringBuilder);
                holder.setGone(R.id.tv_zs_code, true);
            }else {
                holder.setGone(R.id.tv_zs_code, false);
            }
        }

        EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.menu_click);

        // Right swipe is re-enabled and the menu reset on every bind, because a reused row view
        // may still carry the swipe state of a different item.
        easySwipeMenuLayout.setCanRightSwipe(true);
        easySwipeMenuLayout.resetStatus();
        SuperButton tv_percent = holder.getView(R.id.tv_percent);

        // The percent badge appears only when scores are shown and the entry is neither a major
        // group nor tied to a major id.
        if (showScore) {
            if (!TextUtils.isEmpty(item.getMajor_id()) ||  "major_group".equals(item.getType())) {
                tv_percent.setVisibility(View.GONE);
            } else {
                tv_percent.setVisibility(View.VISIBLE);
                tv_percent.setText("录取率" + item.getPercent() + "%");
            }
        } else {
            tv_percent.setVisibility(View.GONE);
        }
        // The logo is loaded by Glide into the row's image view.
        Glide.with(getContext()).load(item.getImage()).into(((ImageView) holder.getView(R.id.iv_mojor_logo)));


        RecyclerView recyclerView = holder.getView(R.id.rec_major_layout);

        // A View holds a single OnClickListener, so this replaces any click listener already
        // attached to group_top and is set again on each bind with the current item and holder.
        holder.getView(R.id.group_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展开或收起专业列表
                if(recyclerView.getVisibility()==View.GONE){
                    item.setRefresh(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The new-content marker appears only when the entry has majors to show.
                    if (!item.getEnrollments().isEmpty()) {
                        holder.setGone(R.id.iv_new_content, false);
                    }
                    holder.setImageResource(R.id.iv_down, R.drawable.ed_top);
                }else{
                    item.setRefresh(false );
                    recyclerView.setVisibility(View.GONE);
                    holder.setGone(R.id.iv_new_content, true);
                    holder.setImageResource(R.id.iv_down, R.drawable.ed_down);

                }



            }
        });
        // Tapping the marker collapses the list the same way the header's collapse branch does.
        holder.getView(R.id.iv_new_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setGone(R.id.iv_new_content, true);
                item.setRefresh(false );
                recyclerView.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_down, R.drawable.ed_down);
            }
        });

        final List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = item.getEnrollments();

        // The count label reads the size of the enrollments list, which is the same list the
        // nested adapter displays.
        holder.setText(R.id.group_yixuan_content, "已选专业" + enrollments.size());
        holder.setTextColor(R.id.group_yixuan_content, getContext().getResources().getColor(R.color.colorAccent));

        holder.setBackgroundResource(R.id.group_top_content, R.drawable.dash_item);
        holder.setImageResource(R.id.iv_down, R.drawable.ed_top);
        // A new nested adapter is built on every bind, passing the item's enrollment and score
        // years, edit mode true, and the current showScore value.
        VolunteerMajorAdapter adapter = new VolunteerMajorAdapter(enrollments, item.getEnrollment_year(), item.getScore_year(), true,showScore);

        // The default item animator is a SimpleItemAnimator, which makes the cast on the next line
        // valid; turning off change animations keeps nested rows from flashing on updates.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.notifyDataSetChanged();


        // The outer position is read from the holder when the tap happens, not during the bind, so
        // it reflects any moves since then.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                if (childClickListener != null) {
                    childClickListener.onPair(holder.getAdapterPosition(), position);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.action_del:
                        // The delete is refused with a toast when this is the only row and it
                        // holds a single major, so the last remaining choice cannot be removed.
                        if (deleteListener != null) {
                            // 至少保留一个志愿
                            if ((getData().size() == 1) && item.getEnrollments().size() == 1) {
                                ToastUtils.showToast("请最少保留一个志愿！");
                                return;
                            }
                            // Passes the outer row position and the tapped major's position within
                            // the nested list.
                            deleteListener.onRange(holder.getAdapterPosition(), position);
                        }
                        break;
                    // Adding a major reports through the same pair callback as a tap on the major
                    // row, so the receiver sees identical arguments for both.
                    case R.id.ll_add_mojor:
                        if (childClickListener != null) {
                            childClickListener.onPair(holder.getAdapterPosition(), position);
                        }
                        break;
                    // The obey action goes to itemActionListener, the only place that callback is
                    // invoked.
                    case R.id.action_obey:
                        if (itemActionListener != null) {
                            itemActionListener.onSize(holder.getAdapterPosition(),position);
                        }
                        break;
                }
            }
        });

    }
}
