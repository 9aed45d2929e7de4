package com.aldenor.shell;

import com.aldenor.exceptions.FailedToCheckRemoteVersionException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads the local and the remote version file: the version name on the first line, the jar's md5
 * on the second.
 */
public class VersionChecker {
    private final File versionFile;
    private final String remoteAddress;

    public VersionChecker(File dir, String baseAddress, String versionFileName) {
        versionFile = new File(dir, versionFileName);
        remoteAddress = baseAddress + versionFileName;
    }

    /**
     * The name is "" when there is no local version.
     */
    public VersionInfo getLocalVersion() {
        try {
            return read(new FileInputStream(versionFile));
        } catch (IOException e) {
            return new VersionInfo("", null);
        }
    }

    public VersionInfo getRemoteVersion() throws FailedToCheckRemoteVersionException {
        try {
            return read(new URL(remoteAddress).openStream());
        } catch (IOException e) {
            throw new FailedToCheckRemoteVersionException();
        }
    }

    public boolean isLatestVersion(String localVersion, String remoteVersion) {
        return localVersion.equals(remoteVersion);
    }

    public void updateVersionFile(VersionInfo versionInfo) {
        try {
            FileWriter writer = new FileWriter(versionFile);
            writer.write(versionInfo.getName() + "\n" + versionInfo.getMd5() + "\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static VersionInfo read(InputStream in) throws IOException {
        Scanner scanner = new Scanner(in, "UTF-8");
        try {
            if (!scanner.hasNextLine()) throw new IOException("empty version file");
            String name = scanner.nextLine().trim();
            return new VersionInfo(name, scanner.hasNextLine() ? scanner.nextLine().trim() : null);
        } finally {
            scanner.close();
        }
    }
}
