/*
 * Checks that the demo application sets up the ad SDK only when it runs as the app's main process.
 * The process is judged by the name the activity manager reports for the current pid.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.kwad.sdk.api.KsAdSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

public class DemoApplicationTest extends DemoTest {

    @Test
    public void initialisesTheSdkInTheMainProcessOnly() {
        DemoApplication app = (DemoApplication) RuntimeEnvironment.getApplication();
        assertNotNull(KsAdSDK.getLoadManager());

        // started again, as the app's main process and as another process of the app
        String main = app.getPackageName();
        for (String process : new String[] {main, main + ":push"}) {
            // The load manager is cleared before each onCreate, so a non-null value afterwards can
            // only come from that call.
            ReflectionHelpers.setStaticField(KsAdSDK.class, "sLoadManager", null);
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                    Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                            process, Process.myPid(), new String[] {main})));
            app.onCreate();
            // The package name must give a load manager and the ":push" name none; the process
            // name is the message on failure.
            assertEquals(process, process.equals(main), KsAdSDK.getLoadManager() != null);
        }

        // This screen finishes as soon as it is set up.
        assertTrue(start(TestReturnBackActivity.class).isFinishing());
    }
}
