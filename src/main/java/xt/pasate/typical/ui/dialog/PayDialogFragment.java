/*
 * Dialog that shows a fee and, when confirmed, passes the stored product id to startVipPayment on
 * whichever host implements PayConfirmListener, checking the parent fragment first and then the
 * activity. Both of its buttons close the dialog.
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
 * Confirms paying a teacher's consultation fee. The confirm button hands the product id to the
 * parent fragment (or else the activity) through PayConfirmListener.
 */
public class PayDialogFragment extends DialogFragment {

    public interface PayConfirmListener {
        void startVipPayment(String id);
    }

    /**
     * Both values travel in the arguments so they are still there after recreation.
     */
    public static PayDialogFragment newInstance(String fee, String productId) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putString("fee", fee);
        args.putString("product_id", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        // The fee string is shown as given after a ¥ sign, so "30" displays as ¥30; no number
        // formatting is applied.
        tvPrice.setText("¥" + getArguments().getString("fee"));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayConfirmListener listener = null;
                // Checking the parent fragment first means a fragment that opened this dialog as a
                // child receives the call, even if its activity also implements the interface.
                if (getParentFragment() instanceof PayConfirmListener) {
                    listener = (PayConfirmListener) getParentFragment();
                } else if (getActivity() instanceof PayConfirmListener) {
                    listener = (PayConfirmListener) getActivity();
                }
                // If neither host implements the interface, the tap only closes the dialog and no
                // payment starts.
                if (listener != null) {
                    listener.startVipPayment(getArguments().getString("product_id"));
                }
                // Dismissed after the callback, so the host starts payment while this dialog is
                // still attached.
                dismiss();
            }
        });
        return view;
    }
}
