package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import xt.pasate.typical.R;

/**
 * Shown when the score on the profile differs from the one the table was made with: one button
 * closes it, the other sends the user to edit the score through the host's OnSaveListener.
 */
public class VolunteerSaveDialog extends DialogFragment {

    /**
     * Implemented by the host to open the screen where the score is edited.
     */
    public interface OnSaveListener {
        void openGradeActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_volunteer_save, container, false);
        // ButterKnife wires onViewClicked to the two ids below, so both must exist in
        // dialog_volunteer_save.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.super_dialog_left, R.id.super_introduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.super_dialog_left:
                dismiss();
                break;
            case R.id.super_introduce:
                // When the host has no OnSaveListener, this button only closes the dialog.
                if (getActivity() instanceof OnSaveListener) {
                    ((OnSaveListener) getActivity()).openGradeActivity();
                }
                dismiss();
                break;
        }
    }
}
