/*
 * Signs in a user with a grade card and checks the home fragment's card, its school counts and
 * expert list, the algorithm explainer and opening an article. For a guest, an article tap goes to
 * login. Both tests await the fragment's asynchronous loads before reading views. They lay out the
 * RecyclerView by hand, because under Robolectric it has no children to click until it is measured
 * and laid out.
 */
package xt.pasate.typical.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.ArticleActivity;
import xt.pasate.typical.ui.activity.MainActivity;

/** Job 51: the Home feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void feedShowsScoreCardAndOpensAnArticle() throws InterruptedException {
        Store.User user = standIn.signIn("13800000051");
        user.provinceId = 3;
        user.provinceName = "河南";
        user.subjectType = 1;
        user.subjectList = Arrays.asList(2);
        user.subjectText = "理科";
        user.subjectAbbreviation = "理";
        user.score = "600";
        user.rank = "15000";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);

        // The articles, the experts and the school total arrive separately, so all three are
        // awaited together.
        StandIn.await(() -> home.articleAdapter.getData().size() > 0 && home.specialistAdapter.getData().size() > 0
                && home.schoolTotal > 0);

        assertEquals("600分", home.tvGrade.getText().toString());
        assertEquals("15000名", home.tvRank.getText().toString());
        assertEquals("河南/理", home.tvSubject.getText().toString());
        assertEquals(View.VISIBLE, home.cardGradeLayout.getVisibility());
        // The three count labels split the school total, for example 10, 20 and 30 for a total of
        // 60.
        int counts = Integer.parseInt(home.tvOneCount.getText().toString())
                + Integer.parseInt(home.tvTwoCount.getText().toString())
                + Integer.parseInt(home.tvThirdCount.getText().toString());
        assertEquals(home.schoolTotal, counts);
        // The expert list must hold exactly as many entries as the server data's experts array.
        assertEquals(standIn.server.data.getAsJsonArray("experts").size(), home.specialistAdapter.getData().size());

        // The click below goes through no helper, so the test sleeps past the app's double-click
        // guard itself.
        Thread.sleep(600);
        home.getView().findViewById(R.id.iv_algorithm_desc).performClick();
        StandIn.settle();
        assertTrue(home.getChildFragmentManager().findFragmentByTag("Algorithm").isVisible());

        // Measuring and laying out at 1000 by 2000 creates rows; child 0 is then the first
        // article, which is checked against articleAdapter item 0 below.
        home.mRecyclerView.measure(0, 0);
        home.mRecyclerView.layout(0, 0, 1000, 2000);
        home.mRecyclerView.getChildAt(0).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());

        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, article).setup().get();
        StandIn.await(() -> page.tvTitle.getText().length() > 0);
        assertEquals(home.articleAdapter.getData().get(0).getTitle(), page.tvTitle.getText().toString());
    }

    @Test
    public void guestTappingAnArticleIsSentToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        StandIn.await(() -> home.articleAdapter.getData().size() > 0);

        home.mRecyclerView.measure(0, 0);
        home.mRecyclerView.layout(0, 0, 1000, 2000);
        home.mRecyclerView.getChildAt(0).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        // The check only needs the class name to end in LoginActivity.
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }
}
