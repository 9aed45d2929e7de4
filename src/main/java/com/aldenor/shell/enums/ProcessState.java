package com.aldenor.shell.enums;

public enum ProcessState {
    LOADING, READY, FAILED
}
