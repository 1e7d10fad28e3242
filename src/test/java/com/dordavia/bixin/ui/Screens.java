/*
 * Static, stateless helpers that drive Robolectric activities the way a tester would: click or
 * fill a view found by id, read its text back, see which activity was started next, press dialog
 * buttons, and advance the paused main looper. They also search a view tree by type or by shown
 * text. The by-id text helpers cast to TextView, so an id naming another kind of view fails with a
 * ClassCastException, and an id missing from the layout fails with a NullPointerException.
 */
package com.dordavia.bixin.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Taps and looks on screens as a user does.
 */
public final class Screens {

    private Screens() {
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity opened last, by class name. */
    public static String nextScreen(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two calls in a row
        // see different intents. It returns null once nothing more was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Presses a dialog's button; the dialog hands the click on through the main looper. */
    public static void press(android.support.v7.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        // Moves the fake clock forward and runs the main-looper tasks that fall due within that
        // time; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The search is depth first and checks a parent before its children, so a matching root
        // comes first in the list.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The text view showing the text, e.g. a dialog's "确定". */
    public static TextView findText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            // contentEquals compares characters against any CharSequence, so a view holding a
            // spanned text still matches its plain characters.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        // The first match in depth-first order wins; if nothing matches, the test fails.
        throw new AssertionError("no view shows " + text);
    }
}
