/*
 * Links SearchAllActivity's annotated fields and click method to the views of its inflated layout,
 * and undoes that link on unbind. The constructor looks each view up by id, failing if it is
 * absent, and casts it to the field type. For each clickable id it keeps the view so its listener
 * can be removed later. Every listener forwards to target.onViewClicked through a debouncing
 * wrapper, and unbind clears fields and listeners exactly once.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
    /**
     * target is set only between construction and unbind. Null afterwards marks the binding as
     * cleared.
     */
    public SearchAllActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    public View shareView;
    public View homeView;
    public View backView;
    public View schoolTabView;
    public View specialtyTabView;

    @UiThread
    public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from source. The quoted text names
        // the field or method for that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
        // iv_share is both a field and a click target, so it is looked up once, cast for the field
        // and kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        // The debouncing wrapper drops clicks that arrive in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mRecyclerView'", RecyclerView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvSchoolNu = Utils.findRequiredViewAsType(source, R.id.tv_school_nu, "field 'tvSchoolNu'", TextView.class);
        target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
        target.tvSpecialtyNu = Utils.findRequiredViewAsType(source, R.id.tv_specialty_nu, "field 'tvSpecialtyNu'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", LinearLayout.class);
        // Back and the two tab layouts are click targets only. No field in the activity holds
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_school, "method 'onViewClicked'");
        schoolTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_specialty, "method 'onViewClicked'");
        specialtyTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllActivity target = this.target;
        // A second unbind finds target null and throws, so the binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields set in the constructor are nulled. headerView and the adapters the
        // activity created itself are left alone.
        target.mTitle = null;
        target.ivShare = null;
        target.ivHome = null;
        target.etInput = null;
        target.mRecyclerView = null;
        target.tvSchool = null;
        target.tvSchoolNu = null;
        target.tvSpecialty = null;
        target.tvSpecialtyNu = null;
        target.magicIndicator = null;
        target.layoutIndicator = null;

        // The listeners are detached before the references are dropped, so no view keeps calling
        // into the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        backView.setOnClickListener(null);
        backView = null;
        schoolTabView.setOnClickListener(null);
        schoolTabView = null;
        specialtyTabView.setOnClickListener(null);
        specialtyTabView = null;
    }
}
