/*
 * Shows a fixed how-to-play page on a scene2d stage of 720x1280 virtual units: a background image,
 * then a centred table holding a header, the rules text and a menu button. The constructor builds
 * every actor once. show() must run before the screen gets any input, because it makes the stage
 * the input processor. Both the menu button and the BACK key hand control back to Speed21 through
 * setMenuScreen(), and render() only clears the screen, then acts and draws.
 */
package com.telsaza.speed21.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telsaza.speed21.Assets;
import com.telsaza.speed21.Speed21;

/**
 * How to play, as GameScreen, Hand and ScoreManager enforce it; the menu button and BACK return to
 * the menu.
 */
public class InstructionsScreen implements Screen {
	/**
	 * Tag for this screen's Gdx.app.log lines.
	 */
	private static final String CLASS_NAME = "InstructionsScreen";

	/**
	 * The stage's coordinate space; every size and padding below is in these units, not in window
	 * pixels.
	 */
	final float VIRTUAL_WIDTH = 720;
	final float VIRTUAL_HEIGHT = 1280;
	final float BUTTON_WIDTH = 360;

	/**
	 * Shown as one label, so the \n breaks alone decide where lines end; the label does not wrap
	 * to the stage width.
	 */
	static final String INSTRUCTIONS = "Five hands, 24 seconds a round.\n"
			+ "Tap a hand to put the deck's top card on it.\n"
			+ "Hands count as in blackjack: J, Q and K count 10,\n"
			+ "an ace 1 or 11. Over 21 is bust: that hand takes no more.\n"
			+ "Pass discards the top card, two passes a round.\n"
			+ "Done ends the round early.\n\n"
			+ "Each hand of 21 or 20 scores 500, 19 scores 400,\n"
			+ "18 scores 300, any other unbusted hand 200.\n"
			+ "+500 for each 21, +250 for each pass left.\n"
			+ "The time left multiplies the round's score,\n"
			+ "up to x1.5 with more than 12 seconds left.\n\n"
			+ "Three rounds, then the top 10.";

	Speed21 game;

	private final Stage stage;
	TextButton menuButton;

	public InstructionsScreen(Speed21 inputGame) {
		game = inputGame;

		// True keeps the 720x1280 aspect ratio when the stage is built; resize() later sets the
		// viewport again with false.
		stage = new Stage(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, true);

		Image menuBG = new Image(Assets.menuBG);
		menuBG.scale(1.5f);
		stage.addActor(menuBG);

		Label.LabelStyle headerStyle = new Label.LabelStyle();
		headerStyle.font = Assets.lily72;
		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = Assets.lily32;

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = Assets.berlin32;
		menuButton = new TextButton("menu", style);
		menuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(CLASS_NAME, "Menu button clicked");
				game.setMenuScreen();
			}
		});

		// Filling the parent makes the table as large as the stage, so its three rows are centred
		// on it.
		Table table = new Table();
		table.setFillParent(true);
		table.add(new Label("HOW TO PLAY", headerStyle)).padBottom(60);
		table.row();
		table.add(new Label(INSTRUCTIONS, textStyle));
		table.row();
		table.add(menuButton).width(BUTTON_WIDTH).padTop(100);
		stage.addActor(table);

		// Tests whether BACK is held right now instead of reading keycode, and returns true so
		// every key event counts as handled.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (Gdx.input.isKeyPressed(Keys.BACK)) {
					Gdx.app.log(CLASS_NAME, "Back key pressed");
					game.setMenuScreen();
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
		// Clearing first means no part of the last frame shows where the background image does not
		// cover the window.
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Width and height are ignored: the stage keeps its 720x1280 units and, with false,
		// stretches them over the whole window, so layout and touch coordinates stay the same at
		// any window size.
		stage.setViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, false);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// Without this, taps and BACK would still go to whichever stage was set before.
		Gdx.input.setInputProcessor(stage);
	}
}
