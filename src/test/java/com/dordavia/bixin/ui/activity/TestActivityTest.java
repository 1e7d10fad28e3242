/*
 * Launches TestActivity through its full create-to-resume cycle with Robolectric and checks that
 * the first child of the inflated layout root is a TextView showing the app_name string.
 */
package com.dordavia.bixin.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dordavia.bixin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsItsLayout() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content holds the inflated layout as its child 0, so the cast fails if that
        // layout's root is not a ViewGroup.
        android.view.ViewGroup root = (android.view.ViewGroup) content.getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
    }
}
