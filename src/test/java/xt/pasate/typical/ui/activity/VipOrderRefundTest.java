/*
 * Robolectric tests walk a signed-in user from the "我的" tab to OrderActivity and check how each
 * paid order row shows its refund state. They then open OrderRefundActivity for a row, fill in a
 * reason and a name, attach photos through a simulated gallery result, and submit. The server
 * store in standIn holds orders and uploaded files, so each test seeds orders with addPaidOrder
 * before opening the list and reads the refund fields back afterwards. The helpers run in order
 * (openOrders, then openRefund, then pickPhotos), and openRefund records refundStarted so a test
 * can hand the refund screen's result back to the list.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.fragment.VipBuyTest;

/** Job 43: my consult orders ("我的" → 我的订单) and a refund request with reason, name and photos. */
@RunWith(RobolectricTestRunner.class)
public class VipOrderRefundTest {

    /**
     * Every order seeded in these tests belongs to this number, which openOrders signs in.
     */
    private static final String MOBILE = "13800000043";
    /**
     * This reason is longer than 20 characters; the length test cuts it to 19 and then 20
     * characters.
     */
    private static final String REASON = "老师没有按约定的时间回复我提出的志愿填报问题";

    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public VipBuyTest.Screens screens = new VipBuyTest.Screens();

    private Intent ordersIntent;

