package com.torteren.secondmoveliveproject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.SqlitUtils.DbOpenHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoMaster;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.utils.RepeatClick;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The tests' host part: the API server stand-in on the base_url port, a signed-in user, waiting and tapping. */
public abstract class AppTestBase {

    protected Application app;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device's permission group that the home tab's location request explains.
        PermissionGroupInfo location = new PermissionGroupInfo();
        location.name = "android.permission-group.LOCATION";
        location.labelRes = app.getResources().getIdentifier("permgrouplab_location", "string", "android");
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(location);
        // The double-tap guard (RepeatClick) keeps its last tap in a static across tests, while
        // each test's clock starts anew: forget it, as a new app process would.
        Field lastClick = RepeatClick.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        server = new ApiServer();
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        // The port may still be held by another test run on this machine for a short while.
        for (long deadline = System.currentTimeMillis() + 60_000; ; Thread.sleep(200)) {
            try {
                server.start(port);
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The row the app's sign-in leaves: USER_DATA_BEAN with States = 1, the user's token, and the
     * seeded user's id, sex and picture.
     */
    protected JsonObject signIn(String token) {
        JsonObject seeded = serverUser(token);
        new DaoMaster(new DbOpenHelper(app, "USER_DATA_BEAN").getWritableDatabase())
                .newSession().getUserDataBeanDao().insertOrReplace(userRow(token, seeded));
        return seeded;
    }

    /** The USER_DATA_BEAN row signIn writes for the seeded user. */
    protected UserDataBean userRow(String token, JsonObject seeded) {
        UserDataBean user = new UserDataBean();
        user.setToken(token);
        user.setStates(1);
        user.setUserId(seeded.get("id").getAsInt());
        user.setSex(seeded.get("sex").getAsString());
        user.setPic(seeded.get("pic").getAsString());
        return user;
    }

    /** Seed user n signed in (token-user-n). */
    protected JsonObject signIn(int userId) {
        return signIn("token-user-" + userId);
    }

    protected JsonObject serverUser(String token) {
        return server.getStore().userByToken(token);
    }

    protected JsonObject serverUser(int id) {
        return server.getStore().userById(id);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(5);
        }
        idle();
        assertTrue("not reached within 10 s", condition.getAsBoolean());
    }

    /** A tap; the main looper then runs, so that the next tap is not swallowed by debouncing. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The row view at position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next activity started from anywhere in the app (the application's queue). */
    protected Intent nextStarted() {
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits until screen is started from anywhere in the app and gives its intent; the screens started before it are passed over. */
    protected Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The drawable resource an image view shows (0 if none). */
    protected static int image(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The view showing text, in view or below it. */
    protected static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list view in view or below it. */
    protected static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
