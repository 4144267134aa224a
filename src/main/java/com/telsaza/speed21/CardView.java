/*
 * Draws a single Card as a scene2d actor at its position, stretching the card image from
 * Assets.deck to a fixed 130 by 180 display size. It also keeps a Rectangle copy of its bounds,
 * refreshed on each act.
 */
package com.telsaza.speed21;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CardView extends Actor {
	private Card card;
	final float CARD_IMAGE_WIDTH = 128;
	final float CARD_IMAGE_HEIGHT = 128;
	
	final float CARD_DISPLAY_WIDTH = 130;
	final float CARD_DISPLAY_HEIGHT = 180;

	private Rectangle bounds = new Rectangle();

	public CardView() {
		setCard(null);
		setBounds(0, 0, CARD_DISPLAY_WIDTH, CARD_DISPLAY_HEIGHT);
	}

	public void setCard(Card inCard) {
		card = inCard;
	}

	public void act(float delta) {
		updateBounds();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (card != null) {
			// A null card and a blank card (value or face 0) draw nothing, so an empty slot leaves
			// a gap.
			if (card.getValue() > 0 && card.getFace() > 0) {
				TextureRegion cardImage = Assets.deck[card.getFace()][card.getValue()];
				// The scale factors turn region size into display size: a 128-pixel-wide region
				// scales by 130/128, about 1.016.
				batch.draw(cardImage, getX(), getY(), 0, 0,
						cardImage.getRegionWidth(),
						cardImage.getRegionHeight(),
						CARD_DISPLAY_WIDTH / cardImage.getRegionWidth(),
						CARD_DISPLAY_HEIGHT / cardImage.getRegionHeight(), 0);
			}
			
		}
	}

	public Rectangle getBounds() {
		return bounds;
	}

	private void updateBounds() {
		bounds.set(getX(), getY(), getWidth(), getHeight());
	}
}
