/*
 * Drives ScoreManager through round scoring and the top-ten table, using a real local
 * highscore.dat on disk. Each test starts from a deleted file and a new ScoreManager. The file the
 * constructor writes is therefore part of what is checked.
 */
package com.telsaza.speed21;

import static com.telsaza.speed21.RoundTest.hand;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

/**
 * Round end and top scores: ScoreManager as Speed21.setEndScreen drives it.
 */
public class ScoreManagerTest {
	private ScoreManager scoreManager;

	@Before
	public void setUp() {
		// A mock, so any Gdx.app call such as logging reaches a stub instead of a null Gdx.app.
		Gdx.app = Mockito.mock(Application.class);
		Gdx.files = new LwjglFiles();
		// Deleted first, so each test sees the file ScoreManager creates and not one left by an
		// earlier run.
		Gdx.files.local("highscore.dat").delete();
		scoreManager = new ScoreManager();
	}

	@Test
	public void roundScoreAddsBonusesAndMultipliesByTimeLeft() {
		// 21 (three cards), 20, 19, 18 and a bust, 2 passes left, 8 seconds left
		Hand[] hands = { hand(7, 7, 7), hand(10, 10), hand(10, 9), hand(10, 8), hand(10, 10, 5) };
		// Base: 500+500+400+300+0 = 1700. The one 21 adds 500 even though it is three sevens, and
		// 2 passes add 500. The total of 2700 times 1.4 for 8 seconds gives 3780, of which 1080 is
		// the timer bonus.
		scoreManager.calcScore(1, hands, 8, 2);
		assertEquals(1700, scoreManager.baseScore(1));
		assertEquals(500, scoreManager.bjBonus(1));
		assertEquals(500, scoreManager.passBonus(1));
		assertEquals(3780, scoreManager.score(1));
		assertEquals(1080, scoreManager.timerBonus(1));

		// The single unbusted 2 scores 200 and the empty hands add nothing, so each score is 200
		// times the multiplier: 1.5 at 12.5, 1.4 at 12, 1.3 at 6, 1.2 at 3, 1.1 at 1 and 1.0 at 0.
		Hand[] low = { hand(2), hand(), hand(), hand(), hand() };
		double[] timers = { 12.5, 12, 6, 3, 1, 0 };
		int[] scores = { 300, 280, 260, 240, 220, 200 };
		for (int i = 0; i < timers.length; ++i) {
			scoreManager.calcScore(0, low, timers[i], 0);
			assertEquals("timer " + timers[i], scores[i], scoreManager.score(0));
		}
	}

	@Test
	public void totalOfThreeRoundsEntersTopScoresAndIsSaved() {
		// The constructor has already written the file, 40 bytes that read back as ten zero
		// scores.
		assertEquals(40, Gdx.files.local("highscore.dat").length());
		assertArrayEquals(new int[10], scoreManager.highScores());
		scoreManager.score[0] = 900;
		scoreManager.updateHighScores();
		// reset() clears the round scores, so the next total is 600 alone and ranks second, at
		// index 1.
		scoreManager.reset();
		scoreManager.score[2] = 600;
		scoreManager.updateHighScores();
		assertEquals(1, scoreManager.lastScoreRank());
		scoreManager.save();
		// A fresh ScoreManager reads back what save() wrote.
		assertArrayEquals(new int[] { 900, 600, 0, 0, 0, 0, 0, 0, 0, 0 },
				new ScoreManager().highScores());

		// This writes through the array that highScores() returns, so the live table becomes all
		// 1000 and a total of 600 no longer enters it.
		for (int i = 0; i < 10; ++i)
			scoreManager.highScores()[i] = 1000;
		scoreManager.updateHighScores();
		assertEquals(-1, scoreManager.lastScoreRank());
	}
}
