package com.aldenor.exceptions;

public class FailedToCheckRemoteVersionException extends Exception {
}
