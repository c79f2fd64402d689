/*
 * Filter dialog with two chip grids, provinces in four columns and labels in three. Each tap flips
 * the tapped bean's select flag and redraws that chip, so the selection state lives in the beans
 * rather than in the adapters. Confirm hands the two lists from the arguments, flags included, to
 * the host activity's OnFilterListener and closes; reset clears every flag and keeps the dialog
 * open. A section whose hint is empty or null is hidden, but its list is still passed back on
 * confirm.
 */
package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.SpecialistLabelBean;
import xt.pasate.typical.ui.adapter.specialist.SpecialistLabelAdapter;
import xt.pasate.typical.ui.adapter.specialist.SpecialistProvinceAdapter;

/**
 * Multi-select chips for provinces and service labels. Each section shows only when its hint is
 * given. Taps toggle the beans' select flags; confirm hands both lists to the host's
 * OnFilterListener, reset clears every flag.
 */
public class SpecialistLabelDialog extends DialogFragment {

    /**
     * Receives the complete lists rather than just the chosen items; the receiver finds the
     * choices through each bean's isSelect.
     */
    public interface OnFilterListener {
        void onFilterConfirmed(List<ProvinceBean> provinces, List<SpecialistLabelBean> labels);
    }

    /**
     * Both lists are cast to Serializable, so the caller must pass List implementations that are
     * Serializable, such as ArrayList, or this line throws ClassCastException.
     */
    public static SpecialistLabelDialog newInstance(String title, String provinceHint, List<ProvinceBean> provinces,
                                                    String labelHint, List<SpecialistLabelBean> labels) {
        SpecialistLabelDialog dialog = new SpecialistLabelDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("province_hint", provinceHint);
        args.putSerializable("provinces", (Serializable) provinces);
        args.putString("label_hint", labelHint);
        args.putSerializable("labels", (Serializable) labels);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_specialist_label, container, false);
        Bundle args = getArguments();
        // Read back from the arguments. After the fragment is recreated these are restored copies,
        // so flag changes apply to them rather than to the beans the caller first passed.
        final List<ProvinceBean> provinces = (List<ProvinceBean>) args.getSerializable("provinces");
        final List<SpecialistLabelBean> labels = (List<SpecialistLabelBean>) args.getSerializable("labels");
        String provinceHint = args.getString("province_hint");
        String labelHint = args.getString("label_hint");

        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));

        final SpecialistProvinceAdapter provinceAdapter = new SpecialistProvinceAdapter(provinces);
        RecyclerView provinceRecyclerView = view.findViewById(R.id.recycler_view);
        provinceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        provinceRecyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                ProvinceBean bean = provinceAdapter.getData().get(position);
                // Flips the flag in place; notifyItemChanged then redraws only this chip from its
                // new flag.
                bean.setSelect(!bean.isSelect());
                provinceAdapter.notifyItemChanged(position);
            }
        });

        final SpecialistLabelAdapter labelAdapter = new SpecialistLabelAdapter(labels);
        RecyclerView labelRecyclerView = view.findViewById(R.id.recycler_view2);
        // Three columns for the label chips, against four for the provinces.
        labelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        labelRecyclerView.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
                SpecialistLabelBean bean = labelAdapter.getData().get(position);
                bean.setSelect(!bean.isSelect());
                labelAdapter.notifyItemChanged(position);
            }
        });

        TextView tvProvinceHint = view.findViewById(R.id.tv_provinces);
        // Hides the heading and its grid together; the list is still held by the adapter and is
        // still reported on confirm.
        if (TextUtils.isEmpty(provinceHint)) {
            tvProvinceHint.setVisibility(View.GONE);
            provinceRecyclerView.setVisibility(View.GONE);
        } else {
            tvProvinceHint.setText(provinceHint);
        }
        TextView tvLabelHint = view.findViewById(R.id.tv_label);
        if (TextUtils.isEmpty(labelHint)) {
            tvLabelHint.setVisibility(View.GONE);
            labelRecyclerView.setVisibility(View.GONE);
        } else {
            tvLabelHint.setText(labelHint);
        }

        // Clears both lists even when one section is hidden, and leaves the dialog open so the
        // user can pick again.
        view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ProvinceBean bean : provinceAdapter.getData()) {
                    bean.setSelect(false);
                }
                for (SpecialistLabelBean bean : labelAdapter.getData()) {
                    bean.setSelect(false);
                }
                // A full refresh, because any item may have changed.
                provinceAdapter.notifyDataSetChanged();
                labelAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the activity is asked; if it is not an OnFilterListener, confirm just
                // closes the dialog and the flag changes are not reported.
                if (getActivity() instanceof OnFilterListener) {
                    ((OnFilterListener) getActivity()).onFilterConfirmed(provinces, labels);
                }
                dismiss();
            }
        });
        return view;
    }
}
