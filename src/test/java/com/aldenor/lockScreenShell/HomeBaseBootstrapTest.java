package com.aldenor.lockScreenShell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.aldenor.shell.BaseApp;
import com.aldenor.shell.IActivityController;
import com.aldenor.shell.enums.ProcessState;
import com.aldenor.stubs.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseBootstrapTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void awaitSdk(BaseApp app) throws InterruptedException {
        for (int i = 0; i < 200 && app.getSDKState() == ProcessState.LOADING; i++) Thread.sleep(50);
    }

    @Test
    public void loadsTheSdkAndTheMandatoryDataOnce() throws Exception {
        BaseApp app = BaseApp.getCurrent();
        new HomeBaseBootstrap(app);
        assertEquals(ProcessState.LOADING, app.getSDKState());
        awaitSdk(app);
        assertEquals(ProcessState.READY, app.getSDKState());
        assertEquals(ProcessState.READY, ShellPreferences.getMandatoryDataState(app));
        assertNotNull(app.getIoc().resolve(IActivityController.class, "com.aldenor.lockScreen.activities.MainActivity"));
    }
}
