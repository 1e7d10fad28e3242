/*
 * Exercises the config presenter and the promote presenter against a local test backend, which is
 * started before each test and stopped after it. The config tests give the presenter a view that
 * only records the PlatformPrice handed to queryConfigSuccess, so received stays null unless that
 * callback ran. The promote tests read the callbacks the backend recorded and the boolean flags
 * the presenter wrote to shared preferences. Answers arrive asynchronously, so each check first
 * passes TestBackend.until the condition its assertions depend on.
 */
package com.dordavia.bixin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.http.entity.PlatformPrice;
import com.dordavia.bixin.presenter.config.ConfigPresenter;
import com.dordavia.bixin.presenter.oppo.OppoPromotePresenter;
import com.dordavia.bixin.ui.view.config.IConfigVIew;
import com.dordavia.bixin.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    private BackendServer server;
    /**
     * JUnit makes a new instance of the test class for each test, so this starts as null in every
     * test.
     */
    private PlatformPrice received;

    private final IConfigVIew view = new IConfigVIew() {
        @Override
        public void queryConfigSuccess(PlatformPrice platformPrice) {
            received = platformPrice;
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedInCallerGetsThePlatformPrices() {
        // Set before the login and the query so that the price served carries 0.25. isPayWx is not
        // set here, so its expected value of 1 comes from the backend's config as it was started.
        server.config.platformPrice.addProperty("coinToRmb", 0.25f);
        TestBackend.login(server, "13800000001");

        new ConfigPresenter(view).queryConfig();

        TestBackend.until(() -> received != null);
        assertEquals(0.25f, received.coinToRmb, 0.0001f);
        assertEquals(1, received.isPayWx);
    }

    @Test
    public void loggedOutCallerGetsNothing() throws Exception {
        new ConfigPresenter(view).queryConfig();

        // A logged-out query has no event to wait for, so the test sleeps first to give the
        // request time to answer. It then passes TestBackend.until a condition that already holds,
        // and only after that checks that received is still null.
        Thread.sleep(300);
        TestBackend.until(() -> true);
        assertNull(received);
    }

    @Test
    public void promotionCallbackStoresTheFlagOfItsType() {
        OppoPromotePresenter presenter = new OppoPromotePresenter();
        presenter.oppoAdCallback(1);
        presenter.oppoAdCallback(2);
        presenter.oppoAdCallback(3);

        // One call per type should reach the backend as three callbacks. The flag checks then wait
        // for isRegisterAccount before reading isActiveApp, so the responses' handling has
        // finished by the time the flags are read.
        TestBackend.until(() -> server.config.promoteCallbacks.size() == 3);
        TestBackend.until(() -> SPUtil.getBooleanValueFromSP("isRegisterAccount"));
        assertTrue(SPUtil.getBooleanValueFromSP("isActiveApp"));
        assertEquals(3, server.config.promoteCallbacks.size());
        assertTrue(server.config.promoteCallbacks.containsAll(Arrays.asList(1, 2, 3)));
    }

    @Test
    public void failedPromotionCallbackStoresNothing() {
        // Stopping the server before the call makes the request fail. The latest toast appearing
        // marks that the failure was handled, and after that isActiveApp must still be unset.
        server.stop();

        new OppoPromotePresenter().oppoAdCallback(1);

        TestBackend.until(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertFalse(SPUtil.getBooleanValueFromSP("isActiveApp"));
    }
}
