package com.aldenor.lockScreenShell;

import android.content.Context;
import android.util.Log;

import com.aldenor.exceptions.FailedToCheckRemoteVersionException;
import com.aldenor.exceptions.FailedToLoadRemoteSDKJarException;
import com.aldenor.exceptions.RemoteJarDownloadFailedException;
import com.aldenor.shell.BaseApp;
import com.aldenor.shell.JarLoader;
import com.aldenor.shell.VersionChecker;
import com.aldenor.shell.VersionInfo;

import java.io.File;

public class RemoteHomeBaseJarLoader
{
    private JarLoader jarLoader;
    private VersionChecker versionChecker;
    private Context applicationContext;
    private String localVersion;

    public static final String versionFileName = "bahamas_latest.txt";
    public static final String jarFileName = "bahamas_latest.jar";
    public static final String baseRemoteAddress = "https://cdn1.jarhost.example/update/";

    /**
     * Initializing a remote jar loader (downloader, version checker, updater) Usage:
     * RemoteHomeBaseJarLoader remoteJarLoader = new RemoteHomeBaseJarLoader(getApplicationContext());
     * 
     * @param applicationContext
     *            - the current application's context.
     */

    public RemoteHomeBaseJarLoader( Context applicationContext )
    {
        this.applicationContext = applicationContext.getApplicationContext();

        File appJarsPath = this.applicationContext.getDir("jars", Context.MODE_PRIVATE);
        versionChecker = new VersionChecker(appJarsPath, baseRemoteAddress, versionFileName);
        jarLoader = new JarLoader(appJarsPath, baseRemoteAddress, jarFileName);

        VersionInfo localVersionInfo = versionChecker.getLocalVersion();
        localVersion = localVersionInfo.getName();
    }

    /**
     * Downloading and loading the latest version of the SDK. Will try to download new version only if needed.
     * 
     * @return ClassLoader - the jar's class loader. Should be used to extract class information or create instances of
     *         the jar's classes.
     * @throws FailedToLoadRemoteSDKJarException
     */
    public ClassLoader load() throws FailedToLoadRemoteSDKJarException
    {
        ClassLoader classLoader;

        if ( hasAnyLocalVersion() && BaseApp.dontDownloadRemoteJar )
        {
            Log.d("AldenorShell", "Using previously downloaded sdk jar. Version " + localVersion
                    + " cause fail download new jar");
            classLoader = jarLoader.getClassLoader();
        }
        else
        {
            try
            {
                VersionInfo remoteVersionInfo = versionChecker.getRemoteVersion();
                if ( !versionChecker.isLatestVersion(localVersion, remoteVersionInfo.getName()) )
                {
                    downloadRemoteSdkJar(remoteVersionInfo);
                    return jarLoader.getClassLoader();
                }
            }
            catch ( FailedToCheckRemoteVersionException e )
            {
                Log.w("AldenorShell", "Failed retrieving remote sdk jar version. Will not download remote sdk jar.");
            }
            catch ( RemoteJarDownloadFailedException e )
            {
                Log.w("AldenorShell", "Failed downloading remote sdk jar.");
            }

            if ( hasAnyLocalVersion() )
            {
                Log.d("AldenorShell", "Using previously downloaded sdk jar. Version " + localVersion);
                classLoader = jarLoader.getClassLoader();
            }
            else
            {
                throw new FailedToLoadRemoteSDKJarException();
            }
        }
        return classLoader;
    }

    /**
     * Retries to download and load the jar 5 times (if the rest fail).
     * 
     * @param remoteSdkJarVersionInfo
     * @throws RemoteJarDownloadFailedException
     *             thrown if repeated attempts to download & validate & load the jar were unsuccessful.
     */
    private void downloadRemoteSdkJar( VersionInfo remoteSdkJarVersionInfo ) throws RemoteJarDownloadFailedException
    {
        int maxRetryNum = 5;
        boolean downloadedValidatedAndLoadedJarSuccessfully = false;

        for ( int numRetries = 0; numRetries <= maxRetryNum && !downloadedValidatedAndLoadedJarSuccessfully; numRetries++ )
        {
            downloadedValidatedAndLoadedJarSuccessfully = jarLoader.download(applicationContext)
                    && isDownloadedJarValidByRemoteJarChecksumComparison(remoteSdkJarVersionInfo.getMd5(),
                            jarLoader.getMd5());
        }

        if ( !downloadedValidatedAndLoadedJarSuccessfully )
            throw new RemoteJarDownloadFailedException();
        jarLoader.loadAndSwapFromTemp();
        versionChecker.updateVersionFile(remoteSdkJarVersionInfo);
        Log.d("AldenorShell", "downloaded new jar success version " + remoteSdkJarVersionInfo.getName());
    }

    private boolean isDownloadedJarValidByRemoteJarChecksumComparison( String remoteSdkJarChecksum,
            String downloadedJarChecksum )
    {
        return !isNullOrEmpty(remoteSdkJarChecksum) && ( downloadedJarChecksum != null )
                && ( downloadedJarChecksum.equals(remoteSdkJarChecksum) );
    }

    private boolean hasAnyLocalVersion()
    {
        return !"".equals(localVersion);
    }

    public void reset()
    {
        jarLoader.delete();

        File baseFolder = applicationContext.getDir("jars", Context.MODE_PRIVATE);
        File versionFile = new File(baseFolder, versionFileName);
        versionFile.delete();
    }

    private boolean isNullOrEmpty( String arg )
    {
        return ( arg == null ) || arg.equals("");
    }
}
