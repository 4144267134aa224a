/*
 * Shows a per-round score breakdown after each round, with buttons to return to the menu or go on.
 * Every frame updateScoreStats reads ScoreManager: earlier rounds show their final values, while
 * the round ScoreManager reports as last counts up in yellow. The counting values are fields that
 * Speed21 clears through resetAnimation before each showing. show and the next button together
 * decide whether the next step is another round or the score screen.
 */
package com.telsaza.speed21.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telsaza.speed21.Assets;
import com.telsaza.speed21.ScoreManager;
import com.telsaza.speed21.Speed21;

public class EndScreen implements Screen {
	private static final String CLASS_NAME = "EndScreen";

	final float VIRTUAL_WIDTH = 720;
	final float VIRTUAL_HEIGHT = 1280;
	final int SCORE_ANIMATION_RATE = 2000; // points per second

	Label scoreViewGrandTotal;
	Label[] scoreViewBase = new Label[Speed21.NUM_ROUNDS];
	Label[] scoreViewBJ = new Label[Speed21.NUM_ROUNDS];
	Label[] scoreViewPass = new Label[Speed21.NUM_ROUNDS];
	Label[] scoreViewTimer = new Label[Speed21.NUM_ROUNDS];
	Label[] scoreViewTotal = new Label[Speed21.NUM_ROUNDS];
	Label rankView;

	/**
	 * Running values of the count-up for the latest round; they persist across frames and only
	 * resetAnimation zeroes them.
	 */
	float scoreBase = 0;
	float scoreBJ = 0;
	float scorePass = 0;
	float scoreTimer = 0;
	float scoreTotal = 0;

	Speed21 game;
	ScoreManager scoreManager;

	private final Stage stage;
	TextButton menuButton, nextButton;

