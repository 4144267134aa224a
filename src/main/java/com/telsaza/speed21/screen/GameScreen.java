/*
 * Runs one timed round: the player taps one of five hands to deal the deck's top card into it, or
 * spends one of a few passes to discard that card. render counts the timer down, refreshes labels,
 * beeps the last seconds and ends the round when done is checked, the deck is empty or time runs
 * out. It then hands off to Speed21.setEndScreen, which reads hands, timer and passes through the
 * getters. reset restores a fresh shuffle, empty hands and a full timer and pass count, and
 * Speed21 calls it before each round.
 */
package com.telsaza.speed21.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telsaza.speed21.Assets;
import com.telsaza.speed21.CardView;
import com.telsaza.speed21.Deck;
import com.telsaza.speed21.Hand;
import com.telsaza.speed21.HandView;
import com.telsaza.speed21.Speed21;

public class GameScreen implements Screen {
	private static final String CLASS_NAME = "GameScreen";
	public static final int NUM_HANDS = 5;
	public static final int NUM_PASS = 2;
	public static final double TIME_LIMIT_SEC = 24;
	
	final float VIRTUAL_WIDTH = 720;
	final float VIRTUAL_HEIGHT = 1280;
	
	final float BORDER_WIDTH = 25; // space on left and right of game
	final float BORDER_HEIGHT = 25; // shift from bottom of handview to top of next view

	/**
	 * hands holds the game state and handViews draws it; both are indexed by the same hand ID.
	 */
	Hand[] hands = new Hand[NUM_HANDS];
	double timer = TIME_LIMIT_SEC;
	/**
	 * Next whole second below which the countdown beeps; reset restores it to 5.
	 */
	int timeDown = 5;
	int time1 = 0;
	int nPass = NUM_PASS;
	private HandView[] handViews = new HandView[NUM_HANDS];
	Speed21 game;
	private final Stage stage;
	Deck deck;

	private CardView deckView;

	TextButton doneButton, passButton;

	Label timerView, fpsView;

