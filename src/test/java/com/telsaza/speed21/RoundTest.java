/*
 * Exercises Deck and Hand together the way a round uses them. Taps move the deck's top card onto a
 * hand, an empty deck yields null until it is shuffled, and Hand scores follow blackjack counting.
 */
package com.telsaza.speed21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * A round as GameScreen joins Deck and Hand, and the blackjack rules of Hand.
 */
public class RoundTest {

	@Test
	public void tappedHandTakesTheTopCardUntilFull() {
		Deck deck = new Deck();
		deck.shuffle();
		Hand hand = new Hand();
		// The card seen at the top is the same object that pop() then hands over, so what the
		// player sees is what lands on the hand.
		Card top = deck.getTopCard();
		hand.add(deck.pop());
		assertSame(top, hand.getCard(0));
		assertEquals(51, deck.size());
		// The hand is filled with Card(1, 1) so only the count matters; the last add on a full
		// hand must leave its size at getMaxCards().
		while (!hand.isFull())
			hand.add(new Card(1, 1));
		hand.add(deck.pop());
		assertEquals(hand.getMaxCards(), hand.size());
	}

	@Test
	public void emptyDeckPopsNullAndShuffleBringsBackAll52() {
		Deck deck = new Deck();
		while (deck.size() > 0)
			deck.pop();
		assertNull(deck.pop());
		deck.shuffle();
		Set<String> cards = new HashSet<String>();
		// Comparing toString() values checks that the 52 cards are all different, not only that 52
		// came back.
		for (int iCard = 0; iCard < deck.size(); ++iCard)
			cards.add(deck.getCard(iCard).toString());
		assertEquals(52, deck.size());
		assertEquals(52, cards.size());
	}

	@Test
	public void handCountsAsInBlackjack() {
		// The ace counts 11 when that fits: 11+1+9 = 21. With 1, 13, 5 the 11 would give 26, so
		// the ace counts 1: 1+10+5 = 16. J and Q give 10+10 = 20; K, Q, 2 make 22, which is bust.
		assertEquals(21, hand(1, 1, 9).score());
		assertEquals(16, hand(1, 13, 5).score());
		assertEquals(20, hand(11, 12).score());
		assertFalse(hand(13, 12).isBust());
		assertTrue(hand(13, 12, 2).isBust());
		// Only two cards making 21 count as blackjack; three sevens also reach 21 but do not.
		assertTrue(hand(1, 13).isBlackJack());
		assertFalse(hand(7, 7, 7).isBlackJack());
	}

	/** A hand of clubs with these values, as taps put them on it. */
	static Hand hand(int... values) {
		Hand hand = new Hand();
		for (int value : values)
			hand.add(new Card(value, 1));
		return hand;
	}
}
