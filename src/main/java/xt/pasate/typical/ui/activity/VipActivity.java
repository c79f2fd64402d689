/*
 * Shows the VIP membership plans in a horizontal carousel and lets the user buy, share or unlock
 * perks for whichever plan is centred. Startup runs a fixed chain: loadUserInfo fetches the
 * profile into userInfo, then loadProductList fills mealAdapter and scrolls the carousel to a
 * starting plan. The item-changed listener redraws the prices, perk icons and purchase panels from
 * the centred plan's level and the user's own level. Payment and sharing go through the WeChat SDK
 * handle wxApi. Their results come back as EventBus WeiXin events, which either report the share
 * or, after a successful payment, broadcast StatusEvent(1) and close the screen.
 */
package xt.pasate.typical.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.ApiRequester;
import app.event.StatusEvent;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.PayInfoBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.login.BindVipActivity;
import xt.pasate.typical.ui.adapter.VipMealAdapter;

/**
 * onLoaded dereferences mealAdapter, which is only created in initListeners, so the base class
 * must call initListeners before onLoaded.
 */
public class VipActivity extends BaseActivity {

    /**
     * The carousel's current item index is used directly as an index into mealAdapter's data by
     * the item-changed listener, payForVip, and the tv_level and layout_equity clicks.
     */
    @BindView(R.id.forecast_city_picker)
    public DiscreteScrollView forecastCityPicker;
    @BindView(R.id.iv_guide)
    public ImageView ivGuide;
    @BindView(R.id.iv_specialist)
    public ImageView ivSpecialist;
    @BindView(R.id.tv_vip_grade)
    public TextView tvVipGrade;
    @BindView(R.id.tv_vip_price)
    public TextView tvVipPrice;
    @BindView(R.id.tv_vip_original_price)
    public TextView tvVipOriginalPrice;
    @BindView(R.id.tv_coupon_level3_price)
    public TextView tvCouponLevel3Price;
    @BindView(R.id.iv_test)
    public ImageView ivTest;
    @BindView(R.id.super_vip)
    public SuperButton superVip;
    @BindView(R.id.layout_vip3_hint)
    public LinearLayout layoutVip3Hint;
    @BindView(R.id.tv_vip3_hint)
    public TextView tvVip3Hint;
    @BindView(R.id.layout_equity)
    public LinearLayout layoutEquity;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.layout_levelOpen)
    public RelativeLayout layoutLevelOpen;
    @BindView(R.id.tv_bind_card)
    public TextView tvBindCard;
    @BindView(R.id.layout_coupon)
    public LinearLayout layoutCoupon;
    @BindView(R.id.tv_coupon_price)
    public TextView tvCouponPrice;
    @BindView(R.id.layout_price)
    public LinearLayout layoutPrice;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_share_price)
    public TextView tvSharePrice;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.statusView)
    public View statusView;
    @BindView(R.id.layout_pay)
    public RelativeLayout layoutPay;
    @BindView(R.id.layout_vip)
    public LinearLayout layoutVip;
    @BindView(R.id.layout_share)
    public RelativeLayout layoutShare;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.vip_git)
    public ImageView vipGit;
    @BindView(R.id.layout_level3_coupon)
    public LinearLayout layoutLevel3Coupon;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.layout_view)
    public LinearLayout layoutView;

    /**
     * Starts with no data; loadProductList fills it through setList each time the plan list is
     * fetched.
     */
    public VipMealAdapter mealAdapter;
    /**
     * Stays null until initListeners runs; payForVip and launchMiniProgram both send their
     * requests through it.
     */
    public IWXAPI wxApi;
    /**
     * Null until getUserInfo succeeds, and set back to null by a StatusEvent with code 0. While
     * null, the carousel treats the user as level 0, and the share and equity clicks refetch the
     * profile instead of acting.
     */
    public UserInfoBean userInfo;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时");

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires onViewClicked, so any hook that touches a view
        // depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The profile is loaded first because loadProductList, which it triggers, needs the user's
        // level to pick the starting plan.
        loadUserInfo();
    }

    @Override
    public void initListeners() {
        // The same handle serves the payment request in payForVip and the mini program launch in
        // launchMiniProgram.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // RESOURCE keeps the decoded GIF on disk, so reopening the screen skips decoding the
        // header animation again.
        RequestOptions ro = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .asGif()
                .load(R.drawable.ic_pay_top_git)
                .apply(ro)
                .into(vipGit);


        mealAdapter = new VipMealAdapter(null);
        // With slide-on-fling off, a fling moves the carousel to a neighbouring plan instead of
        // sliding through several.
        forecastCityPicker.setSlideOnFling(false);
        forecastCityPicker.setAdapter(mealAdapter);
        // Plans away from the centre shrink toward 90% of full size, which marks the centred plan
        // as the selected one.
        forecastCityPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.9f)
                .build());


        // The link covers the text from 《 through 》 inclusive; the +1 makes the end index
        // exclusive just past the closing bracket. The layout text must contain both brackets,
        // because a missing one makes indexOf return -1 and setSpan rejects a negative start.
        String text = tvVip3Hint.getText().toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tvVip3Hint.getText().toString());
        int textStart = text.indexOf("《");
        int textEnd = text.indexOf("》") + 1;
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // agreement would never open.
        tvVip3Hint.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openServiceAgreement();
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the ClickableSpan default of link colour plus underline
                // is replaced by this colour alone with no underline.
                ds.setColor(getResources().getColor(R.color.orange_COEA949));
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link out of the clickable
        // range.
        stringBuilder.setSpan(clickableSpan, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVip3Hint.setText(stringBuilder);
    }

    /**
     * @方法名: openServiceAgreement
     * @属性: 打开1对1咨询服务协议
     */
    public final void openServiceAgreement() {
        ApiRequester.postJsonForData(this, "https://api.example/misc/expertServiceAgreement", new JSONObject(), new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // A response without "content" throws JSONException here, which is caught and
                    // logged, and no page is opened.
                    String link = data.getString("content");
                    Intent intent = new Intent(VipActivity.this, HtmlActivity.class);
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
        });
    }


    @Override
    public void initViews() {
        mTitle.setText(R.string.vip_recharge);
    }

    @Override
    public void onLoaded() {
        // Tapping a card only scrolls it to the centre; the item-changed listener below then does
        // all the redrawing.
        mealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                forecastCityPicker.smoothScrollToPosition(position);
            }
        });
        // Each case sets the perk icons and grade text, then shows one of three panels.
        // layoutEquity means the user already holds the plan, layoutVip is the purchase panel for
        // plans 1 and 2, and layoutLevelOpen is the purchase panel for plans 3 and 4. A plan level
        // outside 1 to 4 changes nothing and leaves the previous plan's views on screen.
        forecastCityPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
                // The position comes from the carousel, so it indexes the same list that setList
                // installed.
                PayInfoBean.ListBean listBean = mealAdapter.getData().get(position);
                // userInfo is set in loadUserInfo before any product list is requested. The
                // StatusEvent handler sets it to null before reloading the list, and a null user
                // counts as level 0.
                int level = userInfo == null ? 0 : userInfo.getVipInfo().getLevel();
                int planLevel = listBean.getLevel();
                switch (planLevel) {
                    case 1:
                        layoutVip3Hint.setVisibility(View.GONE);
                        ivGuide.setImageResource(R.drawable.ic_vip_guide_white);
                        ivSpecialist.setImageResource(R.drawable.ic_vip_specialist_green);
                        ivTest.setImageResource(R.drawable.ic_vip_test_green);
                        tvVipGrade.setText("修改成绩2次");
                        // Any user at level 1 or above holds this plan. For example, a level-2
                        // user centred on plan 1 sees the silver equity panel instead of a price.
                        if (level >= 1) {
                            tvBindCard.setVisibility(View.GONE);
                            layoutVip.setVisibility(View.GONE);
                            layoutLevelOpen.setVisibility(View.GONE);
                            layoutEquity.setVisibility(View.VISIBLE);
                            tvLevel.setText("尊享白银会员权益");
                            tvLevel.setTextColor(getResources().getColor(R.color.silver_white));
                            tvLevel.setBackgroundResource(R.drawable.ic_silver_bg);
                        } else {
                            tvBindCard.setVisibility(View.VISIBLE);
                            // A coupon_price of 0 means no discount, so the coupon badge is hidden
                            // rather than showing "0元".
                            if (!(listBean.getCoupon_price() == 0)) {
                                tvCouponPrice.setText("限时折扣" + listBean.getCoupon_price() + "元");
                                layoutCoupon.setVisibility(View.VISIBLE);
                            } else {
                                layoutCoupon.setVisibility(View.GONE);
                            }
                            layoutEquity.setVisibility(View.GONE);
                            layoutVip.setVisibility(View.VISIBLE);
                            layoutLevelOpen.setVisibility(View.GONE);
                            // The selling price is a string from the server and is shown exactly
                            // as received.
                            tvPrice.setText(listBean.getSelling_price());
                            tvOriginalPrice.setText("原价 ¥" + listBean.getOriginal_price());
                            if (listBean.isShared()) {
                                tvSharePrice.setVisibility(View.VISIBLE);
                            } else {
                                tvOriginalPrice.setText("原价 ¥" + listBean.getOriginal_price());
                            }
                            // The strike-through is set on the view's own paint, so it stays on
                            // across later setText calls on tvOriginalPrice.
                            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        break;
                    case 2:
                        layoutVip3Hint.setVisibility(View.GONE);
                        ivGuide.setImageResource(R.drawable.ic_vip_guide_green);
                        ivSpecialist.setImageResource(R.drawable.ic_vip_specialist_green);
                        ivTest.setImageResource(R.drawable.ic_vip_test_orange);
                        tvVipGrade.setText("修改成绩6次");
                        // Gold needs level 2 or higher; a level-1 user centred here gets the
                        // purchase panel with this plan's prices.
                        if (level >= 2) {
                            tvBindCard.setVisibility(View.GONE);
                            layoutVip.setVisibility(View.GONE);
                            layoutLevelOpen.setVisibility(View.GONE);
                            layoutEquity.setVisibility(View.VISIBLE);
                            tvLevel.setText("尊享黄金会员权益");
                            tvLevel.setTextColor(getResources().getColor(R.color.golden_FFF7A0));
                            tvLevel.setBackgroundResource(R.drawable.ic_golden_bg);

                        } else {
                            tvBindCard.setVisibility(View.VISIBLE);
                            if (!(listBean.getCoupon_price() == 0)) {
                                tvCouponPrice.setText("限时折扣" + listBean.getCoupon_price() + "元");
                                layoutCoupon.setVisibility(View.VISIBLE);
                            } else {
                                layoutCoupon.setVisibility(View.GONE);
                            }
                            layoutEquity.setVisibility(View.GONE);
                            layoutVip.setVisibility(View.VISIBLE);
                            layoutLevelOpen.setVisibility(View.GONE);
                            tvPrice.setText(listBean.getSelling_price());
                            tvOriginalPrice.setText("原价 ¥" + listBean.getOriginal_price());
                            if (listBean.isShared()) {
                                tvSharePrice.setVisibility(View.VISIBLE);
                            } else {
                                tvOriginalPrice.setText("原价 ¥" + listBean.getOriginal_price());
                            }
                            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        break;
                    case 3:
                        // Plans 3 and 4 share the hint with the agreement link, while plans 1 and
                        // 2 hide it.
                        layoutVip3Hint.setVisibility(View.VISIBLE);
                        ivGuide.setImageResource(R.drawable.ic_vip_guide_green);
                        ivSpecialist.setImageResource(R.drawable.ic_vip_specialist_orange);
                        ivTest.setImageResource(R.drawable.ic_vip_test_orange);
                        tvVipGrade.setText("修改成绩6次");
                        // The bind-card option depends on level 2 separately from owning this
                        // plan. A level-2 user on plan 3 therefore sees no bind card but still
                        // gets the layoutLevelOpen purchase panel.
                        if (level >= 2) {
                            tvBindCard.setVisibility(View.GONE);
                        } else {
                            tvBindCard.setVisibility(View.VISIBLE);
                        }
                        if (level >= 3) {
                            layoutVip.setVisibility(View.GONE);
                            layoutLevelOpen.setVisibility(View.GONE);
                            layoutEquity.setVisibility(View.VISIBLE);
                            tvLevel.setText("尊享专家1V1服务");
                            tvLevel.setTextColor(getResources().getColor(R.color.game3));
                            tvLevel.setBackgroundResource(R.drawable.ic_level3_bg);
                        } else {
                            if (!(listBean.getCoupon_price() == 0)) {
                                tvCouponLevel3Price.setText("限时折扣" + listBean.getCoupon_price() + "元");
                                layoutLevel3Coupon.setVisibility(View.VISIBLE);
                            } else {
                                layoutLevel3Coupon.setVisibility(View.GONE);
                            }
                            // Plans 3 and 4 reuse the same button, so each case must set its full
                            // gradient and text colour, or the other plan's styling would remain.
                            superVip.setShapeGradientStartColor(Color.parseColor("#F0D0C8"));
                            superVip.setShapeGradientEndColor(Color.parseColor("#CD9072"));
                            superVip.setUseShape();
                            superVip.setTextColor(Color.parseColor("#6B392B"));
                            layoutEquity.setVisibility(View.GONE);
                            layoutVip.setVisibility(View.GONE);
                            layoutLevelOpen.setVisibility(View.VISIBLE);
                            tvVipOriginalPrice.setText("原价 ¥" + listBean.getOriginal_price());
                            tvVipPrice.setText(listBean.getSelling_price());
                            tvVipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        break;
                    case 4:
                        layoutVip3Hint.setVisibility(View.VISIBLE);
                        ivGuide.setImageResource(R.drawable.ic_vip_guide_green);
                        ivSpecialist.setImageResource(R.drawable.ic_vip_specialist_orange);
                        ivTest.setImageResource(R.drawable.ic_vip_test_orange);
                        tvVipGrade.setText("修改成绩6次");
                        if (level >= 2) {
                            tvBindCard.setVisibility(View.GONE);
                        } else {
                            tvBindCard.setVisibility(View.VISIBLE);
                        }
                        // Plan 4 is owned only at exactly level 4; lower levels, including 3, get
                        // the purchase panel.
                        if (level == 4) {
                            layoutVip.setVisibility(View.GONE);
                            layoutLevelOpen.setVisibility(View.GONE);
                            layoutEquity.setVisibility(View.VISIBLE);
                            tvLevel.setText("尊享资深专家1V1服务");
                            tvLevel.setTextColor(getResources().getColor(R.color.selectDate));
                            tvLevel.setBackgroundResource(R.drawable.ic_level4_bg);
                        } else {
                            if (!(listBean.getCoupon_price() == 0)) {
                                tvCouponLevel3Price.setText("限时折扣" + listBean.getCoupon_price() + "元");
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
                            tvVipOriginalPrice.setText("原价 ¥" + listBean.getOriginal_price());
                            tvVipPrice.setText(listBean.getSelling_price());
                            tvVipOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                        break;
                }
            }
        });

        // The toolbar turns solid when scrolling down past 50dp and transparent again when
        // scrolling up to 50dp or less. A scroll that meets neither condition keeps the current
        // look. For example, scrolling down from 30dp to 40dp changes nothing.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The dp value is converted to pixels before comparing, because scrollY is in
                // pixels.
                if (scrollY > oldScrollY && scrollY >= ScreenUtils2.dpToPx(50.0f)) {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.selectDate));
                    statusView.setBackgroundColor(getResources().getColor(R.color.selectDate));
                    mTitle.setTextColor(getResources().getColor(R.color.textMain));
                    ivBack.setImageResource(R.drawable.ic_arrow_back);
                }
                if (scrollY < oldScrollY && scrollY <= ScreenUtils2.dpToPx(50.0f)) { //这里的话就是向上滑动了
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    statusView.setBackgroundColor(Color.TRANSPARENT);
                    mTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.ic_back);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from running for an instance that never reached
        // onStart.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 判断是否注册了eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 接受eventbus推送消息
    @Subscribe
    public void onEventMainThread(WeiXin event) {
        if (event.getType() == 2) {//判断分享结果
            // A share result triggers reportShare without checking its error code.
            reportShare();
        } else if (event.getType() == 3) {//判断微信支付结果
            if (event.getErrCode() == 0) {
                // This activity is itself a registered StatusEvent subscriber, so this post also
                // runs its own handler, which starts loadProductList before finish() is reached.
                EventBus.getDefault().post(new StatusEvent(1));
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast("充值失败,请重新尝试");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(StatusEvent event) {
        // Code 0 clears the cached profile, so the redraw treats the user as level 0 and shows the
        // bind-card option again. Any other code only refetches the plans.
        if (event.getCode() == 0) {
            tvBindCard.setVisibility(View.VISIBLE);
            userInfo = null;
            loadProductList();
        } else {
            loadProductList();
        }

    }


    @OnClick({R.id.iv_back, R.id.tv_bind_card, R.id.layout_pay, R.id.layout_share, R.id.layout_equity, R.id.super_vip, R.id.tv_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_level:
                Intent intent = new Intent();
                int currentItem = forecastCityPicker.getCurrentItem();
                // Index 2 or higher, meaning the third plan or later, returns tab 1 to the caller;
                // indexes 0 and 1 return tab 0.
                if (currentItem > 1) {
                    intent.putExtra("tab", 1);
                } else {
                    intent.putExtra("tab", 0);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_card:
                ActivityUtils.startActivity(BindVipActivity.class);
                break;
            // Both purchase panels, layoutVip for plans 1 and 2 and superVip for plans 3 and 4,
            // start the same order for the centred plan.
            case R.id.layout_pay:
            case R.id.super_vip:
                //支付
                if (ClickUtils.isFastClick()) {
                    return;
                }
                payForVip();
                break;
            case R.id.layout_share:
                //分享
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The mini program path needs the user id, so a missing profile triggers a refetch
                // instead, and the user has to tap again.
                if (userInfo == null) {
                    loadUserInfo();
                    return;
                }
                launchMiniProgram();
                break;
            case R.id.layout_equity:
                // Upgrade rules: a level-1 user on plan 2 or 3 pays, a level-2 user on plan 3
                // pays, and every other combination closes all activities except MainActivity. For
                // example, a level-1 user centred on plan 1 or 4 is sent back to the main screen.
                if (userInfo == null) {
                    loadUserInfo();
                    return;
                }
                PayInfoBean.ListBean listBean = mealAdapter.getData().get(forecastCityPicker.getCurrentItem());
                if (userInfo.getVipInfo().getLevel() == 1) {
                    if (listBean.getLevel() == 2 || listBean.getLevel() == 3) {
                        payForVip();
                    } else {
                        ActivityUtils.finishActivitiesExcept(MainActivity.class);
                    }
                } else if (userInfo.getVipInfo().getLevel() == 2) {
                    if (listBean.getLevel() == 3) {
                        payForVip();
                    } else {
                        ActivityUtils.finishActivitiesExcept(MainActivity.class);
                    }
                } else {
                    ActivityUtils.finishActivitiesExcept(MainActivity.class);
                }
                break;
        }
    }

    /**
     * Requests at most 3 plans for channel 0 and installs them in the carousel. After a short
     * delay it scrolls to a starting plan: the "level" intent extra wins when it is not 1,
     * otherwise the user's own level. For example, extra 3 selects index 2; with no extra, a
     * level-2 user lands on index 1; a level-0 user stays on index 0.
     */
    public final void loadProductList() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", getToken());
            data.put("channel", 0);
            data.put("limit", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/vip/getOnlineProductList", data, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
                // The spinner started by loadUserInfo is dismissed here or in onData, so it is
                // cleared whether the list request succeeds or fails.
                dismissLoading();
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                // The whole data object is mapped onto PayInfoBean, and its list replaces the
                // adapter's data.
                PayInfoBean bean = new Gson().fromJson(data.toString(), PayInfoBean.class);
                List<PayInfoBean.ListBean> list = bean.getList();
                mealAdapter.setList(list);
                final int targetLevel = getIntent().getIntExtra("level", 1);
                // The scroll is posted 20 ms later on the main thread instead of running inline
                // right after setList, giving the view a chance to lay out the new items first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<PayInfoBean.ListBean> listBeans = mealAdapter.getData();
                        final int level = userInfo == null ? 0 : userInfo.getVipInfo().getLevel();
                        if (targetLevel != 1) {
                            // An empty plan list skips the scroll.
                            if (!list.isEmpty()) {
                                forecastCityPicker.scrollToPosition(targetLevel - 1);
                            }
                        } else if (!(level == 0)) {
                            if (!list.isEmpty()) {
                                forecastCityPicker.scrollToPosition(level - 1);
                            }
                        }


                    }

                }, 20);


            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Shows the loading spinner, fetches the profile into userInfo, caches the VIP flag, then
     * chains to loadProductList. On success the spinner stays up until loadProductList's callback
     * dismisses it.
     */
    public final void loadUserInfo() {
        showLoading();
        JSONObject data = new JSONObject();
        try {
            data.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", data, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                // Stores the VIP flag under the "vip" preference key, where other screens can read
                // it without a network call.
                PreferenceUtils.putBoolean("vip", userInfo.isVip());
                loadProductList();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Asks the server to create an order for the centred plan's id and turns the returned fields
     * into a WeChat PayReq. The payment outcome does not return here; it arrives later as a WeiXin
     * event of type 3, handled in onEventMainThread.
     */
    public final void payForVip() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", getToken());
            int currentItem = forecastCityPicker.getCurrentItem();
            PayInfoBean.ListBean listBean = mealAdapter.getData().get(currentItem);
            data.put("vipProId", listBean.getId());
            // The analytics event is recorded before the order request is sent, so it is counted
            // even if the order request then fails.
            trackOrderEvent(listBean.getSelling_price());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed order request is silent here, because onMessage and onEmpty both do nothing.
        ApiRequester.postJsonForData(this, "https://api.example/pay/genVip", data, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                PayReq req = new PayReq();

                try {
                    // Each PayReq field is copied from the server response under its lowercase
                    // key. If any key is missing, JSONException skips sendReq and nothing is shown
                    // to the user.
                    req.appId = data.getString("appid");
                    req.nonceStr = data.getString("noncestr");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.timeStamp = data.getString("timestamp");
                    wxApi.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Callers check that userInfo is non-null first, because the path carries the user id as the
     * uid query parameter. The release type opens the published build of the mini program.
     */
    public final void launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/index/index" + "?uid=" + userInfo.getId(); // 拉起小程序页面的带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
        wxApi.sendReq(req);
    }

    /**
     * Posts the token through postJson rather than postJsonForData and, on success, refetches the
     * plans. That refetch is what updates each plan's isShared flag and with it the tvSharePrice
     * label.
     */
    public final void reportShare() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJson(this, "https://api.example/misc/vipShared", data, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                loadProductList();
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    /**
     * 友盟下单事件统计
     */
    public final void trackOrderEvent(String price) {
        Map<String, Object> map = new HashMap<>();
        map.put("order", "下单");
        map.put("price", price);
        MobclickAgent.onEventObject(this, "1001001", map);
    }

}
