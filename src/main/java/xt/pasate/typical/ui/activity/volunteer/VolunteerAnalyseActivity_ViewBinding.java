/*
 * Connects VolunteerAnalyseActivity's view fields to the views of its already inflated layout, and
 * sends taps on the measurement button, the edit-volunteer text and the back icon to the
 * activity's single onViewClicked handler, which tells them apart by the view it receives. The
 * constructor does every lookup at once, and unbind undoes that work: it nulls each field it
 * filled and then detaches the three listeners. Construct one binding per inflated layout and call
 * unbind at most once; after that, the activity's bound view fields are all null.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.material.appbar.AppBarLayout;

import xt.pasate.typical.R;

/**
 * Binds the views of the volunteer analysis layout to VolunteerAnalyseActivity's fields and routes
 * the back, measurement and edit clicks to onViewClicked.
 */
public class VolunteerAnalyseActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    public VolunteerAnalyseActivity target;
    /**
     * The three clickable views are kept here only so that unbind can remove their listeners after
     * the activity's own fields have been cleared.
     */
    public View superMeasurementView;
    public View tvEditVolunteerView;
    public View ivBackView;

    /**
     * Runs on the main thread, with source being a root that contains every id below. Each
     * findRequired or castView call throws IllegalStateException, naming the field, when an id is
     * missing or the view is not of the requested class. A layout change that drops, renames or
     * retypes one of these views therefore fails here at bind time rather than later as a null
     * field.
     */
    @UiThread
    public VolunteerAnalyseActivity_ViewBinding(final VolunteerAnalyseActivity target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tvRankYear = Utils.findRequiredViewAsType(source, R.id.tv_rank_year, "field 'tvRankYear'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvBatchScore = Utils.findRequiredViewAsType(source, R.id.tv_batch_score, "field 'tvBatchScore'", TextView.class);
        target.tvExcessScore = Utils.findRequiredViewAsType(source, R.id.tv_excess_score, "field 'tvExcessScore'", TextView.class);
        target.mMajorRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorRecyclerView, "field 'mMajorRecyclerView'", RecyclerView.class);
        target.mSuggestRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSuggestRecyclerView, "field 'mSuggestRecyclerView'", RecyclerView.class);
        // Clickable views are first looked up as a plain View, so the same instance can be cast
        // into the activity field and also receive the listener. The description also names the
        // method, for the error message.
        view = Utils.findRequiredView(source, R.id.super_measurement, "field 'superMeasurement' and method 'onViewClicked'");
        target.superMeasurement = Utils.castView(view, R.id.super_measurement, "field 'superMeasurement'", SuperButton.class);
        superMeasurementView = view;
        // A debouncing listener, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view on so that onViewClicked can branch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_volunteer, "field 'tvEditVolunteer' and method 'onViewClicked'");
        target.tvEditVolunteer = Utils.castView(view, R.id.tv_edit_volunteer, "field 'tvEditVolunteer'", TextView.class);
        tvEditVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCityRecyclerView, "field 'mCityRecyclerView'", RecyclerView.class);
        // The back icon's id is actionBack while its field is ivBack; the description strings use
        // the field name.
        view = Utils.findRequiredView(source, R.id.actionBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.actionBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutRate = Utils.findRequiredViewAsType(source, R.id.layout_rate, "field 'layoutRate'", LinearLayout.class);
        target.tvBaoNoSelected = Utils.findRequiredViewAsType(source, R.id.tv_bao_no_selected, "field 'tvBaoNoSelected'", TextView.class);
        target.tvBaoSelected = Utils.findRequiredViewAsType(source, R.id.tv_bao_selected, "field 'tvBaoSelected'", TextView.class);
        target.tvChongNotSelected = Utils.findRequiredViewAsType(source, R.id.tv_chong_not_selected, "field 'tvChongNotSelected'", TextView.class);
        target.tvChongSelected = Utils.findRequiredViewAsType(source, R.id.tv_chong_selected, "field 'tvChongSelected'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvWenNotSelected = Utils.findRequiredViewAsType(source, R.id.tv_wen_not_selected, "field 'tvWenNotSelected'", TextView.class);
        target.tvWenSelected = Utils.findRequiredViewAsType(source, R.id.tv_wen_selected, "field 'tvWenSelected'", TextView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerAnalyseActivity target = this.target;
        // A second call throws instead of silently running on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so once unbind returns the binding no longer holds the
        // activity.
        this.target = null;

        target.layout = null;
        target.mTitle = null;
        target.ivCategory = null;
        target.linearLayout = null;
        target.tvScore = null;
        target.tvRank = null;
        target.tvRankYear = null;
        target.tvSubject = null;
        target.tvBatchScore = null;
        target.tvExcessScore = null;
        target.mMajorRecyclerView = null;
        target.mSuggestRecyclerView = null;
        target.superMeasurement = null;
        target.tvEditVolunteer = null;
        target.mCityRecyclerView = null;
        target.ivBack = null;
        target.layoutRate = null;
        target.tvBaoNoSelected = null;
        target.tvBaoSelected = null;
        target.tvChongNotSelected = null;
        target.tvChongSelected = null;
        target.tvCity = null;
        target.tvWenNotSelected = null;
        target.tvWenSelected = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mNestedScrollView = null;
        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;

        // Listeners are removed through the saved View references because the activity fields
        // pointing at the same views are already null. Removing them drops the anonymous listeners
        // that capture the activity.
        superMeasurementView.setOnClickListener(null);
        superMeasurementView = null;
        tvEditVolunteerView.setOnClickListener(null);
        tvEditVolunteerView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
