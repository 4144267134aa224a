/*
 * Tracks per-round score breakdowns for the current game and a ten-entry high-score table kept in
 * a local file. calcScore fills parallel per-round arrays from the hands, the remaining passes and
 * the timer, and the getters read them back. updateHighScores inserts the sum of all rounds into
 * the table, which save() persists. The constructor creates the file with zeros when it is absent,
 * reads it, then clears the round arrays.
 */
package com.telsaza.speed21;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telsaza.speed21.screen.GameScreen;

public class ScoreManager {
	// high scores
	private static int NUM_SCORES = 10;
	private int[] highScores = new int[NUM_SCORES];
	private int lastScoreRank = -1;
	private int lastRound = -1;
	private String fName = "highscore.dat";

	// hand scores
	public int score[] = new int[Speed21.NUM_ROUNDS];
	public int baseScore[] = new int[Speed21.NUM_ROUNDS];
	public int nBlackJacks[] = new int[Speed21.NUM_ROUNDS];
	public int nBusts[] = new int[Speed21.NUM_ROUNDS];
	public int nPass[] = new int[Speed21.NUM_ROUNDS];
	// Timer
	public double timer[] = new double[Speed21.NUM_ROUNDS];
	public double timerMult[] = new double[Speed21.NUM_ROUNDS];

	public ScoreManager() {
		for (int iScore = 0; iScore < NUM_SCORES; ++iScore) {
			highScores[iScore] = 0;
		}
		if (!Gdx.files.local(fName).exists())
			save();
		load();
		for (int iScore = 0; iScore < NUM_SCORES; ++iScore) {
			Gdx.app.log("ScoreManager", "Top score "+iScore+" "+highScores[iScore]);
		}
		reset();
	}

	public int baseScore(int round) {
		int value = 0;
		// An out-of-range round gives 0 here and in the other getters rather than throwing.
		if (round > -1 && round < Speed21.NUM_ROUNDS) {
			value = baseScore[round];
		}
		return value;
	}

	public int bjBonus(int round) {
		int value = 0;
		if (round > -1 && round < Speed21.NUM_ROUNDS) {
			value = nBlackJacks[round] * 500;
		}
		return value;
	}

	public int score(int round) {
		int value = 0;
		if (round > -1 && round < Speed21.NUM_ROUNDS) {
			value = score[round];
		}
		return value;
	}
	
	public int passBonus(int round) {
		int value = 0;
		if (round > -1 && round < Speed21.NUM_ROUNDS) {
			value = nPass[round] * 250;
		}
		return value;
	}
	
	public int timerBonus(int round) {
		int value = 0;
		// In the example under calcScore, 3780 − 1700 − 500 − 500 leaves 1080 as the timer bonus;
		// with multiplier 1.0 it is 0.
		if (round > -1 && round < Speed21.NUM_ROUNDS) {
			// This is the remainder after the other parts.
			value = score[round] - baseScore(round) - bjBonus(round) - passBonus(round);
		}
		return value;
	}
	
	/**
	 * Expects round in 0..NUM_ROUNDS-1 and at least GameScreen.NUM_HANDS hands, with no range
	 * check. Calling it again for a round overwrites that round's entries.
	 */
	public void calcScore(int round, Hand[] hands, double inTimer, int passRemain) {
		score[round] = 0;
		baseScore[round] = 0;
		nBlackJacks[round] = 0;
		nBusts[round] = 0;
		nPass[round] = passRemain;
		timer[round] = inTimer;
		timerMult[round] = 1.0;
		// 500 per hand for 21 or 20
		// 400 per hand for 19
		// 300 per hand for 18
		// 200 per hand for any other score
		// 0 for Bust
		for (int iHand = 0; iHand < GameScreen.NUM_HANDS; ++iHand) {
			if (hands[iHand].isBust()) {
				++nBusts[round];
			} else if (hands[iHand].score() == 21) {
				// Any unbusted 21 counts toward the 500 bonus whatever its card count, unlike
				// Hand.isBlackJack, which needs exactly two cards.
				baseScore[round] += 500;
				++nBlackJacks[round];
			} else if (hands[iHand].score() == 20) {
				baseScore[round] += 500;
			} else if (hands[iHand].score() == 19) {
				baseScore[round] += 400;
			} else if (hands[iHand].score() == 18) {
				baseScore[round] += 300;
			} else if (hands[iHand].score() > 0)
				baseScore[round] += 200;
			else
				baseScore[round] += 0;
		}
		
		// Timer multiplier
		if (timer[round] > 12) {
			timerMult[round] = 1.5;
		} else if (timer[round] > 6)
			timerMult[round] = 1.4;
		else if (timer[round] > 3)
			timerMult[round] = 1.3;
		else if (timer[round] > 1)
			timerMult[round] = 1.2;
		else if (timer[round] > 0)
			timerMult[round] = 1.1;
		// The thresholds above are strict: timer 12 gets 1.4, and 0 or less keeps 1.0. Example:
		// 21, 20, 19, 18 and a bust give 1700 base, plus 500 for the 21 and 2 passes for 500, with
		// timer 8: 2700 × 1.4 = 3780, rounded since the double product is 3779.99...
		score[round] = (int) Math.round((baseScore[round] + nBlackJacks[round] * 500 + nPass[round]*250)*timerMult[round]);
		// Records which round was scored last; reset() returns it to -1.
		lastRound = round;
	}

