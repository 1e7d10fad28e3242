package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.sdk.api.KsAdSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The host of the demo screens: the demo's own application (which initialises the ad SDK), and
 * each screen started by its intent, as the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DemoApplication.class)
public abstract class DemoTest {

    @Before
    public void dayMode() {
        // the theme mode is process-wide; each test starts in day mode
        DemoThemeModeManager.mThemeMode = 0;
        KsAdSDK.setThemeMode(0);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that from started last, checked to be cls. */
    protected static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible view whose text starts with text. */
    protected static View find(View root, String text) {
        View view = search(root, text);
        assertNotNull("no view shows " + text, view);
        return view;
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(Activity activity, String text) {
        return search(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view that shows text, then lets the main looper run what is due. */
    protected static void click(Activity activity, String text) {
        find(activity, text).performClick();
        idle(0);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page and video status labels of a content or feed page, as "Enter/PlayStart". */
    protected static String status(Activity activity) {
        return text(activity, R.id.item_page_status).replace("item page: ", "") + "/"
                + text(activity, R.id.item_video_status).replace("item videoStatus: ", "");
    }

    private static View search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
