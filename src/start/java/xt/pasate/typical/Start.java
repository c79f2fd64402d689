/*
 * A Robolectric test that runs the app from its launcher for screenshots. It starts StandInServer
 * on the port of the server_url string and launches the manifest's launcher activity. For each of
 * five tabs, it calls MainActivity.onSelect, lets the main looper run, lays the window out at 1080
 * by 1920, writes a PNG under target/ and prints the fragment shown. The server is stopped in
 * finally even when a step throws.
 */
package xt.pasate.typical;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.widget.NoTouchViewPager;

/**
 * The start command (README): starts the stand-in server, then, under Robolectric, creates the App and
 * launches the manifest's launcher activity, selects each of the five tabs, prints which page shows and
 * writes a screenshot of each to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Only the port of the configured URL is used; StandInServer listens on it.
        int port = android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        StandInServer server = new StandInServer().start(port);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher is looked up rather than named and must be a FragmentActivity; the loop
            // below also casts it to MainActivity.
            Class<? extends FragmentActivity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(FragmentActivity.class);
            FragmentActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("launched " + activity.getClass().getName());
            for (int tab = 0; tab < 5; tab++) {
                ((MainActivity) activity).onSelect(tab);
                settle();
                View root = activity.getWindow().getDecorView();
                // Exact measure and layout give the decor view the bitmap's size, so draw fills
                // the whole 1080x1920 bitmap.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File file = new File("target/start-tab-" + tab + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("tab " + tab + ": " + shown(activity) + " -> " + file);
            }
        } finally {
            server.stop();
        }
    }

    private static String shown(FragmentActivity activity) {
        // Names the adapter's fragment for the pager's current item, adding "(resumed)" when that
        // fragment is resumed.
        NoTouchViewPager pager = ((MainActivity) activity).viewPager;
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return fragment.getClass().getSimpleName() + (fragment.isResumed() ? " (resumed)" : "");
    }

    /** Lets the server's answers arrive and the main looper run them. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling the main looper and sleeping 50 ms give answers from the server
        // thread about a second to be posted and run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