    /**
     * Signs in, opens MainActivity, selects tab 4 and taps super_order. The started intent is read
     * from the application's shadow rather than main's. The method then waits for a non-empty
     * order list, so a test must seed at least one order before calling it.
     */
    private OrderActivity openOrders() {
        standIn.signIn(MOBILE);
        MainActivity main = screens.open(MainActivity.class, null);
        main.onSelect(4);
        StandIn.settle();
        shadowOf(main).clearNextStartedActivities();
        VipBuyTest.pastClickGuards();
        main.findViewById(R.id.super_order).performClick();
        ordersIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), ordersIntent.getComponent().getClassName());
        OrderActivity orders = screens.open(OrderActivity.class, ordersIntent);
        StandIn.await(() -> !orders.adapter.getData().isEmpty());
        StandIn.settle();
        return orders;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * only works for rows on screen.
     */
    private static View row(OrderActivity orders, int position) {
        return orders.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private ShadowActivity.IntentForResult refundStarted;

    /**
     * Taps cancel_order on the row and checks that the refund screen was started for a result with
     * request code 1001. The record is kept in refundStarted so the result can later be delivered
     * back to the list.
     */
    private OrderRefundActivity openRefund(OrderActivity orders, int position) {
        shadowOf(orders).clearNextStartedActivities();
        row(orders, position).findViewById(R.id.cancel_order).performClick();
        refundStarted = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(OrderRefundActivity.class.getName(), refundStarted.intent.getComponent().getClassName());
        assertEquals(1001, refundStarted.requestCode);
        return screens.open(OrderRefundActivity.class, refundStarted.intent);
    }

    /** A finger's tap (DialogX's menu takes taps, not programmatic item clicks). */
    private static void tap(View parent, View child) {
        // Sends DOWN then UP 50 ms apart at the child's centre. getLeft and getTop are relative to
        // the parent, which is the frame dispatchTouchEvent on parent expects: for a child at left
        // 0 with width 300, x is 150. The one-second idle lets the click and any menu animation
        // run.
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // This is a depth-first search that checks the view itself before its children and returns
        // the first match, or null if none is found. A view that is not a ViewGroup fails the loop
        // condition at once.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The add tile → "相册"; the gallery (which can't run here) hands back these files as its result. */
    private static List<File> pickPhotos(OrderRefundActivity refund, int count) {
        // Each file gets content built from its own unique temp name, so the bytes of every photo
        // differ and the upload check can compare a single file exactly.
        List<File> files = new ArrayList<>();
        List<LocalMedia> picked = new ArrayList<>();
        try {
            for (int i = 0; i < count; i++) {
                File file = File.createTempFile("photo", ".jpg", refund.getCacheDir());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(("photo " + file.getName()).getBytes(StandardCharsets.UTF_8));
                }
                LocalMedia media = new LocalMedia();
                media.setPath(file.getPath());
                media.setMimeType("image/jpeg");
                media.setWidth(640);
                media.setHeight(480);
                files.add(file);
                picked.add(media);
            }
        } catch (IOException e) {
            // An IO failure becomes a test failure, which keeps the checked exception out of the
            // helper's signature.
            throw new AssertionError(e);
        }
        shadowOf(refund).clearNextStartedActivities();
        VipBuyTest.pastClickGuards();
        // The add tile sits after the photos, at the position equal to the data size: position 0
        // with no photos, position 2 with two.
        refund.mRecyclerView.findViewHolderForAdapterPosition(refund.adapter.getData().size()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first ListView found under the decor view is the menu, and its first row must read
        // "相册" before it is tapped.
        ListView menu = find(refund.getWindow().getDecorView(), ListView.class);
        assertEquals("相册", ((TextView) find(menu.getChildAt(0), TextView.class)).getText().toString());
        tap(menu, menu.getChildAt(0));
        ShadowActivity.IntentForResult gallery = shadowOf(refund).getNextStartedActivityForResult();
        assertEquals(PictureSelectorWeChatStyleActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // Delivers RESULT_OK with the picked list packed by PictureSelector.putIntentResult, as
        // the gallery would. settle then lets the adapter add the photos.
        shadowOf(refund).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        StandIn.settle();
        return files;
    }

    /** Job 43: the order shows; reason, name and a photo go up; the server holds the request; the list shows it. */
    @Test
    public void refundRequestReachesTheServer() throws IOException {
        // Seeds a paid order of type 3 for 1998.00, which the row shows as 专家1V1.
        Store.Order order = standIn.server.store.addPaidOrder(MOBILE, 3, "1998.00");
        OrderActivity orders = openOrders();
        View row = row(orders, 0);
        assertEquals("专家1V1", text(row, R.id.consult_title));
        assertEquals("1998.00", text(row, R.id.consult_price));
        assertEquals("交易成功", text(row, R.id.tv_refund_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancel_order).getVisibility());

        OrderRefundActivity refund = openRefund(orders, 0);
        assertEquals("1998.00", refund.tvAmount.getText().toString());
        // Submit starts disabled because no photo, name or reason is present yet.
        assertFalse(refund.tvSubmit.isEnabled());
        File photo = pickPhotos(refund, 1).get(0);
        refund.etStr.setText(REASON);
        refund.etName.setText("张三");
        assertTrue(refund.tvSubmit.isEnabled());
        refund.tvSubmit.performClick();

        // Submitting uploads the photo and posts the request asynchronously. The screen finishing
        // marks the end of that work, so the result code and toast are checked only after it.
        StandIn.await(refund::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        assertEquals("提交成功,请等待审核！", ShadowToast.getTextOfLatestToast());
        // Status 1 is the state the list later shows as 退款审核中.
        assertEquals(1, order.refundStatus);
        assertEquals("张三", order.refundName);
        assertEquals(REASON, order.refundReason);
        assertEquals(1, order.refundImages.size());
        // The stored upload under the order's image key has the same bytes as the picked file, so
        // the photo itself reached the server.
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), standIn.server.store.uploads.get(order.refundImages.get(0)));

        // Hands the refund screen's result to the list as onActivityResult, after which the list
        // reloads, the row's status text changes and its refund button hides.
        shadowOf(orders).receiveResult(refundStarted.intent, shadowOf(refund).getResultCode(), null);
        StandIn.await(() -> "退款审核中".equals(text(row(orders, 0), R.id.tv_refund_status)));
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.cancel_order).getVisibility());
    }

    /** Submit stays off until a photo, a name and a reason of at least 20 characters are there. */
    @Test
    public void submitWaitsForAReasonOfTwentyCharacters() {
        standIn.server.store.addPaidOrder(MOBILE, 1, "198.00");
        OrderRefundActivity refund = openRefund(openOrders(), 0);
        pickPhotos(refund, 1);
        refund.etName.setText("张三");
        // 19 characters give the counter "19/300" and leave submit off. At 20 characters submit
        // turns on, and emptying the name turns it off again.
        refund.etStr.setText(REASON.substring(0, 19));
        assertEquals("19/300", refund.tvCount.getText().toString());
        assertFalse(refund.tvSubmit.isEnabled());
        refund.etStr.setText(REASON.substring(0, 20));
        assertTrue(refund.tvSubmit.isEnabled());
        refund.etName.setText("");
        assertFalse(refund.tvSubmit.isEnabled());
    }

    /** The refund button shows only within 48 hours and before any refund; up to three photos, each can be deleted. */
    @Test
    public void refundWindowAndPhotoRules() {
        Store.Order old = standIn.server.store.addPaidOrder(MOBILE, 1, "198.00");
        // created is in seconds: subtracting 49 × 3600 = 176,400 moves the order 49 hours back,
        // just past the 48-hour window.
        old.created -= 49 * 3600;
        Store.Order refused = standIn.server.store.addPaidOrder(MOBILE, 2, "398.00");
        // Status 98 is a refused refund, and its denial reason is shown in refund_title.
        refused.refundStatus = 98;
        refused.refundDenialReason = "咨询服务已完成";
        standIn.server.store.addPaidOrder(MOBILE, 3, "1998.00");
        OrderActivity orders = openOrders();
        // Rows come in reverse of the seeding order. Row 0 is the last-seeded 1998.00 order, still
        // in its window; row 1 is the refused one; row 2 is the aged one, whose button is hidden.
        assertEquals(View.VISIBLE, row(orders, 0).findViewById(R.id.cancel_order).getVisibility());
        assertEquals("退款失败", text(row(orders, 1), R.id.tv_refund_status));
        assertEquals("咨询服务已完成", text(row(orders, 1), R.id.refund_title));
        assertEquals(View.VISIBLE, row(orders, 1).findViewById(R.id.refund_title).getVisibility());
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.cancel_order).getVisibility());
        assertEquals("交易成功", text(row(orders, 2), R.id.tv_refund_status));
        assertEquals(View.GONE, row(orders, 2).findViewById(R.id.cancel_order).getVisibility());

        OrderRefundActivity refund = openRefund(orders, 0);
        // Two picks add two photos and then one, reaching three. The item count is also 3, so at
        // three photos there is no add tile.
        pickPhotos(refund, 2);
        pickPhotos(refund, 1);
        assertEquals(3, refund.adapter.getData().size());
        assertEquals(3, refund.adapter.getItemCount());

        // The delete icon opens a confirmation. The touchable TextView reading 删除 is located in
        // the decor view and clicked; if several match, the last one wins.
        refund.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView delete = null;
        for (View view : refund.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && "删除".contentEquals(((TextView) view).getText())) delete = (TextView) view;
        }
        delete.performClick();
        StandIn.settle();
        assertEquals(2, refund.adapter.getData().size());
        // Two photos plus the returned add tile make three items.
        assertEquals(3, refund.adapter.getItemCount());
    }
}
