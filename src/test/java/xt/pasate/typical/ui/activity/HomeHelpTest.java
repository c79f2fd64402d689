/*
 * Walks HelpActivity's FAQ against the rule's server: the first category's three questions,
 * opening one question's answer, switching category through the indicator's titles, and the
 * customer-service button. List rows exist as children only after layout, so layout() is run
 * before every read of a row's text.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;

/** Job 52: the help centre: FAQ by category, a question opens its answer, the online chat. */
@RunWith(RobolectricTestRunner.class)
public class HomeHelpTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void faqByCategoryOpensAnswersAndReachesTheChat() throws InterruptedException {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        StandIn.await(() -> help.mRecyclerView.getAdapter().getItemCount() == 3);
        layout(help);
        assertEquals("成绩可以修改几次？", text(help, 0, R.id.txt_title));

        // Opening the first question adds its answer as a row, so the count goes from 3 to 4, with
        // the answer at position 1.
        help.mRecyclerView.getChildAt(0).performClick();
        StandIn.settle();
        assertEquals(4, help.mRecyclerView.getAdapter().getItemCount());
        layout(help);
        assertEquals("成绩卡保存后可修改的次数显示在成绩页面，次数用完后不能再修改。", text(help, 1, R.id.txt_content));

        ViewGroup navigator = (ViewGroup) help.magicIndicator.getNavigator();
        // The titles are reached through the navigator's first child's first child;
        // titles.getChildAt(1) is the second category.
        ViewGroup titles = (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0);
        assertEquals(3, titles.getChildCount());
        titles.getChildAt(1).performClick();
        StandIn.await(() -> help.mRecyclerView.getAdapter().getItemCount() == 2);
        layout(help);
        assertEquals("冲稳保是怎么划分的？", text(help, 0, R.id.txt_title));

        // Waits out the app's fast-click guard before the chat button is tapped.
        Thread.sleep(600);
        help.findViewById(R.id.iv_customer).performClick();
        StandIn.settle();
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服", chat.getStringExtra("title"));
    }

    private static void layout(HelpActivity help) {
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1000 by 3000 layout then gives every
        // row a view.
        help.mRecyclerView.measure(0, 0);
        help.mRecyclerView.layout(0, 0, 1000, 3000);
    }

    private static String text(HelpActivity help, int row, int id) {
        // getChildAt counts laid-out children, which matches the adapter position only while every
        // row fits on screen.
        return ((TextView) help.mRecyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }
}