	public GameScreen(Speed21 inputGame) {
		super();

		game = inputGame;

		stage = new Stage(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, true);

		Image gameBG = new Image(Assets.gameBG);
		gameBG.scale(1.5f);
		stage.addActor(gameBG);

		deck = new Deck();
		deck.shuffle();
		deckView = new CardView();
		deckView.setCard(deck.getTopCard());
		for (int iHand = 0; iHand < NUM_HANDS; iHand++) {
			hands[iHand] = new Hand();
			handViews[iHand] = new HandView(hands[iHand], iHand);
			handViews[iHand].setWidth(VIRTUAL_WIDTH - 2 * BORDER_WIDTH);
			handViews[iHand].setHeight(deckView.getHeight());
			handViews[iHand].setTouchable(Touchable.enabled);

			handViews[iHand].addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// The listener actor is the touched HandView, whose ID indexes hands.
					HandView aHand = (HandView) event.getListenerActor();
					Gdx.app.log(CLASS_NAME, "Hand " + aHand.getID() + " clicked at " + x + ", " + y);
					// A bust or full hand ignores taps; otherwise the top card moves into it and
					// the deck view shows the new top card.
					if (hands[aHand.getID()].isBust() || hands[aHand.getID()].isFull()) {
						// Do nothing
					} else if (deck.size() > 0) {
						hands[aHand.getID()].add(deck.pop());
						Assets.flipCard.play();
						deckView.setCard(deck.getTopCard());
					}
					return true;
				}
			});
		}

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = Assets.lily72;
		style.up = new TextureRegionDrawable(Assets.buttonUp);
		style.down = new TextureRegionDrawable(Assets.buttonDown);
		doneButton = new TextButton("done", style);
		doneButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(CLASS_NAME, "Done button clicked");
			}
		});
		// Shows the remaining passes; render rewrites this text every frame.
		passButton = new TextButton("Pass\n(" + nPass + ")",
				style);
		passButton.setWidth(155);
		passButton.setHeight(155);
		passButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(CLASS_NAME, "Pass button clicked");
				// A pass discards the top card and does nothing once passes or cards run out.
				if (nPass > 0 && deck.size() > 0) {
					deck.pop();
					Assets.flipCard.play();
					nPass--;
					deckView.setCard(deck.getTopCard());
				}
			}
		});

		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.background = new TextureRegionDrawable(Assets.timerLabel);
		textStyle.font = Assets.scoreFont;
		timerView = new Label("" + (int) timer, textStyle);
		timerView.setAlignment(Align.bottom);

		Label.LabelStyle fpsTextStyle = new Label.LabelStyle();
		fpsTextStyle.font = Assets.lily24;
		fpsView = new Label("", fpsTextStyle);
		fpsView.setBounds(VIRTUAL_WIDTH - 100, 20, 0, 0);
		// fpsView is updated every frame but only added to the stage when DEBUG is set.
		if (game.DEBUG) {
			stage.addActor(fpsView);
		}

		Table table = new Table();
		table.setFillParent(true);
		table.debug();
		table.add(deckView).padLeft(10);
		table.add(doneButton).expandX().height(130).width(190);
		table.add(timerView).width(170).center().height(185).expandX();
		table.add(passButton).expandX().height(185).padRight(10);
		table.row();
		table.add(new Image(Assets.horizLine)).padTop(40).padBottom(10)
				.colspan(4).width(VIRTUAL_WIDTH);
		for (int iHand = 0; iHand < NUM_HANDS; iHand++) {
			table.row();
			table.add(handViews[iHand]).colspan(4);
			table.row();
			table.add(new Image(Assets.horizLine)).pad(10)
					.colspan(4).width(VIRTUAL_WIDTH);
		}
		stage.addActor(table);

		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (Gdx.input.isKeyPressed(Keys.BACK)) {
					Gdx.app.log(CLASS_NAME, "Back key pressed");
					Assets.stopSound();
					game.setEndScreen();
				}
				return true;
			}
		});

		// Must come last: reset uses deckView and doneButton, which are created above.
		reset();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);

		// The timer is clamped at exactly 0 so that isGameEnd's equality test can fire.
		timer -= delta;

		if (timer < 0) {
			timer = 0;
		}
		timerView.setText("" + (int) timer);
		passButton.setText("pass\n(" + nPass + ")");
		fpsView.setText("" + 1 / delta);

		// countdown beep for the last seconds
		if ((int) timer < (timeDown)) {
			Assets.beep.play();
			timeDown--;
		}

		deckView.setCard(deck.getTopCard());

		// Speed21.setEndScreen scores the round and switches screens; this stage is still drawn
		// once more this frame.
		if (isGameEnd()) {
			Gdx.app.log(CLASS_NAME, "Game end condition met");
			Assets.stopSound();
			game.setEndScreen();
		}

		stage.draw();
	}

	private boolean isGameEnd() {
		boolean gameEnd = false;
		// A TextButton toggles its checked state when clicked, so the done button ends the round
		// through this check rather than through its own listener.
		if (doneButton.isChecked()) {
			gameEnd = true;
		}
		if (deck.size() == 0) {
			gameEnd = true;
		}
		if (timer == 0) {
			gameEnd = true;
		}

		return gameEnd;
	}

	public Hand[] getHands() {
		return hands;
	}

	public double getTimer() {
		return timer;
	}

	public int nPass() {
		return nPass;
	}

	/**
	 * Called from the constructor and by Speed21 before each round; clearing the checked flag
	 * keeps an earlier done press from ending the next round at once.
	 */
	public void reset() {
		deck.shuffle();
		deckView.setCard(deck.getTopCard());
		for (int iHand = 0; iHand < NUM_HANDS; iHand++) {
			hands[iHand].clear();
		}
		doneButton.setChecked(false);
		nPass = NUM_PASS;
		timer = TIME_LIMIT_SEC;
		timeDown = 5;
	}

	@Override
	public void resize(int width, int height) {
		// Unlike EndScreen, this passes false, so the stage stretches to fill the window.
		stage.setViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, false);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		Assets.load();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
