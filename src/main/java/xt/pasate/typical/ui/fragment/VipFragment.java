/*
 * Shows the purchasable membership tiers in a swipeable carousel, fills the price, coupon and perk
 * views for the centred tier, and starts a WeChat payment for it. On start, initListeners either
 * loads the user profile, which then chains into the product list, or loads the product list
 * directly when there is no token. The carousel's item-changed listener rebuilds the lower half of
 * the screen from the selected ListBean and the cached userInfo, where null userInfo means the
 * logged-out layout. EventBus is registered in onStart and unregistered in onDestroyView. While
 * registered, payment results (WeiXin) and login-state changes (StatusEvent) reload the profile or
 * reset the screen. Clicks that need an account send the user to LoginActivity with request code
 * 10012, and onActivityResult reloads the profile when that login succeeds.
 */
package xt.pasate.typical.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callback.MessageCallback;
import app.callback.SelectCallback;
import app.common.ApiRequester;
import app.event.StatusEvent;
import app.util.ActivityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseFragment;
import xt.pasate.typical.bean.PayInfoBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.BindVipActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.adapter.VipMealAdapter;

public class VipFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.forecast_city_picker)
    public DiscreteScrollView forecastCityPicker;
    @BindView(R.id.vip_git)
    public ImageView vipGit;

    @BindView(R.id.super_vip)
    public SuperButton superVip;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_share_price)
    public TextView tvSharePrice;
    @BindView(R.id.layout_price)
    public LinearLayout layoutPrice;
    @BindView(R.id.tv_bind_card)
    public TextView tvBindCard;

    @BindView(R.id.layout_vip)
    public LinearLayout layoutVip;
    @BindView(R.id.layout_v1_vip)
    public LinearLayout layoutV1Vip;
    @BindView(R.id.mine_scrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;

    @BindView(R.id.layout_equity)
    public LinearLayout layoutEquity;
    @BindView(R.id.tv_level)
    public TextView tvLevel;

    @BindView(R.id.layout_view)
    public LinearLayout layoutView;

    @BindView(R.id.tv_vip3_hint)
    public TextView tvVip3Hint;
    @BindView(R.id.layout_vip3_hint)
    public LinearLayout layoutVip3Hint;

    @BindView(R.id.iv_guide)
    public ImageView ivGuide;
    @BindView(R.id.iv_specialist)
    public ImageView ivSpecialist;
    @BindView(R.id.iv_test)
    public ImageView ivTest;


    @BindView(R.id.tv_vip_price)
    public TextView tvVipPrice;
    @BindView(R.id.layout_level_open)
    public RelativeLayout layoutLevelOpen;
    @BindView(R.id.tv_vip_grade)
    public TextView tvVipGrade;
    @BindView(R.id.tv_vip_original_price)
    public TextView tvVipOriginalPrice;


    @BindView(R.id.layout_coupon)
    public LinearLayout layoutCoupon;
    @BindView(R.id.tv_coupon_price)
    public TextView tvCouponPrice;

    @BindView(R.id.layout_level3_coupon)
    public LinearLayout layoutLevel3Coupon;
    @BindView(R.id.tv_coupon_level3_price)
    public TextView tvCouponLevel3Price;

    @BindView(R.id.layout_share)
    public RelativeLayout layoutShare;
    @BindView(R.id.status_view)
    public View statusView;

    /**
     * Null until getUserInfo succeeds, and set back to null by a StatusEvent with code 0. The
     * carousel listener, startPay's callers and the click handlers all branch on it, so clearing
     * it switches the screen to its logged-out look.
     */
    public UserInfoBean userInfo;
    /**
     * Starts with no data in initData and gets its list from loadProductList via setNewData.
     * Carousel positions are used directly as indexes into getData().
     */
    public VipMealAdapter mealAdapter;
    /**
     * Set in onAttach from the parent fragment if there is one, otherwise from the host activity.
     * Whichever is used must implement SelectCallback, or the cast throws ClassCastException.
     */
    public SelectCallback pageSwitcher;
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Created and registered in initData. startPay and launchMiniProgram both call sendReq on it,
     * so they must not run before initData.
     */
    public IWXAPI wxApi;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initViews(View parent) {

    }

    /**
     * Prepares the WeChat API, the animated banner, the tier carousel and the clickable agreement
     * link in the level-3 hint. No network call is made here; loading starts in initListeners.
     */
    @Override
    public void initData() {
        // The app id is registered once here so that later sendReq calls for payment and
        // mini-program launch are accepted by the WeChat client.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // RESOURCE stores the decoded GIF on disk instead of the source data, so later visits skip
        // decoding.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).asGif().load(R.drawable.vip_gif1).apply(options).into(vipGit);
        mealAdapter = new VipMealAdapter(null);
        forecastCityPicker.setSlideOnFling(true);
        forecastCityPicker.setAdapter(mealAdapter);
        // The centred card keeps full size while its neighbours shrink to 90%, which marks the
        // current tier.
        forecastCityPicker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.9f).build());

        // The span runs from the first 《 up to and including the first 》. For example, with 《 at
        // index 3 and 》 at index 8, start is 3 and end is 9, so both brackets are inside the link.
        // The layout text must contain both brackets, because a missing one gives -1 and an
        // invalid span range.
        String pristineText = tvVip3Hint.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(tvVip3Hint.getText().toString());
        //需要变色的开始位置
        int start = pristineText.indexOf("《");
        //需要变色的结束位置
        int end = pristineText.indexOf("》") + 1;
        // Without LinkMovementMethod the TextView does not send touches to the ClickableSpan, and
        // the link would not respond.
        tvVip3Hint.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                requestServiceAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.agreement_link));
            }
        };
        style.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVip3Hint.setText(style);

    }

    /**
     * Choosing the path here means the product list is always requested once. For a logged-in user
     * it is requested only after userInfo is set, so the carousel can jump to the user's own tier.
     */
    @Override
    public void initListeners() {
        if (!TextUtils.isEmpty(getToken())) {
            loadUserInfo();
        } else {
            loadProductList();
        }
    }

    @Override
    public void initLater() {
        // Tapping a side card scrolls it to the centre, and that fires the item-changed listener
        // below, which updates the screen.
        mealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                forecastCityPicker.smoothScrollToPosition(position);
            }
        });
        mealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                forecastCityPicker.smoothScrollToPosition(position);
            }
        });
        // Runs whenever the centred card changes. It first sets the perk icons and the grade text
        // from the card's level alone. It then chooses the price, coupon or equity block from the
        // level together with userInfo.
        forecastCityPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
                List<PayInfoBean.ListBean> data = mealAdapter.getData();
                // The position comes straight from the carousel, so the adapter data must already
                // hold the list from loadProductList.
                PayInfoBean.ListBean combo = data.get(position);
                int level = combo.getLevel();
                // Levels 3 and 4 share the same perk set and are the only ones that show the
                // level-3 hint row. A level outside 1 to 4 leaves every view as it was set by the
                // previous card.
                switch (level) {
                    case 1:
                        layoutVip3Hint.setVisibility(View.GONE);
                        ivGuide.setImageResource(R.drawable.vip_guide_off);
                        ivSpecialist.setImageResource(R.drawable.vip_specialist_off);
                        ivTest.setImageResource(R.drawable.vip_test_off);
                        tvVipGrade.setText("修改成绩2次");
                        break;
                    case 2:
                        layoutVip3Hint.setVisibility(View.GONE);
                        ivTest.setImageResource(R.drawable.vip_test_on);
                        ivGuide.setImageResource(R.drawable.vip_guide_on);
                        ivSpecialist.setImageResource(R.drawable.vip_specialist_off);
                        tvVipGrade.setText("修改成绩6次");
                        break;
                    case 3:
                    case 4:
                        layoutVip3Hint.setVisibility(View.VISIBLE);
                        ivGuide.setImageResource(R.drawable.vip_guide_on);
                        ivSpecialist.setImageResource(R.drawable.vip_specialist_on);
                        ivTest.setImageResource(R.drawable.vip_test_on);
                        tvVipGrade.setText("修改成绩6次");
                        break;
                    default:
                }
                // Logged-out view: coupon rows stay hidden. Levels 1 and 2 use the standard
                // layoutVip price block, and higher levels use layoutLevelOpen with superVip
                // tinted for that tier.
                if (userInfo == null) {
                    layoutCoupon.setVisibility(View.GONE);
                    layoutLevel3Coupon.setVisibility(View.GONE);
                    if (combo.getLevel() <= 2) {
                        layoutEquity.setVisibility(View.GONE);
                        layoutVip.setVisibility(View.VISIBLE);
                        layoutLevelOpen.setVisibility(View.GONE);
                        tvPrice.setText(combo.getSelling_price());
                        tvOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                        // Nothing here hides tvSharePrice again, so once a shared card has shown
                        // it, it stays visible for later cards.
                        if (combo.isShared()) {
                            tvSharePrice.setVisibility(View.VISIBLE);
                        } else {
                            tvOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                        }
                        // setFlags replaces the paint's whole flag set with strike-through alone,
                        // so the original price is drawn crossed out.
                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // Level 3 gets the warm gradient with dark brown text, and every other
                        // level above 2 gets the grey gradient with white text. setUseShape is
                        // called after the colour setters so the new gradient is applied.
                        if (combo.getLevel() == 3) {
                            superVip.setShapeGradientStartColor(Color.parseColor("#F0D0C8"));
                            superVip.setShapeGradientEndColor(Color.parseColor("#CD9072"));
                            superVip.setUseShape();
                            superVip.setTextColor(Color.parseColor("#6B392B"));

                        } else {

                            superVip.setShapeGradientStartColor(Color.parseColor("#656e7e"));
                            superVip.setShapeGradientEndColor(Color.parseColor("#444c5b"));
                            superVip.setUseShape();
                            superVip.setTextColor(Color.parseColor("#ffffff"));

                        }
                        layoutEquity.setVisibility(View.GONE);
                        layoutVip.setVisibility(View.GONE);
                        layoutLevelOpen.setVisibility(View.VISIBLE);
                        tvVipOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                        tvVipPrice.setText(combo.getSelling_price());
                        tvVipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    // The user's current level (userLevel) is compared with the selected tier
                    // (level). If the user already holds that tier or a higher one, the equity
                    // banner replaces the purchase block. Otherwise the price, and a coupon when
                    // its amount is non-zero, is shown.
                    int userLevel = userInfo.getVipInfo().getLevel();
                    // A level outside 1 to 4 matches no case and changes none of these views.
                    switch (level) {
                        case 1:
                            // For example, a user at level 2 looking at the level-1 card gets the
                            // level-1 equity banner in place of a price, because 2 >= 1.
                            if (userLevel >= 1) {
                                tvBindCard.setVisibility(View.GONE);
                                layoutVip.setVisibility(View.GONE);
                                layoutLevelOpen.setVisibility(View.GONE);
                                layoutEquity.setVisibility(View.VISIBLE);
                                tvLevel.setText("尊享白银会员权益");
                                tvLevel.setTextColor(getResources().getColor(R.color.vip_level1_text));
                                tvLevel.setBackgroundResource(R.drawable.vip_level1_interests);
                            } else {
                                // The bind-card link is shown only while the user has not reached
                                // this tier.
                                tvBindCard.setVisibility(View.VISIBLE);
                                // A coupon_price of 0 hides the coupon row. Any other value is
                                // shown inline; for example, 20 gives 限时折扣20元.
                                if (combo.getCoupon_price() != 0) {
                                    tvCouponPrice.setText("限时折扣" + combo.getCoupon_price() + "元");
                                    layoutCoupon.setVisibility(View.VISIBLE);
                                } else {
                                    layoutCoupon.setVisibility(View.GONE);
                                }
                                layoutEquity.setVisibility(View.GONE);
                                layoutVip.setVisibility(View.VISIBLE);
                                layoutLevelOpen.setVisibility(View.GONE);
                                tvPrice.setText(combo.getSelling_price());
                                tvOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                                if (combo.isShared()) {
                                    tvSharePrice.setVisibility(View.VISIBLE);
                                } else {
                                    tvOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                                }
                                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            break;
                        case 2:
                            if (userLevel >= 2) {
                                tvBindCard.setVisibility(View.GONE);
                                layoutVip.setVisibility(View.GONE);
                                layoutLevelOpen.setVisibility(View.GONE);
                                layoutEquity.setVisibility(View.VISIBLE);
                                tvLevel.setText("尊享黄金会员权益");
                                tvLevel.setTextColor(getResources().getColor(R.color.vip_level2_text));
                                tvLevel.setBackgroundResource(R.drawable.vip_level2_intersests);
                            } else {
                                tvBindCard.setVisibility(View.VISIBLE);
                                if (combo.getCoupon_price() != 0) {
                                    tvCouponPrice.setText("限时折扣" + combo.getCoupon_price() + "元");
                                    layoutCoupon.setVisibility(View.VISIBLE);
                                } else {
                                    layoutCoupon.setVisibility(View.GONE);
                                }
                                layoutEquity.setVisibility(View.GONE);
                                layoutVip.setVisibility(View.VISIBLE);
                                layoutLevelOpen.setVisibility(View.GONE);
                                tvPrice.setText(combo.getSelling_price());
                                tvOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                                if (combo.isShared()) {
                                    tvSharePrice.setVisibility(View.VISIBLE);
                                } else {
                                    tvOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                                }
                                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            break;
                        case 3:
                            // For tiers 3 and 4 the bind-card link depends on whether the user has
                            // reached level 2, not on the selected tier. So a level-2 user sees
                            // the level-3 purchase block without that link.
                            if (userLevel >= 2) {
                                tvBindCard.setVisibility(View.GONE);
                            } else {
                                tvBindCard.setVisibility(View.VISIBLE);
                            }
                            // A level-4 user looking at card 3 also passes this check and sees the
                            // level-3 equity banner.
                            if (userLevel >= 3) {
                                layoutVip.setVisibility(View.GONE);
                                layoutLevelOpen.setVisibility(View.GONE);
                                layoutEquity.setVisibility(View.VISIBLE);
                                tvLevel.setText("尊享专家1V1服务");
                                tvLevel.setTextColor(getResources().getColor(R.color.vip_level3_text));
                                tvLevel.setBackgroundResource(R.drawable.vip_level3_interests);
                            } else {

                                if (combo.getCoupon_price() != 0) {
                                    tvCouponLevel3Price.setText("限时折扣" + combo.getCoupon_price() + "元");
                                    layoutLevel3Coupon.setVisibility(View.VISIBLE);
                                } else {
                                    layoutLevel3Coupon.setVisibility(View.GONE);
                                }

                                superVip.setShapeGradientStartColor(Color.parseColor("#F0D0C8"));
                                superVip.setShapeGradientEndColor(Color.parseColor("#CD9072"));
                                superVip.setUseShape();
                                superVip.setTextColor(Color.parseColor("#6B392B"));

                                layoutEquity.setVisibility(View.GONE);
                                layoutVip.setVisibility(View.GONE);
                                layoutLevelOpen.setVisibility(View.VISIBLE);
                                tvVipOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                                tvVipPrice.setText(combo.getSelling_price());
                                tvVipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            break;
                        case 4:
                            if (userLevel >= 2) {
                                tvBindCard.setVisibility(View.GONE);
                            } else {
                                tvBindCard.setVisibility(View.VISIBLE);
                            }
                            // This uses equality, so only a user at exactly level 4 gets the
                            // level-4 banner here.
                            if (userLevel == 4) {
                                layoutVip.setVisibility(View.GONE);
                                layoutLevelOpen.setVisibility(View.GONE);
                                layoutEquity.setVisibility(View.VISIBLE);
                                tvLevel.setText("尊享资深专家1V1服务");
                                tvLevel.setTextColor(getResources().getColor(R.color.white));
                                tvLevel.setBackgroundResource(R.drawable.vip_level4_interests);
                            } else {
                                // Level 4 reuses the level-3 coupon row and the layoutLevelOpen
                                // price block, filled with this card's own amounts.
                                if (combo.getCoupon_price() != 0) {
                                    tvCouponLevel3Price.setText("限时折扣" + combo.getCoupon_price() + "元");
                                    layoutLevel3Coupon.setVisibility(View.VISIBLE);
                                } else {
                                    layoutLevel3Coupon.setVisibility(View.GONE);
                                }
                                superVip.setShapeGradientStartColor(Color.parseColor("#656e7e"));
                                superVip.setShapeGradientEndColor(Color.parseColor("#444c5b"));
                                superVip.setUseShape();
                                superVip.setTextColor(Color.parseColor("#ffffff"));

                                layoutEquity.setVisibility(View.GONE);
                                layoutVip.setVisibility(View.GONE);
                                layoutLevelOpen.setVisibility(View.VISIBLE);
                                tvVipOriginalPrice.setText("原价 ¥" + combo.getOriginal_price());
                                tvVipPrice.setText(combo.getSelling_price());
                                tvVipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            break;
                    }
                }
            }
        });


        // The toolbar and status bar turn white with a dark title when scrolling down past 50dp,
        // and turn transparent (0) with a white title (-1) when scrolling up to within 50dp. For
        // example, a scroll from 180 to 200 makes them white, and a scroll from 60 to 40 clears
        // them. Because each check also needs the matching direction, the colours change only when
        // the threshold is crossed in that direction.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY && scrollY >= ScreenUtils2.dpToPx(50.0f)) {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    statusView.setBackgroundColor(getResources().getColor(R.color.white));
                    mTitle.setTextColor(getResources().getColor(R.color.title_dark_text));
                }
                if (scrollY < oldScrollY && scrollY <= ScreenUtils2.dpToPx(50.0f)) {
                    mToolbar.setBackgroundColor(0);
                    statusView.setBackgroundColor(0);
                    mTitle.setTextColor(-1);
                }
            }
        });
    }

    /**
     * Posts an empty JSON body and opens the returned content field as the link in HtmlActivity.
     * If content is missing, the JSONException is logged and nothing opens. Empty and message
     * responses are ignored, so a failure is silent to the user.
     */
    public final void requestServiceAgreement() {
        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/misc/expertServiceAgreement", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                try {
                    String link = data.getString("content");
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", "好志愿1对1咨询服务协议");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }

    /**
     * Sends the token (an empty value when logged out), channel 0 and limit 3, then loads the
     * response into the carousel. The carousel listener then drives the rest of the screen.
     */
    public final void loadProductList() {
        final JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("channel", 0);
            json.put("limit", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/vip/getOnlineProductList", json, new MessageCallback() {

            @Override
            public void onData(int code, JSONObject data, String msg) {
                // Closes the loading indicator that loadUserInfo's onMessage may have opened
                // before calling here.
                dismissLoading();
                // Gson maps the whole data object onto PayInfoBean, and its list becomes the
                // carousel content, replacing whatever was there.
                PayInfoBean kbBean = new Gson().fromJson(data.toString(), PayInfoBean.class);
                List<PayInfoBean.ListBean> comboBeans = kbBean.getList();
                mealAdapter.setNewData(comboBeans);
                if (userInfo != null) {
                    // Wait briefly so the picker has laid out the new data before scrolling to the user's level
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            List<PayInfoBean.ListBean> adapterData1 = mealAdapter.getData();
                            int level = userInfo.getVipInfo().getLevel();
                            // Level 0 leaves the carousel on its first card. Any other level
                            // scrolls to index level - 1; for example, level 3 goes to position 2.
                            // This lands on the user's own tier only when the list is ordered by
                            // level starting at 1.
                            if (level != 0) {
                                if (!comboBeans.isEmpty()) {
                                    forecastCityPicker.scrollToPosition(level - 1);
                                }
                            }
                        }
                    }, 20);
                } else {
                    // Logged-out path: the standard price block is filled from the first entry, so
                    // the response list must not be empty.
                    PayInfoBean.ListBean comboBean = comboBeans.get(0);
                    tvPrice.setText(comboBean.getSelling_price());
                    tvOriginalPrice.setText("原价 ¥" + comboBean.getOriginal_price());
                    if (comboBean.isShared()) {
                        tvSharePrice.setVisibility(View.VISIBLE);
                    } else {
                        tvOriginalPrice.setText("原价 ¥" + comboBean.getOriginal_price());
                    }
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Fetches the profile into userInfo, saves its vip flag under the "vip" preference key,
     * switches between the equity and purchase blocks, and then reloads products. The product list
     * is loaded on both success and error, so the carousel is filled either way.
     */
    public final void loadUserInfo() {
        final JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/user/getUserInfo", json, new MessageCallback() {

            @Override
            public void onData(int code, JSONObject data, String msg) {
                userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                PreferenceUtils.putBoolean("vip", userInfo.isVip());
                if (userInfo.isVip()) {
                    int level = userInfo.getVipInfo().getLevel();
                    layoutEquity.setVisibility(View.VISIBLE);
                    layoutVip.setVisibility(View.GONE);

                } else {
                    layoutEquity.setVisibility(View.GONE);
                    layoutVip.setVisibility(View.VISIBLE);
                }

                // Called after userInfo is assigned, so loadProductList takes its logged-in path
                // and scrolls to the user's tier.
                loadProductList();
            }

            @Override
            public void onMessage(int code, String msg) {
                // On an error message the old userInfo is kept. The loading indicator shown here
                // is closed by loadProductList's callbacks.
                showLoading();
                loadProductList();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Sends the centred card's product id to the order endpoint and turns the response into a
     * WeChat PayReq. The payment result comes back later as a WeiXin event, not through this
     * callback. The analytics event is recorded before the request, whatever the outcome.
     */
    public final void startPay() {
        final JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            int currentItemPosition = forecastCityPicker.getCurrentItem();
            // The card is read from the carousel position, so the product list must already be
            // loaded for this lookup to succeed.
            PayInfoBean.ListBean listBean = mealAdapter.getData().get(currentItemPosition);
            json.put("vipProId", listBean.getId());
            reportOrderPrice(listBean.getSelling_price());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/pay/genVip", json, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                PayReq request = new PayReq();
                try {
                    // All seven fields must be present. If any one is missing, the JSONException
                    // stops the code before sendReq and the error is only logged.
                    request.appId = data.getString("appid");
                    request.nonceStr = data.getString("noncestr");
                    request.packageValue = data.getString("package");
                    request.sign = data.getString("sign");
                    request.partnerId = data.getString("partnerid");
                    request.prepayId = data.getString("prepayid");
                    request.timeStamp = data.getString("timestamp");

                    wxApi.sendReq(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });

    }

    /**
     * Opens the release build of the WeChat mini program through wxApi, passing the user's id in
     * the page path.
     */
    public final void launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // 可选打开 开发版，体验版和正式版
        int miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // This overwrites the empty path set above so the mini program opens with the user's id.
        // userInfo must be loaded here; the click handler loads it first when it is not.
        req.path = "/pages/index/index?uid=" + userInfo.getId();
        req.miniprogramType = miniProgramType;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10012 is the request code used by every login launch in onViewClicked. The profile is
        // reloaded only when login returned RESULT_OK and a token now exists.
        if (requestCode == 10012 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(getToken())) {

            loadUserInfo();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity as the receiver of onSelect calls
        // from the tv_level click.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            pageSwitcher = (SelectCallback) parentFragment;
        } else {
            pageSwitcher = (SelectCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onStart. The isRegistered guard is needed because
        // registering the same subscriber twice makes EventBus throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. Only events of type 3
     * are handled. errCode 0 posts StatusEvent(1), which reaches every StatusEvent subscriber
     * including this fragment, and then reloads the profile. Any other errCode shows a failure
     * toast.
     */
    @Subscribe
    public void onEventMainThread(WeiXin event) {
        if (event.getType() == 3) {
            if (event.getErrCode() == 0) {
                if (!TextUtils.isEmpty(getToken())) {
                    EventBus.getDefault().post(new StatusEvent(1));
                    loadUserInfo();
                }
            } else {
                ToastUtils.showToast("充值失败,请重新尝试");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while the view exists, so the guard prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Code 0 resets to the logged-out state: userInfo is cleared and the list reloads, so every
     * card shows prices again. Any other code reloads the profile.
     */
    @Subscribe
    public void onEventMainThread(StatusEvent event) {
        if (event.getCode() == 0) {
            tvBindCard.setVisibility(View.VISIBLE);
            userInfo = null;
            loadProductList();
        } else {
            loadUserInfo();
        }
    }

    /**
     * Each entry except tv_level first needs a token. Without one it opens LoginActivity for
     * result 10012 and stops, and onActivityResult resumes by reloading the profile.
     */
    @OnClick({R.id.layout_extra, R.id.super_vip, R.id.tv_bind_card, R.id.layout_share, R.id.layout_equity, R.id.tv_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The purchase button and layout_extra both pay for whichever card is centred.
            case R.id.super_vip:
            case R.id.layout_extra:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10012);
                    return;
                }
                startPay();
                break;
            case R.id.tv_bind_card:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10012);
                    return;
                }
                ActivityUtils.startActivity(BindVipActivity.class);
                break;
            case R.id.layout_share:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10012);
                    return;
                }
                // When the profile has not been loaded yet, this tap only fetches it, and a second
                // tap is needed to open the mini program.
                if (userInfo == null) {
                    loadUserInfo();
                    return;
                }
                launchMiniProgram();
                break;
            case R.id.layout_equity:
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 10012);
                    return;
                }
                if (userInfo == null) {
                    loadUserInfo();
                    return;
                }
                // A level-1 user on card 2 or 3 pays, and a level-2 user on card 3 pays. Every
                // other combination closes all activities except MainActivity. For example, a
                // level-1 user on card 4 takes that path.
                int currentItemPosition = forecastCityPicker.getCurrentItem();
                PayInfoBean.ListBean listBean = mealAdapter.getData().get(currentItemPosition);
                if (userInfo.getVipInfo().getLevel() == 1) {
                    if (listBean.getLevel() == 2 || listBean.getLevel() == 3) {
                        startPay();
                    } else {
                        ActivityUtils.finishActivitiesExcept(MainActivity.class);
                    }
                } else if (userInfo.getVipInfo().getLevel() == 2) {
                    if (listBean.getLevel() != 3) {
                        ActivityUtils.finishActivitiesExcept(MainActivity.class);
                    } else {
                        startPay();
                    }
                } else {
                    ActivityUtils.finishActivitiesExcept(MainActivity.class);
                }
                break;
            case R.id.tv_level:
                // Cards from the third position onward call onSelect(1), and the first two call
                // onSelect(0).
                int currentItemPosition2 = forecastCityPicker.getCurrentItem();
                if (currentItemPosition2 > 1) {
                    pageSwitcher.onSelect(1);
                } else {
                    pageSwitcher.onSelect(0);
                }
                break;
            default:
        }
    }

    /**
     * Sends a MobclickAgent event with id 1001001 whose attributes are a fixed order label and the
     * given selling price string.
     */
    public final void reportOrderPrice(String price) {
        Map<String, Object> log = new HashMap<>();
        log.put("order", "下单");
        log.put("price", price);
        MobclickAgent.onEventObject(getActivity(), "1001001", log);
    }

}
