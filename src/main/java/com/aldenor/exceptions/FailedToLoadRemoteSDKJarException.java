package com.aldenor.exceptions;

public class FailedToLoadRemoteSDKJarException extends Exception {
}
