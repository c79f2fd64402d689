/*
 * Checks ProvinceLineActivity, which shows admission lines year by year for one province and
 * switches province through a dialog. open() starts the page from the home entry and awaits a
 * non-empty adapter. year() flattens one adapter entry into text so a whole year can be compared
 * at once. One test has a guest pick another province; the other shows the starting province
 * following the signed-in user's grade card.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Store;
import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.ProvinceLineBean;

@RunWith(RobolectricTestRunner.class)
public class MajorProvinceLineTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Shared by both tests; it returns after the await on a non-empty adapter, so callers can read
     * the adapter at once.
     */
    private static ProvinceLineActivity open() {
        Intent intent = MajorTaps.fromHome(R.id.tv_menu_province);
        ProvinceLineActivity activity = Robolectric.buildActivity(ProvinceLineActivity.class, intent).setup().get();
        StandIn.await(() -> !activity.adapter.getData().isEmpty());
        return activity;
    }

    /** A year's lines as "year: batch score, ...". */
    private static String year(ProvinceLineActivity activity, int index) {
        ProvinceLineBean year = activity.adapter.getData().get(index);
        List<String> lines = new ArrayList<>();
        // Items keep the adapter's order, so the text also checks how batches are ordered within a
        // year.
        for (ProvinceLineBean.ItemBean line : year.getItem()) lines.add(line.getBatch() + " " + line.getScore());
        return year.getYear() + ": " + String.join(", ", lines);
    }

    /** Job 22: a guest sees the first province's lines, year by year, then picks another province. */
    @Test
    public void showsTheLinesOfAPickedProvince() {
        ProvinceLineActivity activity = open();
        assertEquals("北京", activity.tvProvince.getText().toString());
        // There are three years, newest first: index 0 is 2024 and index 2 is 2022.
        assertEquals(3, activity.adapter.getData().size());
        assertEquals("2024: 本科批 434, 专科批 162", year(activity, 0));
        assertEquals("2022: 本科批 428, 专科批 166", year(activity, 2));

        MajorTaps.tap(activity.tvProvince);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("province");
        // The picker is a DialogFragment tagged "province"; tapping a row by its text in the
        // dialog's recycler selects that province.
        MajorTaps.tapRow(dialog.getView().findViewById(R.id.recycler_view), "河南");
        // The condition is on the new data: 河南 lists three batches where 北京 listed two.
        StandIn.await(() -> year(activity, 0).equals("2024: 本科一批 511, 本科二批 396, 专科批 185"));
        assertEquals("河南", activity.tvProvince.getText().toString());
        // 河南's items carry the combined stream type 文理科.
        assertEquals("文理科", activity.adapter.getData().get(0).getItem().get(0).getType());
    }

    /** A signed-in user's page opens on the province of the grade card; without one, on the first. */
    @Test
    public void opensOnTheUsersProvince() {
        Store.User user = standIn.signIn("13800000075");
        // Before the province on the grade card is changed, the page opens on 北京.
        assertEquals("北京", open().tvProvince.getText().toString());
        // Editing the stored user is enough, since open() builds a fresh activity that reads 上海
        // when it starts.
        user.provinceId = 2;
        user.provinceName = "上海";
        ProvinceLineActivity activity = open();
        assertEquals("上海", activity.tvProvince.getText().toString());
        assertEquals("2024: 本科批 403, 专科批 150", year(activity, 0));
    }
}
