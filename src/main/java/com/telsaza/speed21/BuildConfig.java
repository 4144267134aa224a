package com.telsaza.speed21;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
