/*
 * Binds FillVolunteerActivity's views with ButterKnife: the constructor looks up fourteen required
 * views by id into the activity's fields and attaches click listeners to five views, each of which
 * calls onViewClicked. layout_vip_img is both a stored field and a click target. unbind clears
 * every field and listener once and rejects a second call.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

public class FillVolunteerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to tell a first call from a repeat.
   */
  public FillVolunteerActivity target;

  /**
   * The five view fields keep the click targets so unbind can detach their listeners; their names
   * do not follow the ids, for example viewBackLin holds iv_back and viewAction holds tv_back.
   */
  public View viewLayoutVipImg;

  public View viewBackLin;

  public View viewTvVipSaveHelp;

  public View viewLayoutEct;

  public View viewAction;

  @UiThread
  public FillVolunteerActivity_ViewBinding(final FillVolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvSizeCount = Utils.findRequiredViewAsType(source, R.id.tv_size_count, "field 'tvSizeCount'", TextView.class);
    target.layoutVipButton = Utils.findRequiredViewAsType(source, R.id.layout_vip_button, "field 'layoutVipButton'", LinearLayout.class);
    // layout_vip_img is looked up once and then cast, because the same view is both stored in
    // layoutVipImg and given a listener; castView fails if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_vip_img, "field 'layoutVipImg' and method 'onViewClicked'");
    target.layoutVipImg = Utils.castView(view, R.id.layout_vip_img, "field 'layoutVipImg'", RelativeLayout.class);
    viewLayoutVipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // The type check accepts DropDownMenuVolunteer or any subclass of it.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'mDropDownMenu'", DropDownMenuVolunteer.class);
    // iv_back, tv_submitList, tv_generate and tv_back all call onViewClicked, which must tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBackLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submitList, "method 'onViewClicked'");
    // tv_submitList's view is kept in viewTvVipSaveHelp, which only unbind reads.
    viewTvVipSaveHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate, "method 'onViewClicked'");
    viewLayoutEct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewAction = view;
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
    FillVolunteerActivity target = this.target;
    // Calling unbind twice throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbinding.
    target.tvSelectCount = null;
    target.tvSizeCount = null;
    target.layoutVipButton = null;
    target.layoutVipImg = null;
    target.ivGif = null;
    target.layoutLoading = null;
    target.layoutType = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvCoupon = null;
    target.layoutCoupon = null;
    target.mTitle = null;
    target.magicIndicator = null;
    target.mDropDownMenu = null;

    // Each stored click target loses its listener before its field is cleared, so clicks after
    // unbind no longer reach the activity.
    viewLayoutVipImg.setOnClickListener(null);
    viewLayoutVipImg = null;
    viewBackLin.setOnClickListener(null);
    viewBackLin = null;
    viewTvVipSaveHelp.setOnClickListener(null);
    viewTvVipSaveHelp = null;
    viewLayoutEct.setOnClickListener(null);
    viewLayoutEct = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
