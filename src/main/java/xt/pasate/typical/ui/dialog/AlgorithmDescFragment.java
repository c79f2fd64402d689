/*
 * Static explanation dialog whose only behaviour is the close icon dismissing it; all of its text
 * lives in the dialog_algorithm_desc layout.
 */
package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import xt.pasate.typical.R;

/**
 * Explains how the admission probability on the home card is worked out.
 */
public class AlgorithmDescFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_algorithm_desc, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
