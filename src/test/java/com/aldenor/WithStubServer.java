package com.aldenor;

import static org.junit.Assert.assertEquals;

import com.aldenor.shell.BaseApp;
import com.aldenor.shell.enums.ProcessState;
import com.aldenor.stubs.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Runs the stand-in server beside a test class.
 */
public abstract class WithStubServer {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static void restartServer() throws Exception {
        stopServer();
        startServer();
    }

    protected static void awaitSdk(ProcessState expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(BaseApp.getCurrent().getSDKState()); i++) Thread.sleep(50);
        assertEquals(expected, BaseApp.getCurrent().getSDKState());
    }
}
