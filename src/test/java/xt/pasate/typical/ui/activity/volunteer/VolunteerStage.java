package xt.pasate.typical.ui.activity.volunteer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.db.DbManager;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import server.Store;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.fragment.HomeFragment;

/** What the volunteer tests share: a candidate with a grade card, a saved table, taps on views and list rows. */
final class VolunteerStage {

    /**
     * The phone number every volunteer test signs in with; tests look the user up on the server by
     * it.
     */
    static final String MOBILE = "13800000009";

    private VolunteerStage() {
    }

    /** The app's statics outlive one test's application: a new database session, an empty activity stack. */
    static void freshApp() {
        // A new manager before getInstance(), so the context set next belongs to this test's
        // application and not an earlier one.
        DbManager.instance = new DbManager();
        DbManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        // Activities left from an earlier test would otherwise stay in the static list.
        ActivityUtils.activityList.clear();
    }

    /** Signs in a science candidate from Henan with this score, the grade card the grade screen leaves. */
    static Store.User candidate(StandIn standIn, String score) {
        Store.User user = standIn.signIn(MOBILE);
        user.provinceId = 3;
        user.provinceName = "河南";
        user.subjectType = 1;
        user.subjectList = Collections.singletonList(2);
        user.subjectText = "理科";
        user.score = score;
        return user;
    }

    /**
     * A table made as the fill screen makes one: the first schools the server offers at this level, each
     * with its first majors ticked, sent to application/create. Returns the stored table.
     */
    static Store.Table table(StandIn standIn, String level, int schools, int majors) {
        // Needs a prior sign-in so the preferences hold a token. The two requests go straight to
        // the local server and bypass the app's screens.
        String token = PreferenceUtils.getString("token");
        JsonObject page = post("application/schools", "{\"token\":\"" + token + "\",\"page\":1,\"level\":\"" + level + "\"}")
                .getAsJsonObject("data");
        JsonArray chosen = new JsonArray();
        for (int i = 0; i < schools; i++) {
            // get(i) throws when the first page holds fewer schools or majors than asked, so both
            // counts must stay within what the server offers.
            JsonObject school = page.getAsJsonArray("list").get(i).getAsJsonObject();
            JsonArray ticked = new JsonArray();
            for (int j = 0; j < majors; j++) {
                JsonObject major = school.getAsJsonArray("enrollments").get(j).getAsJsonObject();
                major.addProperty("majorCheck", true);
                ticked.add(major);
            }
            // The school keeps only its ticked majors. The page's own objects are changed in
            // place.
            school.add("enrollments", ticked);
            school.addProperty("isCheck", true);
            chosen.add(school);
        }
        JsonObject create = new JsonObject();
        create.addProperty("token", token);
        create.add("name", page.get("name"));
        create.add("school_info", chosen);
        // The server answers the id as a string; it is matched against the store's numeric ids,
        // and a missing one fails the test.
        String id = post("application/create", create.toString()).getAsJsonObject("data").get("id").getAsString();
        for (Store.Table table : standIn.server.store.tables) {
            if (String.valueOf(table.id).equals(id)) return table;
        }
        throw new AssertionError("no table " + id);
    }

    private static JsonObject post(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.port() + "/" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here on an error status, so a rejected request
            // fails the test as an AssertionError.
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app and taps a home-page button once the home page knows the user; returns the screen it starts. */
    static Intent fromHome(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Both values must have arrived; a tap before that meets a home page that does not yet
        // know the user.
        StandIn.await(() -> home.userInfo != null && home.schoolTotal != 0);
        tap(main.findViewById(button));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The view with this id in a list's row, once the row is laid out. */
    static View row(RecyclerView list, int position, int id) {
        // A RecyclerView binds only rows near the viewport, so a far row has no holder until
        // scrolled to.
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A user's tap: past the app's double-click guard, then the answers it brings. */
    static void tap(View view) {
        // Without this reset, taps closer together than the guard's interval would be swallowed.
        ClickUtils.lastClickTime = 0;
        try {
            view.performClick();
        } finally {
            // Settles even when the click throws, so pending answers do not leak into the next
            // step.
            StandIn.settle();
        }
    }
}
