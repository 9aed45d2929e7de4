package com.aldenor.shell;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads the SDK jar to a temp file, swaps it in and gives a class loader over it.
 */
public class JarLoader {
    private final File jarFile;
    private final File tempFile;
    private final String remoteAddress;
    private String md5;

    public JarLoader(File dir, String baseAddress, String jarFileName) {
        jarFile = new File(dir, jarFileName);
        tempFile = new File(dir, jarFileName + ".tmp");
        remoteAddress = baseAddress + jarFileName;
    }

    /**
     * Downloads the remote jar to the temp file; false when it fails.
     */
    public boolean download(Context context) {
        md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new DigestInputStream(new URL(remoteAddress).openStream(), digest);
            OutputStream out = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            md5 = String.format("%032x", new BigInteger(1, digest.digest()));
            return true;
        } catch (IOException e) {
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * The md5 of the last download, as 32 lower-case hex digits.
     */
    public String getMd5() {
        return md5;
    }

    public void loadAndSwapFromTemp() {
        jarFile.delete();
        tempFile.renameTo(jarFile);
    }

    /**
     * Loads the jar's classes with the app's class loader as parent, so that they share its types.
     */
    public ClassLoader getClassLoader() {
        try {
            return new URLClassLoader(new URL[] {jarFile.toURI().toURL()}, JarLoader.class.getClassLoader());
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void delete() {
        jarFile.delete();
        tempFile.delete();
    }
}
