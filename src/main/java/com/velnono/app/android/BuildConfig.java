package com.velnono.app.android;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
