/*
 * Binds each school or major-group entry of a volunteer list, with a collapsible nested list of
 * its majors driven by a VolunteerMajorAdapter built on every bind. The public flags editMode,
 * canSwipe, obedienceHidden and displayType are read during convert, so a change shows only on
 * rebinding, while the choose-school click reads editMode at click time. Clicks inside the nested
 * list are passed on as (school position, major position) pairs to one of three callbacks, chosen
 * by the clicked view. Each item's refresh flag remembers whether its major list is expanded
 * across rebinds.
 */
package xt.pasate.typical.ui.adapter.volunteer;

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

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

import app.callback.PairCallback;
import app.callback.ActionCallback;
import app.callback.RangeCallback;
import app.callback.SizeCallback;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.widget.EasySwipeMenuLayout;

public class VolunteerAdapter extends BaseQuickAdapter<VolunteerSchoolBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public boolean editMode;  //是否编辑模式
    public SizeCallback actionListener; //专业分析点击监听
    public ActionCallback primaryListener; //非编辑模式下选择学校的监听
    public PairCallback secondaryListener; //专业选择监听
    public RangeCallback optionListener; //选项监听
    public boolean canSwipe; //是否可右滑
    public boolean obedienceHidden; //是否隐藏服从调剂
    public int displayType; //1:显示薪资和就业率 2:显示读研率和博士率 其他不显示

    /**
     * The registered child views report their clicks to any OnItemChildClickListener the caller
     * sets on this adapter. The three flags are set here but stay public and writable.
     */
    public VolunteerAdapter(@Nullable List<VolunteerSchoolBean.ListBean> data, boolean canSwipe, boolean obedienceHidden, int displayType) {
        super(R.layout.item_volunteer_school,data);
        addChildClickViewIds(R.id.rl_select,R.id.tv_choose_school,R.id.tv_analyse_school,R.id.tv_follow_process);
        this.canSwipe=canSwipe;
        this.obedienceHidden=obedienceHidden;
        this.displayType=displayType;
    }


    /**
     * Only stores the flag and rebinds nothing, so bound rows keep their old look until rebound,
     * though the choose-school click sees the new value at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setActionListener(SizeCallback actionListener){
        this.actionListener=actionListener;
    }

    public void setPrimaryListener(ActionCallback primaryListener){
        this.primaryListener=primaryListener;
    }

    public void setSecondaryListener(PairCallback secondaryListener){
        this.secondaryListener=secondaryListener;
    }

    public void setOptionListener(RangeCallback optionListener){
        this.optionListener=optionListener;
    }

    /**
     * Fills one school row in order: visibility and text, the display-type block, the major list
     * and school name, swipe state, the check reset, then the nested adapter and its listeners.
     * The check reset must come before countCheckedMajors so that unchecked schools count zero.
     */
    @Override
    public void convert(BaseViewHolder holder, VolunteerSchoolBean.ListBean item) {
        // setGone(id, true) hides a view. The row number is 1-based (position 0 shows "1") and
        // appears only in swipeable lists. The minimum score shows "***" outside edit mode. The
        // icon comes from the percent description: "冲" gives yanjiu, "稳" gives xuyao, anything
        // else gives shu. The follow-process view hides when can_obedience is 0 or obedienceHidden
        // is set, and the entry warning shows only for can_obedience 0 together with a major id.
        holder.setGone(R.id.iv_select,editMode||!TextUtils.isEmpty(item.getMajor_id()))
                .setGone(R.id.tv_no,!canSwipe)
                .setGone(R.id.ll_choose_major,!TextUtils.isEmpty(item.getMajor_id())||!item.isRefresh()||canSwipe)
                .setText(R.id.tv_no,(holder.getAdapterPosition()+1)+"")
                .setText(R.id.tv_option_year,item.getEnrollment_year())
                .setText(R.id.tv_option_number,item.getEnrollment_plan_num())
                .setText(R.id.tv_min_score_year,item.getScore_year())
                .setText(R.id.tv_min_score,editMode?item.getScore_min():"***")
                .setText(R.id.tv_order_value,item.getTag())
                .setGone(R.id.tv_choose_school,!TextUtils.isEmpty(item.getMajor_id()))
                .setGone(R.id.tv_follow_process,item.getCan_obedience()==0||obedienceHidden)
                .setGone(R.id.tv_entry_warn,item.getCan_obedience()==0&&!TextUtils.isEmpty(item.getMajor_id()))
                .setImageResource(R.id.iv_order_value, "冲".equals(item.getPercent_description()) ? R.drawable.yanjiu : "稳".equals(item.getPercent_description()) ? R.drawable.xuyao: R.drawable.shu);

        // displayType 1 shows salary and employment rate, and 2 shows master and doctor rates.
        // Each text hides when its value is empty, and any other type hides the whole block.
        if (displayType==1){
            holder.setGone(R.id.ll_choose_progress,false);
            if (TextUtils.isEmpty(item.getSalary())){
                holder.setGone(R.id.tv_pre_salary,true);
            }else{
                holder.setGone(R.id.tv_pre_salary,false);
                holder.setText(R.id.tv_pre_salary,item.getSalary());
            }
            if (TextUtils.isEmpty(item.getEmployment_rate())){
                holder.setGone(R.id.tv_employ_percent,true);
            }else{
                holder.setGone(R.id.tv_employ_percent,false);
                holder.setText(R.id.tv_employ_percent,item.getEmployment_rate());
            }
        }else if (displayType==2){
            //显示读研率和博士率
            holder.setGone(R.id.ll_choose_progress,false);
            if (TextUtils.isEmpty(item.getMaster())){
                holder.setGone(R.id.tv_next_percent,true);
            }else{
                holder.setGone(R.id.tv_next_percent,false);
                holder.setText(R.id.tv_next_percent,item.getMaster());
            }
            if (TextUtils.isEmpty(item.getDoctor())){
                holder.setGone(R.id.tv_doctor_rate,true);
            }else{
                holder.setGone(R.id.tv_doctor_rate,false);
                holder.setText(R.id.tv_doctor_rate,item.getDoctor());
            }
        }else{
            holder.setGone(R.id.ll_choose_progress,true);
        }
        // Without a major id the nested list follows the item's refresh flag, so an expanded list
        // stays expanded after rebinding. With a major id it is always shown.
        if (TextUtils.isEmpty(item.getMajor_id())){
            holder.setGone(R.id.rv_choose_major,!item.isRefresh());
        }else{
            holder.setGone(R.id.rv_choose_major,false);
        }
        // For group code "01", school "A" and code "123" this builds "【专业组01】A[招生代码123]". The
        // group bracket spans 0 to 7, which is lastIndexOf "】" plus one because span ends are
        // exclusive, and the code suffix runs from 8 to the end. Both parts are recoloured and set
        // to 13dp.
        if ("major_group".equals(item.getType())&&!TextUtils.isEmpty(item.getMajor_group_code())){
            String schoolInfo="【专业组"+item.getMajor_group_code()+"】"+item.getSchool()+"[招生代码"+item.getZs_code()+"]";
            SpannableStringBuilder builder =new SpannableStringBuilder(schoolInfo);
            builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.font_tab)),schoolInfo.indexOf("[招生代码"), schoolInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.font_tab)),schoolInfo.indexOf("【"), schoolInfo.lastIndexOf("】")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(13,true),schoolInfo.indexOf("[招生代码"), schoolInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(13,true),schoolInfo.indexOf("【"), schoolInfo.lastIndexOf("】")+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_school_name,builder)
                    .setGone(R.id.ll_school_info,true);
        }else{
            // The plain name is set first. Rows with a major id then replace it with the name plus
            // a styled admission-code suffix and hide the school info block, as group rows do.
            holder.setText(R.id.tv_school_name,item.getSchool());
            if (TextUtils.isEmpty(item.getMajor_id())){
                holder.setGone(R.id.ll_school_info,false);
            }else{
                String schoolInfo=item.getSchool()+"[招生代码"+item.getZs_code()+"]";
                SpannableStringBuilder builder =new SpannableStringBuilder(schoolInfo);
                builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.font_tab)),schoolInfo.indexOf("[招生代码"), schoolInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(13,true),schoolInfo.indexOf("[招生代码"), schoolInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_school_name,builder)
                        .setGone(R.id.ll_school_info,true);
            }
        }
        // Right swipe follows the list's flag, and resetStatus runs on every bind because the
        // holder may have served another item.
        EasySwipeMenuLayout swipeLayout=holder.getView(R.id.swipe_layout);
        swipeLayout.setCanRightSwipe(canSwipe);
        swipeLayout.resetStatus();

        // The option icon is selected only when is_obedience is exactly 1.
        holder.getView(R.id.iv_option_1).setSelected(item.getIs_obedience()==1);

        //清除选中
        if (!item.isCheck()){
            // For a school that is not checked, every major's check is cleared on each bind, so a
            // major can stay checked only under a checked school.
            for (VolunteerSchoolBean.ListBean.EnrollmentsBean bean:item.getEnrollments()){
                if (bean.isMajorCheck()){
                    bean.setMajorCheck(false);
                }
            }
        }
        // The rate button shows only in edit mode, and only for rows with no major id that are not
        // major groups; percent 75 reads "录取率75%".
        SuperButton pecentButton= holder.getView(R.id.btn_pecent);
        if (editMode){
            if (TextUtils.isEmpty(item.getMajor_id())&&!"major_group".equals(item.getType())){
                pecentButton.setVisibility(View.VISIBLE);
                pecentButton.setText("录取率"+item.getPercent()+"%");
            }else{

                pecentButton.setVisibility(View.GONE);
            }
        }else{
            pecentButton.setVisibility(View.GONE);
        }

        RecyclerView majorList=holder.getView(R.id.rv_choose_major);
        Glide.with(getContext()).load(item.getImage()).into((ImageView) holder.getView(R.id.iv_school));
        // Outside edit mode this click only calls primaryListener. In edit mode it toggles the
        // major list from its current visibility and records the state in the item's refresh flag
        // so later binds match. It also swaps the select-all icon set: cb_checked/editunchecked
        // when expanded, cb_checked_1/radio_off when collapsed. The collapse bar appears only if
        // the school has majors.
        holder.getView(R.id.tv_choose_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode){
                    if (primaryListener!=null){
                        primaryListener.onAction();
                    }
                }else{
                    if (majorList.getVisibility()==View.GONE){
                        item.setRefresh(true);
                        majorList.setVisibility(View.VISIBLE);
                        if (!item.getEnrollments().isEmpty()){
                            holder.setGone(R.id.ll_choose_major, false);
                        }
                        holder.setImageResource(R.id.iv_select_all,item.isCheck()?R.drawable.cb_checked:R.drawable.editunchecked);
                    }else{
                        item.setRefresh(false);
                        majorList.setVisibility(View.GONE);
                        holder.setGone(R.id.ll_choose_major, true);
                        holder.setImageResource(R.id.iv_select_all,item.isCheck()?R.drawable.cb_checked_1:R.drawable.radio_off);
                    }
                }
            }
        });

        // The collapse bar hides itself and the list and clears the refresh flag, matching the
        // collapse branch of the choose-school click.
        holder.getView(R.id.ll_choose_major).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setGone(R.id.ll_choose_major, true);
                item.setRefresh(false);
                majorList.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_select_all,item.isCheck()?R.drawable.cb_checked_1:R.drawable.radio_off);
            }
        });
        //回显计算已选专业的个数
        List<VolunteerSchoolBean.ListBean.EnrollmentsBean> majorBeanList=item.getEnrollments();
        // A checkNum of 0 shows the available major count, otherwise the checked count, so 2 gives
        // "已选专业2". The select-all icon is checked only when the school is checked and has at least
        // one checked major.
        int checkNum = countCheckedMajors(majorBeanList);
        holder.setText(R.id.tv_select_no,checkNum!=0?"已选专业"+checkNum+"":"可选专业"+item.getEnrollment_count())
                .setTextColor(R.id.tv_select_no,checkNum!=0?getContext().getResources().getColor(R.color.font_blue_light):getContext().getResources().getColor(R.color.font_blue))
                .setBackgroundResource(R.id.tv_choose_major,checkNum!=0?R.drawable.bg_orange_shape:R.drawable.bg_white_shape_5)
                .setImageResource(R.id.iv_select_all,item.isCheck()&&checkNum!=0?R.drawable.cb_checked:R.drawable.editunchecked);
        // A new nested adapter is built on every bind over this school's enrollments, with this
        // adapter's canSwipe and editMode as they are at bind time.
        VolunteerMajorAdapter adapter =new VolunteerMajorAdapter(majorBeanList,item.getEnrollment_year(),item.getScore_year(),canSwipe,editMode);
        majorList.setLayoutManager(new LinearLayoutManager(getContext()));
        majorList.setAdapter(adapter);
        adapter.setAnimationEnable(false);
        adapter.notifyDataSetChanged();
        //专业子控件点击监听
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The school position is read from the outer holder at click time, and the major
                // position comes from the nested adapter. Each child view routes to its own
                // callback, and a null callback drops the click.
                VolunteerSchoolBean.ListBean.EnrollmentsBean majorBean= (VolunteerSchoolBean.ListBean.EnrollmentsBean) adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.ll_add_mojor:
                        if (actionListener!=null){
                            actionListener.onSize(holder.getAdapterPosition(),position);
                        }
                        break;
                    case R.id.fl_choose_view:
                        if (secondaryListener!=null){
                            secondaryListener.onPair(holder.getAdapterPosition(),position);
                        }
                        break;
                    case R.id.rl_select:
                        if (optionListener!=null){
                            optionListener.onRange(holder.getAdapterPosition(),position);
                        }
                        break;
                }

            }
        });

        //专业条目点击监听
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on the major row itself is reported the same way as a tap on
                // fl_choose_view, through secondaryListener.
                if (secondaryListener!=null){
                    secondaryListener.onPair(holder.getAdapterPosition(),position);
                }
            }
        });
    }


    //计算已选专业
    public final int countCheckedMajors(List<VolunteerSchoolBean.ListBean.EnrollmentsBean> majorBeanList) {
        // Counts the majors whose majorCheck is set; an empty list gives 0, and three majors with
        // two checked give 2.
        List<VolunteerSchoolBean.ListBean.EnrollmentsBean> checkList=new ArrayList<>();
        int num=0;
        for (VolunteerSchoolBean.ListBean.EnrollmentsBean bean:majorBeanList){
            if (bean.isMajorCheck()){
                num++;
            }
        }
        return num;
    }


}
