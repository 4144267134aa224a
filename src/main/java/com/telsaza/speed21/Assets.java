/*
 * Loads every texture region, sound and bitmap font the game draws or plays into static fields, so
 * any class can reach them as Assets.x without passing references. load() must run once before
 * anything reads a field, because each field stays null until then. dispose() releases the same
 * resources and leaves the fields unusable. Card images come from one texture atlas and are laid
 * out in a face-by-value table; the other images come from the same atlas, while sounds and fonts
 * come from separate internal files.
 */
package com.telsaza.speed21;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

	// cards
	public static TextureRegion[][] deck;
	/**
	 * A single card back region, apart from the back images that fill row 0 and column 0 of deck.
	 */
	public static TextureRegion deckBack;
	public static TextureRegion gameBG, menuBG;
	public static TextureRegion gameTitle;
	public static TextureRegion horizLine;
	public static TextureRegion buttonUp, buttonDown;
	public static TextureRegion timerLabel;
	// sound
	public static Sound flipCard;
	public static Sound beep;
	public static Sound click;
	// font
	public static BitmapFont berlin32;
	public static BitmapFont lily72;
	public static BitmapFont lily55;
	public static BitmapFont lily45;
	public static BitmapFont lily32;
	public static BitmapFont lily24;
	public static BitmapFont lily18;
	public static BitmapFont lily20;
	public static BitmapFont sakkal120;
	public static BitmapFont ocr32;
	public static BitmapFont scoreFont;
	public static BitmapFont quantified32;
	public static BitmapFont quantified64;
	public static BitmapFont quantified95;
	// Texture atlas
	public static TextureAtlas cardCartoonAtlas;

	/**
	 * Must be called after the libGDX application has started, since it uses Gdx.files, Gdx.audio
	 * and a graphics context to build textures, sounds and fonts.
	 */
	public static void load() {
		Gdx.app.log("Assets", "Load all assets...");
		
		FileHandle atlasFile = Gdx.files.internal("cardsCartoon.atlas");
		cardCartoonAtlas = new TextureAtlas(atlasFile);
		// Indexed deck[face][value] with face 1..4 and value 1..13, matching Card. Row 0 and
		// column 0 exist so those indexes need no offset, and they hold the card back, so any
		// index in range yields a region.
		deck = new TextureRegion[5][14];
		for (int iFace = 0; iFace < 5; ++iFace) {
			for (int iValue = 0; iValue < 14; ++iValue) {
				// Face f maps to the atlas name card_(f-1) with the card value as the region
				// index, so face 1 with value 12 looks up card_0 index 12.
				if (iFace > 0 && iValue > 0)
					deck[iFace][iValue] = new TextureRegion(
							cardCartoonAtlas.findRegion("cardsCartoon/card_"
									+ (iFace - 1), iValue));
				else {
					deck[iFace][iValue] = new TextureRegion(
					cardCartoonAtlas.findRegion("cardsCartoon/cardBack"));
				}
			}
		}
		deckBack = new TextureRegion(cardCartoonAtlas.findRegion("cardsCartoon/cardBack"));
		
		gameBG = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/Speed21BG"));
		menuBG = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/Speed21BGmenu"));
		gameTitle = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/gameTitle"));
		horizLine = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/line"));
		buttonUp = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/buttonBlackUp"));
		buttonDown = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/buttonBlackDown"));
		timerLabel = new TextureRegion(cardCartoonAtlas.findRegion("gameImages/timerLabel"));
		
		// The three sounds loaded here are released again in dispose().
		flipCard = Gdx.audio.newSound(Gdx.files.internal("sound/flipcard.wav"));
		beep = Gdx.audio.newSound(Gdx.files.internal("sound/beep.wav"));
		click = Gdx.audio.newSound(Gdx.files.internal("sound/click1.wav"));

		FileHandle berlin32Fnt = Gdx.files.internal("font/Berlin72.fnt");
		FileHandle berlin32Png = Gdx.files.internal("font/Berlin72.png");
		// Every font is built from a .fnt description plus its .png page, with flip false so text
		// is drawn y-up.
		berlin32 = new BitmapFont(berlin32Fnt, berlin32Png, false);

		FileHandle lily72Fnt = Gdx.files.internal("font/Lily72.fnt");
		FileHandle lily72Png = Gdx.files.internal("font/Lily72.png");
		lily72 = new BitmapFont(lily72Fnt, lily72Png, false);
		// scale() adds to the current scale, so lily72 draws at 1.3 times its native size;
		// scoreFont below reaches 1.7 the same way.
		lily72.scale(0.3f);
		
		FileHandle lily55Fnt = Gdx.files.internal("font/Lily55.fnt");
		FileHandle lily55Png = Gdx.files.internal("font/Lily55.png");
		lily55 = new BitmapFont(lily55Fnt, lily55Png, false);
		
		FileHandle lily45Fnt = Gdx.files.internal("font/Lily45.fnt");
		FileHandle lily45Png = Gdx.files.internal("font/Lily45.png");
		lily45 = new BitmapFont(lily45Fnt, lily45Png, false);
		
		FileHandle lily32Fnt = Gdx.files.internal("font/Lily32.fnt");
		FileHandle lily32Png = Gdx.files.internal("font/Lily32.png");
		lily32 = new BitmapFont(lily32Fnt, lily32Png, false);

		FileHandle lily24Fnt = Gdx.files.internal("font/Lily24.fnt");
		FileHandle lily24Png = Gdx.files.internal("font/Lily24.png");
		lily24 = new BitmapFont(lily24Fnt, lily24Png, false);

		FileHandle lily18Fnt = Gdx.files.internal("font/Lily18.fnt");
		FileHandle lily18Png = Gdx.files.internal("font/Lily18.png");
		lily18 = new BitmapFont(lily18Fnt, lily18Png, false);

		FileHandle lily20Fnt = Gdx.files.internal("font/Lily20.fnt");
		FileHandle lily20Png = Gdx.files.internal("font/Lily20.png");
		lily20 = new BitmapFont(lily20Fnt, lily20Png, false);

		FileHandle sakkal120Fnt = Gdx.files.internal("font/Sakkal120.fnt");
		FileHandle sakkal120Png = Gdx.files.internal("font/Sakkal120.png");
		sakkal120 = new BitmapFont(sakkal120Fnt, sakkal120Png, false);
		
		FileHandle ocr32Fnt = Gdx.files.internal("font/OCR32.fnt");
		FileHandle ocr32Png = Gdx.files.internal("font/OCR32.png");
		ocr32 = new BitmapFont(ocr32Fnt, ocr32Png, false);

		FileHandle scoreFontFnt = Gdx.files.internal("font/scoreFont.fnt");
		FileHandle scoreFontPng = Gdx.files.internal("font/scoreFont.png");
		scoreFont = new BitmapFont(scoreFontFnt, scoreFontPng, false);
		scoreFont.scale(0.7f);
		
		FileHandle quantified32Fnt = Gdx.files.internal("font/quantifier32.fnt");
		FileHandle quantified32Png = Gdx.files.internal("font/quantifier32.png");
		quantified32 = new BitmapFont(quantified32Fnt, quantified32Png, false);

		FileHandle quantified64Fnt = Gdx.files.internal("font/quantifier64.fnt");
		FileHandle quantified64Png = Gdx.files.internal("font/quantifier64.png");
		quantified64 = new BitmapFont(quantified64Fnt, quantified64Png, false);

		FileHandle quantified95Fnt = Gdx.files.internal("font/quantifier95.fnt");
		FileHandle quantified95Png = Gdx.files.internal("font/quantifier95.png");
		quantified95 = new BitmapFont(quantified95Fnt, quantified95Png, false);
		
		Gdx.app.log("Assets", "Load all assets complete");
	}

	/**
	 * Stop halts every playing instance of these two sounds; click is left to finish.
	 */
	public static void stopSound() {
		flipCard.stop();
		beep.stop();
	}
	
	/**
	 * Releases the atlas textures, the sounds and the fonts, after which every field above,
	 * including the deck, is unusable.
	 */
	public static void dispose() {
		// The atlas owns the textures behind every TextureRegion above, deck included, so this one
		// call releases all the images.
		cardCartoonAtlas.dispose();
		flipCard.dispose();
		beep.dispose();
		click.dispose();
		// The fonts are gathered in a temporary array so each of the fourteen is disposed once; a
		// font added to load() needs adding here too.
		for (BitmapFont font : new BitmapFont[] { berlin32, lily72, lily55, lily45, lily32, lily24,
				lily18, lily20, sakkal120, ocr32, scoreFont, quantified32, quantified64, quantified95 })
			font.dispose();
	}
}
