/*
 * Owns every screen and the shared ScoreManager, and moves play between menu, rounds, end screen,
 * instructions and scores. Each finished round passes through setEndScreen, which scores it,
 * records high scores after the last round, then advances the round counter. Returning to the menu
 * resets both scores and the counter.
 */
package com.telsaza.speed21;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.telsaza.speed21.screen.EndScreen;
import com.telsaza.speed21.screen.GameScreen;
import com.telsaza.speed21.screen.InstructionsScreen;
import com.telsaza.speed21.screen.MenuScreen;
import com.telsaza.speed21.screen.ScoreScreen;

public class Speed21 extends Game {
	public final boolean DEBUG = false;
	public static final int NUM_ROUNDS = 3;
	int currRound = 0;

	private EndScreen endScreen;
	private GameScreen gameScreen;
	private MenuScreen menuScreen;
	private ScoreManager scoreManager;
	private ScoreScreen scoreScreen;
	private InstructionsScreen instructionsScreen;

	public Speed21() {
		super();
	}

	@Override
	public void create() {
		// Assets must load first, since each screen's constructor reads fonts and textures from
		// it.
		Assets.load();
		scoreManager = new ScoreManager();
		
		// Lets the back key reach the screens' key listeners instead of leaving the app.
		Gdx.input.setCatchBackKey(true);

		menuScreen = new MenuScreen(this);
		gameScreen = new GameScreen(this);
		endScreen = new EndScreen(this, scoreManager);
		scoreScreen = new ScoreScreen(this, scoreManager);
		instructionsScreen = new InstructionsScreen(this);

		setMenuScreen();

	}

	@Override
	public void dispose() {
		gameScreen.dispose();
		menuScreen.dispose();
		endScreen.dispose();
		scoreScreen.dispose();
		instructionsScreen.dispose();
		Assets.dispose();
	}

	public int getRound() {
		return currRound;
	}

	@Override
	public void render() {
		// Game.render forwards each frame to the current screen; without this call nothing is
		// drawn or updated.
		super.render(); // important!
	}

	public void resetGame() {
		scoreManager.reset();
		currRound = 0;
	}

	public void setEndScreen() {
		// currRound still holds the zero-based index of the round just played; it is raised only
		// after setScreen, so EndScreen.show reads that same index.
		scoreManager.calcScore(currRound, gameScreen.getHands(),
				gameScreen.getTimer(), gameScreen.nPass());
		// high scores are only recorded after the last round
		if (currRound == Speed21.NUM_ROUNDS - 1) {
			scoreManager.updateHighScores();
			scoreManager.save();
		}

		endScreen.resetAnimation();
		setScreen(endScreen);
		currRound++;
	}

	public void setGameScreen() {
		gameScreen.reset();
		setScreen(gameScreen);
	}
	public void setInstructionsScreen() {
		setScreen(instructionsScreen);
	}

	public void setMenuScreen() {
		resetGame();
		setScreen(menuScreen);
	}

	public void setScoreScreen() {
		setScreen(scoreScreen);
	}

}
