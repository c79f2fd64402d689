/*
 * Hosts the app's five main screens in a ViewPager driven by a custom bottom tab bar. Tab order
 * must match the fragment order from createFragments, because the controller pairs tab i with page
 * i. init builds both, registers a push message handler that logs each message's extra fields
 * before building the default notification, and logs the launch intent's extras. onSelect lets
 * other code switch tabs, and onBackPressed exits only on a second press within one second.
 */
package xt.pasate.typical.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import me.majiajie.pagerbottomtabstrip.NavigationController;

import java.util.ArrayList;
import java.util.Map;

import app.callback.SelectCallback;
import app.util.LogUtils;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.ui.fragment.CenterFragment;
import xt.pasate.typical.ui.fragment.ConsultFragment;
import xt.pasate.typical.ui.fragment.HomeFragment;
import xt.pasate.typical.ui.fragment.VipFragment;
import xt.pasate.typical.ui.fragment.VolunteerFragment;
import xt.pasate.typical.widget.MyViewPagerAdapter;
import xt.pasate.typical.widget.NoTouchViewPager;
import xt.pasate.typical.widget.SpecialTab;
import xt.pasate.typical.widget.SpecialTabRound;

public class MainActivity extends BaseActivity implements SelectCallback {

    @BindView(R.id.view_pager)
    public NoTouchViewPager viewPager;
    @BindView(R.id.tab)
    public PageNavigationView tab;

    /**
     * Built in init; onSelect dereferences it, so a call before init throws NullPointerException.
     */
    public NavigationController navigationController;

    /**
     * Time in milliseconds of the last back press that only showed the prompt. The starting zero
     * lies far more than 1000 behind the current time, so the first press always prompts.
     */
    public long lastBackPressedTime = 0;

    /**
     * Both tab factories set the same normal and checked text colours and differ only in the item
     * class; the round variant is used for the centre tab.
     */
    public final BaseTabItem createTextTab(int normalDrawableRes, int selectedDrawableRes,
                                      String title) {

        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(normalDrawableRes, selectedDrawableRes, title);
        mainTab.setTextDefaultColor(resolveColor(R.color.nav_text_normal));
        mainTab.setTextCheckedColor(resolveColor(R.color.nav_text_checked));
        return mainTab;
    }


    public final BaseTabItem createRoundTab(int normalDrawableRes, int selectedDrawableRes,
                                       String title) {

        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(normalDrawableRes, selectedDrawableRes, title);
        mainTab.setTextDefaultColor(resolveColor(R.color.nav_text_normal));
        mainTab.setTextCheckedColor(resolveColor(R.color.nav_text_checked));
        return mainTab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onSelect(int index) {
        // index is a page position from 0 to 4, in createFragments order.
        navigationController.setSelect(index);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void init() {
        ArrayList<Fragment> listFragment = createFragments();

        PageNavigationView.CustomBuilder tabBuilder = tab.custom();
        BaseTabItem mainTab = createTextTab(
                R.drawable.nav_home,
                R.drawable.nav_home_sel,
                "首页");
        tabBuilder.addItem(mainTab);

        BaseTabItem studyTab = createTextTab(
                R.drawable.nav_specialist,
                R.drawable.nav_specialist_sel,
                "咨询");
        tabBuilder.addItem(studyTab);

        // Third of five items, so the round tab sits in the centre of the bar.
        BaseTabItem workTab = createRoundTab(
                R.drawable.nav_volunteer,
                R.drawable.nav_volunteer_sel,
                "填志愿");
        tabBuilder.addItem(workTab);

        BaseTabItem newsTab = createTextTab(
                R.drawable.nav_vip,
                R.drawable.nav_vip_sel,
                "会员");
        tabBuilder.addItem(newsTab);

        BaseTabItem settingTab = createTextTab(
                R.drawable.nav_center,
                R.drawable.nav_center_sel,
                "我的");
        tabBuilder.addItem(settingTab);

        // build must follow every addItem call; the controller it returns is what
        // setupWithViewPager links below.
        navigationController = tabBuilder.build();

        // A limit equal to the page count keeps every fragment alive, so switching tabs never
        // recreates a page.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), listFragment));
        navigationController.setupWithViewPager(viewPager);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Each extra key and value is logged, and the notification returned is the default
                // one, unchanged.
                for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    LogUtils.log("Objectkey=" + key);
                    LogUtils.log("Objectvalue=" + value);
                }
                return super.getNotification(context, uMessage);
            }
        };

        PushAgent.getInstance(this).setMessageHandler(messageHandler);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Bundle.getString returns null for extras that are not strings, so those log as
                // value=null.
                String string = bundle.getString(key);
                LogUtils.log("value=" + string);
            }
        }
    }

    /**
     * This list order is the page order that the tabs in init must follow.
     */
    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new ConsultFragment());
        mFragmentList.add(new VolunteerFragment());
        mFragmentList.add(new VipFragment());
        mFragmentList.add(new CenterFragment());
        return mFragmentList;
    }

    @Override
    public void onBackPressed() {
        // For example, with a prompt at time t, a second press at t+800 finishes; one at t+1500 is
        // too late, so the prompt shows again and timing restarts from that press.
        if (System.currentTimeMillis() - lastBackPressedTime < 1000) {
            finish();
        } else {
            lastBackPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "请再确认一次", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaded() {

    }
}
