/*
 * Dialog that shows the rejection reply passed to newInstance and is closed by its confirm button.
 */
package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import xt.pasate.typical.R;

/**
 * Tells an applicant that the specialist application was turned down, with the reviewer's reply.
 */
public class SpecialistInFailureDialogFragment extends DialogFragment {

    /**
     * The reply travels in the arguments under the key reply, so it is restored if the fragment is
     * recreated.
     */
    public static SpecialistInFailureDialogFragment newInstance(String reply) {
        SpecialistInFailureDialogFragment dialog = new SpecialistInFailureDialogFragment();
        Bundle args = new Bundle();
        args.putString("reply", reply);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_specialist_in_failure, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // A null reply leaves the text empty.
        tvContent.setText(getArguments().getString("reply"));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
