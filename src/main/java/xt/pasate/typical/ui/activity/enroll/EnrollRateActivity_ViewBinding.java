/*
 * Connects EnrollRateActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each required view by id, casting the six field views to their
 * declared types. It gives each of the five buttons a debouncing listener that forwards the click
 * to onViewClicked, which branches on the view id. The button views are kept in fields so that
 * unbind can detach their listeners. unbind nulls the activity's view fields and may run only
 * once.
 */
package xt.pasate.typical.ui.activity.enroll;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class EnrollRateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets it to null, and that null then serves as the
     * already-unbound flag.
     */
    public EnrollRateActivity target;

    /**
     * These are kept only so that unbind can remove the listeners set on them.
     */
    public View viewBack;
    public View viewReset;
    public View viewGrade;
    public View viewHome;
    public View viewSearch;

    @UiThread
    public EnrollRateActivity_ViewBinding(final EnrollRateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the member in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // click has been handed back to the main loop, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_grade, "method 'onViewClicked'");
        viewGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        viewSearch = view;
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
        EnrollRateActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.etInput = null;
        target.mRecyclerView = null;
        target.tvGrade = null;
        target.tvRank = null;
        target.tvSubject = null;

        // Listeners are removed before the references are dropped, so the buttons stop holding
        // closures that capture the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewGrade.setOnClickListener(null);
        viewGrade = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
