/*
 * Builds the menu as a stage of 720x1280 virtual units: a background, the title image and three
 * equal buttons stacked in a centred table. One click listener serves all three buttons. It logs
 * the button's text, plays the click sound and asks Speed21 for the matching screen. A listener on
 * the stage catches the BACK key and ends the application. show() must hand input to this stage
 * before any of it reacts.
 */
package com.telsaza.speed21.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telsaza.speed21.Assets;
import com.telsaza.speed21.Speed21;

/**
 * The title and the buttons that lead to a new game, the instructions and the top scores; BACK
 * leaves the game.
 */
public class MenuScreen implements Screen {
	private static final String CLASS_NAME = "MenuScreen";

	final float VIRTUAL_WIDTH = 720;
	final float VIRTUAL_HEIGHT = 1280;
	final float BUTTON_WIDTH = 360;
	final float BUTTON_HEIGHT = 120;

	Speed21 game;

	private final Stage stage;
	TextButton playButton, instructionsButton, scoreButton;

	public MenuScreen(Speed21 inputGame) {
		game = inputGame;

		stage = new Stage(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, true);

		Image menuBG = new Image(Assets.menuBG);
		menuBG.scale(1.5f);
		stage.addActor(menuBG);

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = Assets.berlin32;
		playButton = new TextButton("play", style);
		instructionsButton = new TextButton("how to play", style);
		scoreButton = new TextButton("top scores", style);

		// getListenerActor() is the button the listener was added to, even when the click lands on
		// its label, so comparing by identity picks the target; any actor other than play or how
		// to play falls through to the top scores screen.
		ClickListener buttonListener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor button = event.getListenerActor();
				Gdx.app.log(CLASS_NAME, ((TextButton) button).getText() + " button clicked");
				Assets.click.play();
				if (button == playButton) {
					game.setGameScreen();
				} else if (button == instructionsButton) {
					game.setInstructionsScreen();
				} else {
					game.setScoreScreen();
				}
			}
		};

		Table table = new Table();
		table.setFillParent(true);
		table.add(new Image(Assets.gameTitle)).padBottom(150);
		// row() comes before each add, so the title sits alone in the first row and each button
		// gets its own row, all 360x120 with 40 units below.
		for (TextButton button : new TextButton[] { playButton, instructionsButton, scoreButton }) {
			button.addListener(buttonListener);
			table.row();
			table.add(button).width(BUTTON_WIDTH).height(BUTTON_HEIGHT).padBottom(40);
		}
		stage.addActor(table);

		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Reads the key state rather than keycode, and returns true for every key, so key
				// events are marked handled at this stage.
				if (Gdx.input.isKeyPressed(Keys.BACK)) {
					Gdx.app.log(CLASS_NAME, "Back key pressed");
					Gdx.app.exit();
				}
				return true;
			}
		});
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Width and height are ignored: the 720x1280 units are stretched over the whole window, so
		// layout and touch coordinates do not change with window size.
		stage.setViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, false);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Until this runs, clicks and BACK go to whichever stage was set before.
		Gdx.input.setInputProcessor(stage);
	}
}
