/*
 * Connects VolunteerActivity's annotated fields and click handler to the views under a given root.
 * The constructor looks each view up by id, stores it on the target and routes taps on the back
 * and fill views into onViewClicked. unbind undoes all of this and may be called only once.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class VolunteerActivity_ViewBinding implements Unbinder {
    public VolunteerActivity target;

    public View backView;
    public View fillView;

    @UiThread
    public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class; the quoted string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llBack, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener filters rapid repeat taps. Both views share onViewClicked,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFill, "method 'onViewClicked'");
        fillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tvTitle = null;

        // Listeners are removed before the fields are dropped, so the views no longer reach the
        // activity through their click handlers.
        backView.setOnClickListener(null);
        backView = null;
        fillView.setOnClickListener(null);
        fillView = null;
    }
}
