/*
 * ButterKnife-style binding that connects VolunteerFragment's layout to its fields and click
 * handler. The constructor looks up each required view, stores the seven TextView and LinearLayout
 * fields on the fragment, and attaches a debouncing listener to eight clickable views that all
 * forward to onViewClicked. It keeps its own references to those eight views so that unbind can
 * detach the listeners, then clears both the fragment's fields and its own.
 */
package xt.pasate.typical.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class VolunteerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    public VolunteerFragment target;

    /**
     * Held here so unbind can remove the listeners; the fragment has no fields for most of these
     * views.
     */
    public View viewLayoutAnalysis;
    public View viewLayoutLoginSimulate;
    public View viewTvShowAll;
    public View viewLayoutGrade;
    public View viewLayoutCollegeType;
    public View viewLayoutAnalysisZy;
    public View viewLayoutFillVolunteerTwo;
    public View viewLayoutFillVolunteerOne;

    @UiThread
    public VolunteerFragment_ViewBinding(final VolunteerFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or is not a TextView, and the message names
        // the field involved.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        // One lookup serves both the layoutAnalysis field and the click listener, so the same view
        // instance is stored and wired.
        view = Utils.findRequiredView(source, R.id.layout_analysis, "field 'layoutAnalysis' and method 'onViewClicked'");
        target.layoutAnalysis = Utils.castView(view, R.id.layout_analysis, "field 'layoutAnalysis'", LinearLayout.class);
        viewLayoutAnalysis = view;
        // The debouncing listener drops rapid repeated clicks before calling doClick, which passes
        // the view to onViewClicked to switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_login_simulate, "field 'layoutLoginSimulate' and method 'onViewClicked'");
        target.layoutLoginSimulate = Utils.castView(view, R.id.layout_login_simulate, "field 'layoutLoginSimulate'", LinearLayout.class);
        viewLayoutLoginSimulate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        // No field is bound for this view or for the tiles below it, only the click listener.
        view = Utils.findRequiredView(source, R.id.tv_show_all, "method 'onViewClicked'");
        viewTvShowAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_grade, "method 'onViewClicked'");
        viewLayoutGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_college_type, "method 'onViewClicked'");
        viewLayoutCollegeType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_analysis_zy, "method 'onViewClicked'");
        viewLayoutAnalysisZy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fill_volunteer_two, "method 'onViewClicked'");
        viewLayoutFillVolunteerTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fill_volunteer_one, "method 'onViewClicked'");
        viewLayoutFillVolunteerOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerFragment target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the fragment from keeping the destroyed view tree reachable.
        target.tvCity = null;
        target.tvSubject = null;
        target.tvScore = null;
        target.tvBatch = null;
        target.layoutAnalysis = null;
        target.layoutLoginSimulate = null;
        target.tvRank = null;

        // Each listener is removed before its reference is dropped, so the old views no longer
        // hold the fragment through their listeners.
        viewLayoutAnalysis.setOnClickListener(null);
        viewLayoutAnalysis = null;
        viewLayoutLoginSimulate.setOnClickListener(null);
        viewLayoutLoginSimulate = null;
        viewTvShowAll.setOnClickListener(null);
        viewTvShowAll = null;
        viewLayoutGrade.setOnClickListener(null);
        viewLayoutGrade = null;
        viewLayoutCollegeType.setOnClickListener(null);
        viewLayoutCollegeType = null;
        viewLayoutAnalysisZy.setOnClickListener(null);
        viewLayoutAnalysisZy = null;
        viewLayoutFillVolunteerTwo.setOnClickListener(null);
        viewLayoutFillVolunteerTwo = null;
        viewLayoutFillVolunteerOne.setOnClickListener(null);
        viewLayoutFillVolunteerOne = null;
    }
}
