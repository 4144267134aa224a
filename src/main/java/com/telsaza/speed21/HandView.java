/*
 * Renders a Hand as a score label followed by a fanned row of card views, pulling state from the
 * Hand on every act so it needs no change notices. Each frame, act copies the hand's cards into
 * the views, sets the label text and repositions everything. draw then paints the cards first and
 * the label last. Assets.load() must have run before construction, because the label font comes
 * from Assets.
 */
package com.telsaza.speed21;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class HandView extends Actor {
	private int maxCards = 10;
	private int id = 0;
	private Hand hand;
	private CardView[] cardViews;
	private Label scoreDisplay;

	public HandView(Hand inputHand, int inputID) {
		hand = inputHand;
		id = inputID;
		maxCards = hand.getMaxCards();
		cardViews = new CardView[maxCards];
		for (int iCard = 0; iCard < maxCards; ++iCard)
			cardViews[iCard] = new CardView();
		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = Assets.lily72;
		scoreDisplay = new Label("", textStyle);
		scoreDisplay.setAlignment(Align.center);
	}

	@Override
	public void act(float delta) {
		// Slots past the hand's size get null from getCard, so their views draw nothing.
		for (int iCard = 0; iCard < maxCards; ++iCard)
			cardViews[iCard].setCard(hand.getCard(iCard));
		if (hand.isBust())
			scoreDisplay.setText("bust");
		else if (hand.isBlackJack())
			scoreDisplay.setText("BJ!");
		else
			scoreDisplay.setText("" + hand.score());
			
		setX(getX());
		setY(getY());
		setWidth(getWidth());
		setHeight(getHeight());
		updatePosition();
	}
	
	public void updatePosition() {
		scoreDisplay.setBounds(getX(), getY(), 155, getHeight());
		for (int iCard = 0; iCard < maxCards; ++iCard) {
			// Cards start to the right of the 155-wide label and step 40 apart, so each 130-wide
			// card overlaps the next; card 2 starts at x+155+80.
			cardViews[iCard].setX(scoreDisplay.getX()+scoreDisplay.getWidth()+iCard*40);
			cardViews[iCard].setY(getY());
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		setColor(Color.CYAN);
		for (int iCard = 0; iCard < maxCards; ++iCard) {
			cardViews[iCard].draw(batch, parentAlpha);
		}
		scoreDisplay.draw(batch, parentAlpha);
	}
	
	public int getID() {
		return id;
	}
	
}
