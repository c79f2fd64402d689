/*
 * Dialog that shows one message passed through its arguments and is closed by its single confirm
 * button.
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
 * Centred message with a single confirm button that closes it.
 */
public class OkDialog extends DialogFragment {

    /**
     * The message goes into the arguments so it survives fragment recreation; creating the dialog
     * with the bare constructor leaves getArguments null, and onCreateView then fails.
     */
    public static OkDialog newInstance(String message) {
        OkDialog dialog = new OkDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ok, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(getArguments().getString("message"));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the caller gets no callback for the confirmation.
                dismiss();
            }
        });
        return view;
    }
}
