/*
 * Dialog that lays out the provinces from its arguments in a four-column grid. A tap gives the
 * tapped ProvinceBean to the hosting activity through OnProvinceSelectedListener and then closes
 * the dialog. The close icon dismisses it without any selection.
 */
package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.ui.adapter.ProvinceAdapter;

/**
 * Grid of provinces; a tap hands the province to the host activity and closes the dialog.
 */
public class ProvinceDialogFragment extends DialogFragment {

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(ProvinceBean provinceBean);
    }

    public static ProvinceDialogFragment newInstance(List<ProvinceBean> provinces) {
        ProvinceDialogFragment fragment = new ProvinceDialogFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList so that the Bundle always receives a Serializable list,
        // whatever List type the caller passes. The ProvinceBean items themselves must also be
        // Serializable for the arguments to be saved.
        args.putSerializable("provinces", new ArrayList<>(provinces));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_province, container, false);
        // Unchecked cast back to the list stored by newInstance.
        List<ProvinceBean> provinces = (List<ProvinceBean>) getArguments().getSerializable("provinces");
        final ProvinceAdapter adapter = new ProvinceAdapter(provinces);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Four provinces per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View v, int position) {
                // Only the activity is asked; if it does not implement the listener, the tap just
                // closes the dialog without reporting a choice.
                if (getActivity() instanceof OnProvinceSelectedListener) {
                    ((OnProvinceSelectedListener) getActivity()).onProvinceSelected(adapter.getData().get(position));
                }
                dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
