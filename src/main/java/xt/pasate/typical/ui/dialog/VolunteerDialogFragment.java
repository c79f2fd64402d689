/*
 * A bottom sheet whose school list, limit and type come from the arguments set by newInstance.
 * onCreateView pins the window to the bottom edge, restores the list into the schools field, shows
 * it through VolunteerDetailsAdapter and keeps the count label in step through showCount. A delete
 * tap removes that row, refreshes the count and passes the schools field to the host; submit
 * passes the same field and dismisses. Host calls happen only when the activity implements
 * VolunteerDialogListener.
 */
package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerDetailsAdapter;

/**
 * Bottom sheet of the schools picked so far, against the limit of the batches. A school can be
 * taken out (the host hears of it through onSchoolsUpdated), and the list can be submitted as a
 * new volunteer table (onSubmitSchools).
 */
public class VolunteerDialogFragment extends DialogFragment {

    public interface VolunteerDialogListener {
        void onSchoolsUpdated(List<VolunteerSchoolBean.ListBean> schools);

        void onSubmitSchools(List<VolunteerSchoolBean.ListBean> schools);
    }

    /**
     * Set in onCreateView and read by showCount and by both listener calls, so it is null before
     * the view exists.
     */
    public List<VolunteerSchoolBean.ListBean> schools;
    public int maxCount;
    /**
     * showCount writes to this label, so it must not run before onCreateView has set it.
     */
    public TextView tvCount;

    /**
     * The list is cast to Serializable for the Bundle, so the caller must pass a List
     * implementation that is Serializable, such as ArrayList; any other throws ClassCastException
     * here.
     */
    public static VolunteerDialogFragment newInstance(List<VolunteerSchoolBean.ListBean> schools, int maxCount, int type) {
        VolunteerDialogFragment fragment = new VolunteerDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("schools", (Serializable) schools);
        args.putInt("max_count", maxCount);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_volunteer, container, false);
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width strip along the bottom edge, as tall as its content.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Unchecked cast back from the Bundle; a missing list becomes an empty one so the adapter
        // and showCount never get null.
        schools = (List<VolunteerSchoolBean.ListBean>) getArguments().getSerializable("schools");
        if (schools == null) {
            schools = new ArrayList<>();
        }
        maxCount = getArguments().getInt("max_count");
        tvCount = view.findViewById(R.id.tv_count);
        // Example: three schools and a limit of 45 show "3/45".
        showCount();

        final VolunteerDetailsAdapter adapter = new VolunteerDetailsAdapter(schools);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View v, int position) {
                if (v.getId() == R.id.action_del) {
                    // showCount runs after removeAt so the label is refreshed once the row is
                    // gone.
                    adapter.removeAt(position);
                    showCount();
                    if (getActivity() instanceof VolunteerDialogListener) {
                        ((VolunteerDialogListener) getActivity()).onSchoolsUpdated(schools);
                    }
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current list reaches the host only if the activity implements the listener;
                // the dialog is dismissed either way.
                if (getActivity() instanceof VolunteerDialogListener) {
                    ((VolunteerDialogListener) getActivity()).onSubmitSchools(schools);
                }
                dismiss();
            }
        });
        return view;
    }

    public final void showCount() {
        tvCount.setText(schools.size() + "/" + maxCount);
    }
}