	public EndScreen(Speed21 inputGame, ScoreManager inputScoreManager) {
		super();

		game = inputGame;
		scoreManager = inputScoreManager;

		// Fixed 720 by 1280 virtual coordinates with the aspect ratio kept, as resize also does.
		stage = new Stage(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, true);

		Image menuBG = new Image(Assets.menuBG);
		menuBG.scale(1.5f);
		stage.addActor(menuBG);

		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = Assets.lily55;

		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = Assets.berlin32;

		menuButton = new TextButton("menu", style);
		menuButton.setWidth(240);
		menuButton.setHeight(360);
		menuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(CLASS_NAME, "Exit button clicked");
				game.setMenuScreen();
			}
		});

		nextButton = new TextButton("next round", style);
		nextButton.setWidth(VIRTUAL_WIDTH - nextButton.getX());
		nextButton.setHeight(360);
		nextButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(CLASS_NAME, "Next button clicked");
				// Runs after Speed21 has advanced the counter, so getRound is the number of rounds
				// played; with three rounds, a count of 3 sends the player to the score screen.
				if (game.getRound() < Speed21.NUM_ROUNDS) {
					game.setGameScreen();
				} else {
					game.setScoreScreen();
				}
			}
		});

		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Checks isKeyPressed rather than the keycode; going to the menu also clears
				// scores and the round count, and returning true consumes every key.
				if (Gdx.input.isKeyPressed(Keys.BACK)) {
					Gdx.app.log(CLASS_NAME, "Back key pressed");
					game.setMenuScreen();
				}
				return true;
			}
		});

		Table table = new Table();
		table.setFillParent(true);
		table.debug();
		table.pad(50);

		// Each round gets a header row and five label rows; the label arrays filled here are
		// updated by round index in updateScoreStats.
		for (int iRound = 0; iRound < Speed21.NUM_ROUNDS; iRound++) {
			scoreViewBase[iRound] = new Label("0", textStyle);
			scoreViewBJ[iRound] = new Label("0", textStyle);
			scoreViewPass[iRound] = new Label("0", textStyle);
			scoreViewTimer[iRound] = new Label("0", textStyle);
			scoreViewTotal[iRound] = new Label("0", textStyle);

			table.row();
			table.add(new Label("Round " + (iRound + 1), textStyle))
					.padTop(10).padBottom(10).colspan(2).align(Align.left)
					.expandX();

			table.row();
			table.add(new Label("Base Score", textStyle)).padLeft(40).align(
					Align.left);
			table.add(scoreViewBase[iRound]).align(Align.right);

			table.row();
			table.add(new Label("BJ Bonus", textStyle)).padLeft(40).align(
					Align.left);
			table.add(scoreViewBJ[iRound]).align(Align.right);

			table.row();
			table.add(new Label("Pass Bonus", textStyle)).padLeft(40).align(
					Align.left);
			table.add(scoreViewPass[iRound]).align(Align.right);

			table.row();
			table.add(new Label("Time Bonus", textStyle)).padLeft(40).align(
					Align.left);
			table.add(scoreViewTimer[iRound]).align(Align.right);

			table.row();
			table.add(new Label("Score", textStyle)).padLeft(40).align(
					Align.left);
			table.add(scoreViewTotal[iRound]).align(Align.right);
		}

		scoreViewGrandTotal = new Label("0", textStyle);
		table.row();
		table.add(new Label("Total Score", textStyle)).padTop(40).align(
				Align.left);
		table.add(scoreViewGrandTotal).padTop(40).align(Align.right);

		rankView = new Label("", textStyle);
		table.row();
		table.add(rankView).padTop(20).align(Align.left).colspan(2);
		
		table.row();
		// Empty spacer row above the buttons.
		table.add(new Label("", textStyle)).colspan(2).padTop(40);
		table.row();
		table.add(menuButton);
		table.add(nextButton);
		stage.addActor(table);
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

	/**
	 * Called by Speed21 before each showing so the count-up restarts from zero for the new round.
	 */
	public void resetAnimation() {
		scoreBase = 0;
		scoreBJ = 0;
		scorePass = 0;
		scoreTimer = 0;
		scoreTotal = 0;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.4f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		// Updates label text after act and before draw so the frame shows the newest counts.
		updateScoreStats(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		Gdx.app.log(CLASS_NAME, "Current Round = " + game.getRound());
		// getRound is still the zero-based index of the round just finished, so with three rounds
		// only index 2 makes the button read "top score".
		if (game.getRound() < Speed21.NUM_ROUNDS - 1) {
			nextButton.setText("next round");
		} else {
			nextButton.setText("top score");
		}
	}

	/**
	 * Only one component of the latest round grows per frame: base first, then BJ, pass and timer
	 * bonuses, each finished before the next starts.
	 */
	public void updateScoreStats(float delta) {
		// Pseudo code
		// - Go through each round and identify the most recently played round
		// for this round
		// increment score at fast pace
		// finish each score before moving to next score
		int grandTotal = 0;
		for (int iRound = 0; iRound < Speed21.NUM_ROUNDS; iRound++) {
			Color textColor = Color.WHITE;

			// Only the round matching lastRound animates; the others show stored values directly.
			if (iRound == scoreManager.lastRound()) {
				if (scoreBase < scoreManager.baseScore(iRound)) {
					// At 2000 points per second and a 0.016 s frame each step adds 32, so a base
					// score of 1000 fills in about half a second, and the overshoot on the last
					// step is clamped to the exact value.
					scoreBase += delta * SCORE_ANIMATION_RATE;
					scoreTotal += delta * SCORE_ANIMATION_RATE;
					if (scoreBase > scoreManager.baseScore(iRound))
						scoreBase = scoreManager.baseScore(iRound);
				} else if (scoreBJ < scoreManager.bjBonus(iRound)) {
					scoreBJ += delta * SCORE_ANIMATION_RATE;
					scoreTotal += delta * SCORE_ANIMATION_RATE;
					if (scoreBJ > scoreManager.bjBonus(iRound))
						scoreBJ = scoreManager.bjBonus(iRound);
				} else if (scorePass < scoreManager.passBonus(iRound)) {
					scorePass += delta * SCORE_ANIMATION_RATE;
					scoreTotal += delta * SCORE_ANIMATION_RATE;
					if (scorePass > scoreManager.passBonus(iRound))
						scorePass = scoreManager.passBonus(iRound);
				} else if (scoreTimer < scoreManager.timerBonus(iRound)) {
					scoreTimer += delta * SCORE_ANIMATION_RATE;
					scoreTotal += delta * SCORE_ANIMATION_RATE;
					if (scoreTimer > scoreManager.timerBonus(iRound))
						scoreTimer = scoreManager.timerBonus(iRound);
				}

				// scoreTotal rises with each component step; this cap stops it at the round's
				// final score.
				if (scoreTotal > scoreManager.score(iRound))
					scoreTotal = scoreManager.score(iRound);

				textColor = Color.YELLOW;
				scoreViewBase[iRound].setText("" + (int) (scoreBase));
				scoreViewBJ[iRound].setText("" + (int) (scoreBJ));
				scoreViewPass[iRound].setText("" + (int) (scorePass));
				scoreViewTimer[iRound].setText("" + (int) (scoreTimer));
				scoreViewTotal[iRound].setText("" + (int) (scoreTotal));

			} else {
				scoreViewBase[iRound].setText("" + scoreManager
						.baseScore(iRound));
				scoreViewBJ[iRound].setText("" + scoreManager
						.bjBonus(iRound));
				scoreViewPass[iRound].setText("" + scoreManager
						.passBonus(iRound));
				scoreViewTimer[iRound].setText("" + scoreManager
						.timerBonus(iRound));
				scoreViewTotal[iRound].setText("" + scoreManager
						.score(iRound));
			}
			scoreViewBase[iRound].setColor(textColor);
			scoreViewBJ[iRound].setColor(textColor);
			scoreViewPass[iRound].setColor(textColor);
			scoreViewTimer[iRound].setColor(textColor);
			scoreViewTotal[iRound].setColor(textColor);

			// Sums the stored scores of all rounds, not the animated counter, so the grand total
			// shows its final value at once.
			grandTotal += scoreManager.score[iRound];

		}

		scoreViewGrandTotal.setText("" + grandTotal);

		// A negative rank shows nothing; otherwise the zero-based rank is shown one-based, so rank
		// 0 reads "Achieved Rank 1!!!".
		if (scoreManager.lastScoreRank() >= 0) {
			rankView.setText("Achieved Rank "
					+ (scoreManager.lastScoreRank() + 1) + "!!!");
		} else {
			rankView.setText("");			
		}
	}

}
