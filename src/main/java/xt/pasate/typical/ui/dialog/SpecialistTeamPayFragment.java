/*
 * A dialog fragment whose only state is the price string that newInstance stores in its arguments;
 * onCreateView puts it in the price label and wires two buttons. Close dismisses, while confirm
 * only calls startPay on a host activity that implements PayCallback and leaves the dialog
 * showing.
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
 * Shows the expert team price and starts the payment in the host activity; the host closes it
 * once the payment has gone through.
 */
public class SpecialistTeamPayFragment extends DialogFragment {

    public interface PayCallback {
        void startPay();
    }

    /**
     * The price lives in the arguments Bundle, which the framework restores if the fragment is
     * recreated.
     */
    public static SpecialistTeamPayFragment newInstance(String price) {
        SpecialistTeamPayFragment fragment = new SpecialistTeamPayFragment();
        Bundle args = new Bundle();
        args.putString("price", price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_specialist_team_pay, container, false);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(getArguments().getString("price"));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An activity without PayCallback, or no activity at all, makes confirm do
                // nothing.
                if (getActivity() instanceof PayCallback) {
                    ((PayCallback) getActivity()).startPay();
                }
            }
        });
        return view;
    }
}
