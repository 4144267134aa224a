/*
 * Holds one playing card as a value and a suit number, forcing anything out of range to 0, so a
 * card is either valid or blank.
 */
package com.telsaza.speed21;

public class Card {
	private int cardFace;
	private int cardNumber;
	
	public Card() {
		setCard( 0, 0 );
	}
	public Card(int number, int face) {
		setCard( number, face );
	}
	
	/**
	 * Value must be 1..13 and face 1..4, and each part is checked on its own, so new Card(5, 9)
	 * keeps value 5 with face 0.
	 */
	public void setCard( int number, int face ){
		if (number > 0 && number < 14)
			cardNumber = number;
		else
			cardNumber = 0;
		if (face > 0 && face < 5)
			cardFace = face;
		else
			cardFace = 0;
	}
	
	public int getValue() {
		return cardNumber;
	}
	
	public int getFace() {
		return cardFace;
	}
	
	public String toString() {
		String value = "", face = "";
		switch (cardNumber){
			case 0:  value = "null"; break;
			case 1:  value = "A"; break;
			case 11: value = "J"; break;
			case 12: value = "Q"; break;
			case 13: value = "K"; break;
			default: value = value + cardNumber; break;
		}
		switch (cardFace){
			case 0: value = "null"; break;
			case 1: face = "club"; break;
			case 2: face = "diamond"; break;
			case 3: face = "heart"; break;
			case 4: face = "spade"; break;
			default: value = ""; break;			
		}
		return value + " of " + face;
	}
	
}
