package com.dorromex.product.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.dorromex.product.AppTest;
import com.dorromex.product.MainActivity;
import com.dorromex.product.R;
import com.dorromex.product.net.OkGoCallback;
import com.dorromex.product.ui.login.login.LoginActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account tests: screens followed as the app opens them, taps, typing, toasts. */
public abstract class AccountTest extends AppTest {
    static final String NEW_MOBILE = "13700000001";
    private final Map<Activity, ActivityController<?>> opened = new LinkedHashMap<>();

    @Before
    public void freshProcess() throws Exception {
        // As a new process of the app: no log-in screen open, none opened lately, the default sign-in accounts.
        LoginActivity.Companion.setInstance(null);
        Field last = OkGoCallback.class.getDeclaredField("lastLoginTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        System.clearProperty("social.wx.account");
        System.clearProperty("social.dy.account");
    }

    @After
    public void closeAll() {
        for (Activity a : opened.keySet().toArray(new Activity[0])) close(a);
    }

    /** Starts the app without a session: the home screen opens and the app sends the user to log in. */
    LoginActivity startApp() {
        open(MainActivity.class, null);
        return follow(LoginActivity.class);
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.put(c.get(), c);
        return c.get();
    }

    void close(Activity a) {
        ActivityController<?> c = opened.remove(a);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    /** Waits until the app starts an activity of this class and opens it with the app's intent. */
    <T extends Activity> T follow(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            return false;
        });
        return open(cls, found[0]);
    }

    /** Whether, after pending answers arrived, the app started an activity of this class. */
    static boolean started(Class<?> cls) {
        settle();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view as a user would, a moment after the last tap (the app ignores double taps). */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for an SMS code on the screen and waits for the countdown that only a sent code starts. */
    static String requestCode(Activity a, int sendId, String mobile) {
        tap(a, sendId);
        waitFor(() -> text(a, sendId).contains("秒"));
        return backend.lastSmsCode(mobile);
    }

    static void logIn(LoginActivity login, String mobile, String password, boolean remember) {
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(remember);
        if (!login.isSelect()) tap(login, R.id.ivSelect);
        tap(login, R.id.tv_submit);
    }
}
