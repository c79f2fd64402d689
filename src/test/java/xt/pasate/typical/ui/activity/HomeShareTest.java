package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;

/** Job 54: the share icons hand the app's mini program to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class HomeShareTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void shareIconSendsTheMiniProgramToWeChat() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Lets the activity's start-up work finish before the log is cleared, so only lines from
        // the click are checked.
        StandIn.settle();
        ShadowLog.clear();
        help.findViewById(R.id.share_friends).performClick();
        // The share request is handled after the click returns, so settle again before reading the
        // log.
        StandIn.settle();
        // No WeChat app is installed here: the SDK takes the request and refuses to hand it on.
        assertTrue(logged("createWXAPI, appId = YOUR_WECHAT_APP_ID"));
        assertTrue(logged("sendReq failed for wechat app signature check failed"));
    }

    /**
     * Substring match over every captured log line, whatever its tag or level.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }
}
