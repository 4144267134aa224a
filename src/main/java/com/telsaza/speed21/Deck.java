/*
 * Holds the 52 cards as a fixed array plus a count. pop() only lowers the count, so cards past it
 * stay in the array and shuffle() brings them all back into play.
 */
package com.telsaza.speed21;

import com.badlogic.gdx.math.MathUtils;

public class Deck {
	private int maxCards = 52;
	private Card[] deck = new Card[maxCards];
	private int nCard = 0;
	
	public Deck() {
		for (int iFace = 1; iFace < 5; ++iFace)
			for (int iValue = 1; iValue < 14; ++iValue) {
				deck[nCard] = new Card( iValue, iFace );
				++nCard;
			}
	}
	
	public Card getTopCard() {
		return deck[nCard-1];
	}
	
	public Card pop() {
		if (nCard < 1)
			return null;
		else {
			--nCard;
			return deck[nCard];
		}
	}
	
	public Card getCard( int iCard ) {
		if (iCard < 0 || iCard > nCard-1)
			return null;
		else
			return deck[iCard];
	}

	public int size() {
		return nCard;
	} 

	// Restores all cards and swaps random pairs 2000 times
	public void shuffle() {
		nCard = maxCards;
		// Each pass picks its two positions independently, so a pass may swap a card with itself.
		for( int time = 0; time < 2000; time++ ){
			int iCard1 = MathUtils.random(0, maxCards-1);
			int iCard2 = MathUtils.random(0, maxCards-1);
			Card temp = deck[iCard1];
			deck[iCard1] = deck[iCard2];
			deck[iCard2] = temp;
		}
	}
	
	public void clear() {
		nCard = 0;
	}
}
