package com.aldenor.exceptions;

public class RemoteJarDownloadFailedException extends Exception {
}