	public void reset() {
		for (int idx = 0; idx < Speed21.NUM_ROUNDS; ++idx) {
			score[idx] = 0;
			baseScore[idx] = 0;
			nBlackJacks[idx] = 0;
			nBusts[idx] = 0;
			nPass[idx] = 0;
			timer[idx] = 0;
			timerMult[idx] = 1.0;
		}
		lastScoreRank = -1;
		lastRound = -1;
	}

	public int[] highScores() {
		return highScores;
	}

	public int lastScoreRank() {
		return lastScoreRank;
	}

	public int lastRound() {
		return lastRound;
	}

	public boolean load() {
		boolean loaded = false;
		// Expects at least 40 bytes, four big-endian bytes per score in table order, as save()
		// writes them.
		if (Gdx.files.local(fName).exists()) {
			FileHandle file = Gdx.files.local(fName);
			byte[] data = file.readBytes();
			byte[] aScore = new byte[4];
			for (int iScore = 0; iScore < NUM_SCORES; ++iScore) {
				int iData = iScore * 4;
				aScore[0] = data[iData+0];
				aScore[1] = data[iData+1];
				aScore[2] = data[iData+2];
				aScore[3] = data[iData+3];
				highScores[iScore] = byteArrayToInt(aScore);
			}
			loaded = true;
		}
		return loaded;
	}

	public void save() {
		FileHandle file = Gdx.files.local(fName);
		// first score overwrites the file, the rest are appended
		boolean appendFlag = false;
		// The file ends up exactly 40 bytes, matching what load() reads.
		for (int iScore = 0; iScore < NUM_SCORES; ++iScore) {
			byte[] aScore = intToByteArray(highScores[iScore]);
			if (iScore > 0)
				appendFlag = true;
			file.writeBytes(aScore, appendFlag);
		}
	}
	
	/**
	 * Sums every round and slides the total into the table: it takes the first entry it meets or
	 * beats, each displaced entry carries down the same way, and the lowest falls off. With a
	 * table starting 900, 500, 100, 0 and a total of 600, rank becomes 1 and the table starts 900,
	 * 600, 500, 100. A tie ranks above the old equal score, and a total below all ten leaves rank
	 * at -1.
	 */
	public void updateHighScores() {
		int lastScore = 0;
		for(int iRound = 0; iRound < Speed21.NUM_ROUNDS; ++iRound)
			lastScore += score[iRound];
		lastScoreRank = -1;
		for( int idx = 0; idx < NUM_SCORES; ++idx ) {
			if (lastScore >= highScores[idx] ){
				if( lastScoreRank < 0 )
					lastScoreRank = idx;
				int tmpScore = highScores[idx];
				highScores[idx] = lastScore;
				lastScore = tmpScore;
			}
		}
	}
	
	private byte[] intToByteArray( int integer ) {
		byte[] result = new byte[4];
		// Big-endian order: 3780 (0x00000EC4) becomes 0x00, 0x00, 0x0E, 0xC4.
		result[0] = (byte) ((integer & 0xFF000000) >> 24);
		result[1] = (byte) ((integer & 0x00FF0000) >> 16);
		result[2] = (byte) ((integer & 0x0000FF00) >> 8);
		result[3] = (byte) ((integer & 0x000000FF));
		return result;
	}
	
	private int byteArrayToInt( byte[] bytes ) {
		// Shifts bind before & and & before |, so each byte is placed and then masked to its own
		// slot. The mask drops the sign extension, so 0xC4 read as -60 still yields 196.
		return bytes[0] << 24 & 0xFF000000 | 
				      bytes[1] << 16 & 0x00FF0000 | 
				      bytes[2] << 8  & 0x0000FF00 | 
				      bytes[3]       & 0x000000FF;
	}
}
