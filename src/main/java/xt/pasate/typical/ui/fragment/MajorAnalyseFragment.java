/*
 * Shows one group of an AllMajorBean tree, chosen by majorIndex. A title list shows the group's
 * ListBean rows, and a two-column grid shows the selected row's ListsBeanX nodes with their
 * SubjectBean children. newInstance packs the index and data into arguments, and onCreate unpacks
 * them. onCreateView binds views, registers with EventBus, builds both adapters and restores
 * earlier selections from the SubjectBean table. Tapping a title row highlights it and rebuilds
 * the grid; an EventMarker event clears every selection flag, and onIndex syncs node and title
 * flags from subject selections and hands the data to the host's OnMajorDataListener.
 */
package xt.pasate.typical.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.db.DbManager;
import app.util.ClickUtils;
import app.callback.IndexCallback;
import app.event.EventMarker;

import org.greenrobot.eventbus.ThreadMode;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.greendao.db.SubjectBeanDao;
import xt.pasate.typical.ui.adapter.analyse.AnalyseMajorAdapter;
import xt.pasate.typical.ui.adapter.volunteer.VolunterTypeMajorAdapter;

/**
 * 专业分析
 */
public class MajorAnalyseFragment extends Fragment implements IndexCallback {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_major_name)
    public TextView tvMajorName;
    @BindView(R.id.title_recycler_view)
    public RecyclerView mTitleRecyclerView;
    /**
     * The tree is changed in place by every selection step, and onIndex passes this same object to
     * the listener.
     */
    public AllMajorBean majorData;
    /**
     * Position of the highlighted title row. It starts at 0, which matches restoreSelection
     * highlighting the first row, and onIndex reads it to find the title whose check flag to
     * update.
     */
    public int selectedPosition;
    public VolunterTypeMajorAdapter majorTitleAdapter;

    //存储学科的对象
    public SubjectBeanDao subjectDao;

    private static final String ARG_MAJOR_INDEX = "param1";
    private static final String ARG_MAJOR_DATA = "param2";

    /**
     * Index into majorData.getData() of the group shown here; onIndex ignores any other index.
     */
    public int majorIndex;

    public AnalyseMajorAdapter analyseAdapter;

    public OnMajorDataListener listener;


    public MajorAnalyseFragment() {
        // Required empty public constructor
    }

    /**
     * Requires majorData to be set and majorIndex to be in range, since the title list is filled
     * from that group. The title adapter starts empty and gets its rows from setNewInstance at the
     * end.
     */
    public final void initRecyclerViews() {
        analyseAdapter = new AnalyseMajorAdapter(this, this.majorIndex);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(analyseAdapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // With change animations off, notifyItemChanged redraws a cell in place instead of
        // cross-fading it. The cast assumes the RecyclerView's default animator.
        animator.setSupportsChangeAnimations(false);

        majorTitleAdapter = new VolunterTypeMajorAdapter(null);
        mTitleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTitleRecyclerView.setAdapter(majorTitleAdapter);
        SimpleItemAnimator animator1 = (SimpleItemAnimator) mTitleRecyclerView.getItemAnimator();
        animator1.setSupportsChangeAnimations(false);

        AllMajorBean.DataBean currentData = majorData.getData().get(this.majorIndex);
        majorTitleAdapter.setNewInstance(currentData.getList());

    }


    /**
     * Needs majorTitleAdapter from initRecyclerViews. onActivityCreated, which calls this method,
     * comes after onCreateView.
     */
    public final void setAdapterListener() {
        majorTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap is dropped when ClickUtils.isFastClick reports true.
                if (ClickUtils.isFastClick()) return;
                List<AllMajorBean.DataBean.ListBean> datas = majorTitleAdapter.getData();
                AllMajorBean.DataBean.ListBean currentBean = datas.get(position);
                //修改选中状态
                for (int i = 0; i < datas.size(); i++) {
                    // Only the tapped row stays selected: with three rows and a tap on position 1,
                    // the flags become false, true, false.
                    if (i == position) {
                        datas.get(i).setSelect(true);
                    } else {
                        datas.get(i).setSelect(false);
                    }
                }
                //保存上次选择的位置，用于修改ischeck的值为false
                selectedPosition = position;
                //修改专业名字
                tvMajorName.setText(currentBean.getMajor_name());
                //绑定数据
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> lists = currentBean.getLists();
                // Redraws every row, since both the old and the new highlighted rows change; the
                // grid is then rebuilt from the tapped row's nodes.
                majorTitleAdapter.notifyDataSetChanged();
                bindSubjectNodes(lists);

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAdapterListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes precedence over the activity as listener. Whichever is used must
        // implement OnMajorDataListener, or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (OnMajorDataListener) parentFragment;
        } else {
            listener = (OnMajorDataListener) context;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, majorIndex stays 0 and majorData stays null, so the fragment is meant
        // to be built through newInstance.
        if (getArguments() != null) {
            majorIndex = getArguments().getInt(ARG_MAJOR_INDEX);
            majorData = (AllMajorBean) getArguments().getSerializable(ARG_MAJOR_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_major_analyse, null);
        ButterKnife.bind(this, view);
        // The guard keeps the subscriber from being registered twice when the view is created
        // again, which EventBus rejects. The subscription lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Must follow ButterKnife.bind, and restoreSelection must follow initRecyclerViews,
        // because it writes to tvMajorName and fills analyseAdapter.
        initRecyclerViews();
        restoreSelection();


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It clears the check flag of each ListBean and the select flag of
     * each node and subject across all groups, not only this fragment's group. The title rows'
     * highlight flag is left as it is, and the database is not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMarker event) {
        if (this.majorData != null) {
            List<AllMajorBean.DataBean> major = this.majorData.getData();
            for (AllMajorBean.DataBean oneMajor : major) {

                List<AllMajorBean.DataBean.ListBean> minor = oneMajor.getList();
                for (AllMajorBean.DataBean.ListBean oneMinor : minor) {
                    oneMinor.setCheck(false);
                    List<AllMajorBean.DataBean.ListBean.ListsBeanX> subjectAll = oneMinor.getLists();
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX oneSubjetAll : subjectAll) {
                        oneSubjetAll.setSelect(false);
                        List<SubjectBean> lists = oneSubjetAll.getLists();
                        for (SubjectBean item : lists) {
                            if (item.isSelect()) {
                                item.setSelect(false);
                            }
                        }
                    }
                }
            }

        }

        analyseAdapter.notifyDataSetChanged();
        majorTitleAdapter.notifyDataSetChanged();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    public static MajorAnalyseFragment newInstance(int index, AllMajorBean majorBean) {
        MajorAnalyseFragment fragment = new MajorAnalyseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MAJOR_INDEX, index);
        args.putSerializable(ARG_MAJOR_DATA, majorBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 恢复记忆选择的项目
     */
    public final void restoreSelection() {
        //从数据库中获取
        subjectDao = DbManager.getInstance().getDaoSession().getSubjectBeanDao();

        // Membership in selectData is decided by SubjectBean.equals. A stored subject marks
        // itself, its node, and its ListBean's check flag, within this fragment's group only.
        List<SubjectBean> selectData = subjectDao.loadAll();
        AllMajorBean.DataBean currentData = this.majorData.getData().get(majorIndex);
        if (this.majorData != null && !this.majorData.getData().isEmpty()) {
            for (int k = 0; k < currentData.getList().size(); k++) {
                AllMajorBean.DataBean.ListBean listBean = currentData.getList().get(k);
                for (int i = 0; i < listBean.getLists().size(); i++) {
                    AllMajorBean.DataBean.ListBean.ListsBeanX nodeData = listBean.getLists().get(i);
                    for (SubjectBean item : nodeData.getLists()) {
                        if (selectData.contains(item)) {
                            item.setSelect(true);
                            nodeData.setSelect(true);
                            listBean.setCheck(true);
                        }
                    }
                }
            }

            // Resets the highlight, then highlights the first row. This needs the group to have at
            // least one ListBean, and it matches selectedPosition's default of 0.
            for (int i = 0; i < currentData.getList().size(); i++)
                currentData.getList().get(i).setSelect(false);
            AllMajorBean.DataBean.ListBean firstBean = currentData.getList().get(0);
            firstBean.setSelect(true);
            List<AllMajorBean.DataBean.ListBean.ListsBeanX> lists = firstBean.getLists();
            tvMajorName.setText(firstBean.getMajor_name());
            bindSubjectNodes(lists);
        }
    }


    @Override
    public void onIndex(int index) {
        // The listener gets majorData before the flags below are updated, so it sees the node and
        // title flags as they were after the last pass.
        if (index == this.majorIndex) {
            listener.onMajorDataChanged(this.majorData);
            List<BaseNode> majors = analyseAdapter.getData();
            // Once titleChecked becomes true it stays true for the rest of the scan. With nodes A
            // (nothing selected) and B (one subject selected), A sets the title's check to false,
            // then B sets it to true. In the reverse order, B sets it to true and A keeps it true.
            // A node with no subjects keeps its old select flag.
            boolean titleChecked = false;
            for (int j = 0; j < majors.size(); j++) {
                BaseNode item = majors.get(j);
                // The grid's data holds both nodes and their expanded child subjects, so only
                // ListsBeanX items are examined.
                if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX) {
                    List<SubjectBean> list = ((AllMajorBean.DataBean.ListBean.ListsBeanX) item).getLists();
                    for (int i = 0; i < list.size(); i++) {
                        SubjectBean innerItem = list.get(i);
                        AllMajorBean.DataBean.ListBean currentTitleData = majorTitleAdapter.getData().get(selectedPosition);
                        // The first selected subject marks the node and title and stops scanning
                        // this node's subjects; later nodes in the grid are still synced.
                        if (innerItem.isSelect()) {
                            ((AllMajorBean.DataBean.ListBean.ListsBeanX) item).setSelect(true);
                            currentTitleData.setCheck(true);
                            titleChecked = true;
                            analyseAdapter.notifyItemChanged(j);
                            majorTitleAdapter.notifyItemChanged(selectedPosition);
                            break;
                        } else {
                            ((AllMajorBean.DataBean.ListBean.ListsBeanX) item).setSelect(false);
                            currentTitleData.setCheck(titleChecked);
                        }
                    }
                    // Redraws the node and the highlighted title after each node is scanned,
                    // whatever its result.
                    analyseAdapter.notifyItemChanged(j);
                    majorTitleAdapter.notifyItemChanged(selectedPosition);
                }
            }


        }
    }

    /**
     * 为每一个二级节点绑定节点数据
     */
    public final void bindSubjectNodes(List<AllMajorBean.DataBean.ListBean.ListsBeanX> list) {
        // Turns the nodes into the grid's data, attaching each node's subjects as child nodes. An
        // empty list leaves the grid empty.
        List<BaseNode> majors = new ArrayList<>();
        for (AllMajorBean.DataBean.ListBean.ListsBeanX item : list) {
            List<BaseNode> subjects = new ArrayList<>();
            for (int i = 0; i < item.getLists().size(); i++) {
                SubjectBean major = item.getLists().get(i);
                // Numbers subjects from 0 within their own node, so a node with three subjects
                // gives them 0, 1 and 2; the numbering restarts for every node.
                major.setIndex(i);
                subjects.add(major);
            }
            item.setChildNode(subjects);
            majors.add(item);
        }
        analyseAdapter.setNewInstance(majors);
    }

    /**
     * Must be implemented by the parent fragment, or by the activity when there is no parent
     * fragment; onIndex calls it with the shared majorData.
     */
    public interface OnMajorDataListener {
        public void onMajorDataChanged(AllMajorBean data);
    }


}
