package com.telsaza.speed21;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: a window half the size of the 720x1280 stage that every screen uses.
 */
public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Speed21";
		// Half of the 720x1280 stage; every screen's stage stretches to fill the window.
		config.width = 360;
		config.height = 640;
		new LwjglApplication(new Speed21(), config);
	}
}
