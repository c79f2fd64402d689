/*
 * Connects VolunteerSimulateActivity to its layout. The constructor looks up each text view by id
 * in the source view and stores it on the target. It then gives each of the six buttons a
 * debouncing click listener that passes the click to the target's onViewClicked. The button views
 * are kept in fields so unbind can remove their listeners later. unbind clears target first and
 * throws if it is already null, so it can run only once, and then clears the target's view fields
 * and every button listener.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

/**
 * Keeps the target and the six clickable views between construction and unbind.
 */
public class VolunteerSimulateActivity_ViewBinding implements Unbinder {
    public VolunteerSimulateActivity target;
    public View backView;
    public View lookHelpView;
    public View btnHomeView;
    public View btnGradeInfoView;
    public View btnFillVolunteerView;
    public View btnFillVolunteerSingleView;

    @UiThread
    public VolunteerSimulateActivity_ViewBinding(final VolunteerSimulateActivity target, View source) {
        this.target = target;

        // view is reused for every button lookup and copied into that button's field before the
        // next lookup.
        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBatchScore = Utils.findRequiredViewAsType(source, R.id.tv_batch_score, "field 'tvBatchScore'", TextView.class);
        target.tvExcessScore = Utils.findRequiredViewAsType(source, R.id.tv_excess_score, "field 'tvExcessScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener filters rapid repeat clicks and then calls doClick, which passes
        // the clicked view on so its id picks the switch case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lookHelp, "method 'onViewClicked'");
        lookHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHome, "method 'onViewClicked'");
        btnHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGradeInfo, "method 'onViewClicked'");
        btnGradeInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFillVolunteer, "method 'onViewClicked'");
        btnFillVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFillVolunteerSingle, "method 'onViewClicked'");
        btnFillVolunteerSingleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerSimulateActivity target = this.target;
        // Clearing target before anything else makes a second call fail at once instead of
        // reaching the fields it has already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields drops the activity's references to this layout.
        target.mTitle = null;
        target.tvCity = null;
        target.tvSubject = null;
        target.tvScore = null;
        target.tvTitle = null;
        target.tvBatchScore = null;
        target.tvExcessScore = null;

        // Each listener captures target, so removing them means these views no longer refer to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        lookHelpView.setOnClickListener(null);
        lookHelpView = null;
        btnHomeView.setOnClickListener(null);
        btnHomeView = null;
        btnGradeInfoView.setOnClickListener(null);
        btnGradeInfoView = null;
        btnFillVolunteerView.setOnClickListener(null);
        btnFillVolunteerView = null;
        btnFillVolunteerSingleView.setOnClickListener(null);
        btnFillVolunteerSingleView = null;
    }
}
