/*
 * Shows a full-width, untitled dialog fragment whose only action is a close icon. onCreate sets
 * the style before the dialog exists. onCreateView inflates the layout, pads and sizes the window,
 * and binds the views, so a tap on the close icon reaches onViewClicked, which dismisses the
 * fragment.
 */
package xt.pasate.typical.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.ScreenUtils2;
import xt.pasate.typical.R;

public class VolunteerSimpleDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; the dialog is built after onCreate and reads
        // the style then.
        setStyle(1, R.style.VolunteerSimpleDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_volunteer_simple, container, false);
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(ScreenUtils2.dpToPx(28.0f), ScreenUtils2.dpToPx(50.0f), ScreenUtils2.dpToPx(28.0f), ScreenUtils2.dpToPx(100.0f));
            WindowManager.LayoutParams params = window.getAttributes();
            // 17 is Gravity.CENTER, width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. The
            // window therefore spans the screen width, inset by the decor padding above, and grows
            // with its content.
            params.gravity = 17;
            params.width = -1;
            params.height = -2;
            window.setAttributes(params);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({ R.id.iv_close })
    public void onViewClicked() {
        this.dismiss();
    }
}
