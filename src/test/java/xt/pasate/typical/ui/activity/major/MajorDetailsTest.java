/*
 * Exercises the major details screen: its overview fields, the employment tab, similar majors, the
 * schools offering the major filtered by region and by nature, and the favourite toggle for a
 * signed-in user and for a guest. The open helper builds the screen from the two extras the search
 * screen sends and waits for the major, the school list and the region options, so every test
 * starts from a filled screen. The filter helper drives the drop-down menu in a fixed order: tap a
 * tab, tick an option in that tab's panel, then confirm. Favourites are checked both in the server
 * store and through the resource id the collect icon's drawable was created from.
 */
package xt.pasate.typical.ui.activity.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.SchoolDetailBean;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class MajorDetailsTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** Opens the screen as the search screen does: the major's id and name. */
    private static MajorDetailsActivity open(String majorId) {
        // The name extra is the same on every call; tests vary only the id.
        Intent intent = new Intent().putExtra("major_id", majorId).putExtra("major_name", "计算机科学与技术");
        MajorDetailsActivity activity = Robolectric.buildActivity(MajorDetailsActivity.class, intent).setup().get();
        // All three conditions must hold together, since the tests read the major's fields, the
        // school rows and the region panel's options straight away.
        StandIn.await(() -> activity.majorBean != null && !activity.recommendAdapter.getData().isEmpty()
                && !activity.cityAdapter.getData().isEmpty());
        return activity;
    }

    private static List<String> schools(MajorDetailsActivity activity) {
        List<String> names = new ArrayList<>();
        for (SchoolDetailBean.RecommendSchoolListBean school : activity.recommendAdapter.getData()) names.add(school.getName_cn());
        return names;
    }

    /** Opens a filter tab, ticks the option named name and confirms. */
    private static void filter(MajorDetailsActivity activity, String tab, int panel, String name) {
        MajorTaps.tap(MajorTaps.text(activity.dropDownMenu, tab));
        // dropDownViews is indexed by tab position; callers pass 0 for the region panel and 1 for
        // the nature panel.
        View panelView = activity.dropDownViews.get(panel);
        MajorTaps.tapRow(panelView.findViewById(R.id.city_recycler_view), name);
        MajorTaps.tap(panelView.findViewById(R.id.sb_confirm));
    }

    /** Job 15: the overview, then the schools offering the major, narrowed by region and by nature. */
    @Test
    public void showsTheMajorAndItsSchoolsByRegionAndNature() {
        MajorDetailsActivity activity = open("1");
        assertEquals("计算机科学与技术", activity.mTitle.getText().toString());
        assertEquals("工学学士", activity.tvDegree.getText().toString());
        assertEquals("080901", activity.tvMajorCode.getText().toString());
        assertEquals("软件工程", activity.similarAdapter.getData().get(0).getName());
        // Ten schools before any filter; the region filter then leaves two and the nature filter
        // one.
        assertEquals(10, activity.recommendAdapter.getData().size());
        MajorTaps.tap(MajorTaps.text(activity.magicIndicator, "就业前景"));
        assertEquals(View.VISIBLE, activity.layoutEmployment.getVisibility());
        assertEquals(4, activity.jobAdapter.getData().size());
        // Tapping the first similar major opens another details screen for major 2.
        MajorTaps.tapItem(activity.similarRecyclerView, 0);
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("major_id"));

        MajorTaps.tap(MajorTaps.text(activity.magicIndicator, "开设院校"));
        assertEquals(View.VISIBLE, activity.mRecommendRecyclerView.getVisibility());
        filter(activity, "学校所在地", 0, "河南");
        assertEquals(Arrays.asList("郑州大学", "黄河科技学院"), schools(activity));
        // The nature filter applies on top of the region filter, so only the 河南 school that is 民办
        // remains.
        filter(activity, "全部院校", 1, "民办");
        assertEquals(Arrays.asList("黄河科技学院"), schools(activity));

        // The remaining row, 黄河科技学院, opens school details with school_id 13.
        MajorTaps.tapItem(activity.mRecommendRecyclerView, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("school_id"));
    }

    /** Job 16: a signed-in user favourites the major and takes it back; the server holds the choice. */
    @Test
    public void favouritesAndUnfavouritesTheMajor() {
        // signIn returns the store's user record, which is later used to read that user's
        // favourites back from the server.
        Store.User user = standIn.signIn("13800000071");
        MajorDetailsActivity activity = open("1");
        MajorTaps.tap(activity.ivCollect);
        // Waits until the server holds the entry 2:1 for this user; settle then lets the icon
        // update run before its drawable is checked.
        StandIn.await(() -> standIn.server.store.favouritesOf(user).contains("2:1"));
        StandIn.settle();
        assertEquals(R.mipmap.collect_select, shadowOf(activity.ivCollect.getDrawable()).getCreatedFromResId());

        // A freshly opened screen must read the favourite state back from the server, so its icon
        // starts selected.
        MajorDetailsActivity again = open("1");
        assertEquals(R.mipmap.collect_select, shadowOf(again.ivCollect.getDrawable()).getCreatedFromResId());
        MajorTaps.tap(again.ivCollect);
        // Tapping again removes the entry, leaving the user with no favourites, and the icon
        // returns to the plain resource.
        StandIn.await(() -> standIn.server.store.favouritesOf(user).isEmpty());
        StandIn.settle();
        assertEquals(R.mipmap.collect, shadowOf(again.ivCollect.getDrawable()).getCreatedFromResId());
    }

    /** A guest's favourite tap asks for a login first and stores nothing. */
    @Test
    public void guestFavouriteGoesToLogin() {
        MajorDetailsActivity activity = open("1");
        MajorTaps.tap(activity.ivCollect);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The favourites map is checked as a whole, so no user gained an entry from the guest tap.
        assertTrue(standIn.server.store.favourites.isEmpty());
    }
}
