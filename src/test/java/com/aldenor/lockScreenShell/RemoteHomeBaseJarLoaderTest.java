package com.aldenor.lockScreenShell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.aldenor.WithStubServer;
import com.aldenor.exceptions.FailedToLoadRemoteSDKJarException;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.VersionChecker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteHomeBaseJarLoaderTest extends WithStubServer {
    private static String localVersion() {
        File dir = BaseApp.getCurrent().getDir("jars", Context.MODE_PRIVATE);
        return new VersionChecker(dir, "", RemoteHomeBaseJarLoader.versionFileName).getLocalVersion().getName();
    }

    private static void assertLoadsSdk() throws Exception {
        ClassLoader loader = new RemoteHomeBaseJarLoader(BaseApp.getCurrent()).load();
        assertNotNull(loader.loadClass(HomeBaseBootstrap.SDK_ENTRY_CLASS));
    }

    @Test
    public void downloadsUpdatesAndFallsBackToTheLocalCopy() throws Exception {
        assertLoadsSdk();
        assertEquals("1.0", localVersion());
        server.version = "2.0";
        BaseApp.dontDownloadRemoteJar = true;
        try {
            assertLoadsSdk();
            assertEquals("1.0", localVersion());
        } finally {
            BaseApp.dontDownloadRemoteJar = false;
        }
        assertLoadsSdk();
        assertEquals("2.0", localVersion());
        stopServer();
        try {
            assertLoadsSdk();
            new RemoteHomeBaseJarLoader(BaseApp.getCurrent()).reset();
            assertEquals("", localVersion());
            assertThrows(FailedToLoadRemoteSDKJarException.class, () -> new RemoteHomeBaseJarLoader(BaseApp.getCurrent()).load());
        } finally {
            startServer();
        }
    }

    @Test
    public void refusesAJarWhoseVersionFileHasNoMd5() {
        server.sendsMd5 = false;
        try {
            assertThrows(FailedToLoadRemoteSDKJarException.class, () -> new RemoteHomeBaseJarLoader(BaseApp.getCurrent()).load());
            assertEquals("", localVersion());
        } finally {
            server.sendsMd5 = true;
        }
    }
}
