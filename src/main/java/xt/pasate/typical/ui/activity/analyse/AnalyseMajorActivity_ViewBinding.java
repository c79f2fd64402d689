/*
 * Binds three view fields of AnalyseMajorActivity and routes clicks on six views to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id in
 * source and keeps the clickable ones so unbind can detach their listeners.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;

/**
 * Each findRequired call fails at once, naming the quoted field or method, if the id is missing or
 * the view has the wrong type.
 */
public class AnalyseMajorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, after which a second unbind throws.
     */
    public AnalyseMajorActivity target;

    /**
     * These views are kept so unbind can clear the listeners that the constructor sets.
     */
    public View viewBack;
    public View viewRight;
    public View viewHome;
    public View viewSearch;
    public View viewAnalyse;
    public View viewVolunteer;

    @UiThread
    public AnalyseMajorActivity_ViewBinding(final AnalyseMajorActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so rapid taps reach
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home, "method 'onViewClicked'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_analyse, "method 'onViewClicked'");
        viewAnalyse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volunteer, "method 'onViewClicked'");
        viewVolunteer = view;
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
        AnalyseMajorActivity target = this.target;
        // Reading target into a local first lets the check and the clearing use the same
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.magicIndicator = null;
        target.tvCount = null;

        // Removing each listener drops its reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAnalyse.setOnClickListener(null);
        viewAnalyse = null;
        viewVolunteer.setOnClickListener(null);
        viewVolunteer = null;
    }
}
