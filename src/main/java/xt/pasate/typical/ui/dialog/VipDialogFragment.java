/*
 * A confirmation dialog whose only state is the level that newInstance puts in its arguments.
 * Cancel just dismisses; confirm reads the level back, forwards it by one of two paths and then
 * dismisses.
 */
package xt.pasate.typical.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import xt.pasate.typical.R;
import xt.pasate.typical.ui.activity.VipActivity;

/**
 * Tells a non-member that the feature needs VIP. Opening VIP goes through the host's
 * VipDialogListener, or straight to VipActivity when the host has none; both pass the level.
 */
public class VipDialogFragment extends DialogFragment {

    public interface VipDialogListener {
        void onOpenVip(int level);
    }

    /**
     * Keeping the level in the arguments Bundle lets it survive recreation of the fragment.
     */
    public static VipDialogFragment newInstance(int level) {
        VipDialogFragment fragment = new VipDialogFragment();
        Bundle args = new Bundle();
        args.putInt("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time from the arguments, so the value is the one given to
                // newInstance.
                int level = getArguments().getInt("level");
                if (getActivity() instanceof VipDialogListener) {
                    ((VipDialogListener) getActivity()).onOpenVip(level);
                } else {
                    startActivity(new Intent(getActivity(), VipActivity.class).putExtra("level", level));
                }
                // Dismissal follows either path, so the dialog does not stay open after confirm;
                // the activity launch has already been requested by then.
                dismiss();
            }
        });
        return view;
    }
}
