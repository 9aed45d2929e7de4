package com.aldenor.homebaselockscreen;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
