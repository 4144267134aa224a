/*
 * Keeps up to ten cards and a blackjack total that is recomputed on every add, so the score, bust
 * and blackjack checks read a cached value.
 */
package com.telsaza.speed21;

public class Hand {
	private int maxCards = 10;
	Card[] hand = new Card[maxCards];
	private int nCard = 0;
	private int blackJackScore;

	public Hand() {
		for (int iCard = 0; iCard < maxCards; ++iCard) {
			hand[iCard] = new Card();
		}
		blackJackScore = 0;
	}

	/**
	 * Null cards and cards past the tenth are ignored silently.
	 */
	public void add(Card aCard) {
		if (aCard != null) {
			if (!isFull()) {
				hand[nCard] = aCard;
				++nCard;
				blackJackScore = calcBlackJackScore();
			}
		}
	}

	public Card getCard(int iCard) {
		if (iCard < 0 || iCard > nCard-1)
			return null;
		else
			return hand[iCard];
	}

	public int getMaxCards() {
		return maxCards;
	}

	public boolean isFull() {
		return (nCard >= maxCards);
	}

	public int size() {
		return nCard;
	}

	public boolean isBust() {
		return (blackJackScore > 21) ? true : false;
	}
	
	public boolean isBlackJack() {
		return (blackJackScore == 21 && nCard == 2) ? true : false;
	}
	
	public int score() {
		return blackJackScore;
	}
	
	private int calcBlackJackScore() {
		int total = 0;
		boolean haveAce = false;
		for( int iCard = 0; iCard < nCard; ++iCard ){
			int value = hand[iCard].getValue();
			value = (value > 10) ? 10 : value;
			if (value == 1) haveAce = true;
			total = total + value;
		}
		// Only one ace can count as 11, and only when the total is at most 11, so adding 10 stays
		// within 21: A+K gives 11 and then 21, and A+A+9 also gives 11 and then 21.
		if (haveAce && total < 12) total += 10;
		return total;
	}

	public void clear() {
		nCard = 0;
		blackJackScore = 0;
	}
}
