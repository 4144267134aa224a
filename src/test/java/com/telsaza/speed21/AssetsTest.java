/*
 * Checks that the atlas, sound and font files named here are present and can be parsed, all
 * without a GL context. Gdx.files is set to the desktop file backend, and the atlas and fonts are
 * read as data only, so no textures are created. Each atlas region is looked up by name and index
 * through assertRegion.
 */
package com.telsaza.speed21;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;

/**
 * Start: every region, sound and font file that Assets.load() opens is shipped; parsed without
 * textures, so no GL is needed.
 */
public class AssetsTest {

	@Test
	public void assetsThatLoadOpensAreShipped() {
		// No application is running, so Gdx.files would otherwise be null and every internal()
		// call would fail.
		Gdx.files = new LwjglFiles();
		FileHandle atlasFile = Gdx.files.internal("cardsCartoon.atlas");
		// Only the atlas text is parsed, with regions unflipped; whether the page image exists is
		// checked separately below.
		TextureAtlasData atlas = new TextureAtlasData(atlasFile, atlasFile.parent(), false);
		// Four faces with indexed regions 1 to 13 each, so 52 lookups across card_0 to card_3.
		for (int face = 0; face < 4; ++face)
			for (int value = 1; value < 14; ++value)
				assertRegion(atlas, "cardsCartoon/card_" + face, value);
		for (String name : new String[] { "cardsCartoon/cardBack", "gameImages/Speed21BG",
				"gameImages/Speed21BGmenu", "gameImages/gameTitle", "gameImages/line",
				"gameImages/buttonBlackUp", "gameImages/buttonBlackDown", "gameImages/timerLabel" })
			assertRegion(atlas, name, -1);
		// The region lookups above pass even if the page image is absent, so its file is checked
		// here on its own.
		assertTrue(atlas.getPages().first().textureFile.exists());

		for (String sound : new String[] { "flipcard", "beep", "click1" })
			assertTrue(sound, Gdx.files.internal("sound/" + sound + ".wav").exists());

		for (String font : new String[] { "Berlin72", "Lily72", "Lily55", "Lily45", "Lily32",
				"Lily24", "Lily18", "Lily20", "Sakkal120", "OCR32", "scoreFont", "quantifier32",
				"quantifier64", "quantifier95" }) {
			// A glyph for 'A' shows that the .fnt parses and defines letters; the .png is then
			// checked by the font's own name, not by the page file the .fnt lists.
			BitmapFontData data = new BitmapFontData(Gdx.files.internal("font/" + font + ".fnt"), false);
			assertNotNull(font, data.getGlyph('A'));
			assertTrue(font, Gdx.files.internal("font/" + font + ".png").exists());
		}
	}

	/** Found as TextureAtlas.findRegion(name) (index -1: any) or findRegion(name, index) finds it. */
	private static void assertRegion(TextureAtlasData atlas, String name, int index) {
		// A linear scan in which a negative index accepts any index for the name, which is how the
		// regions without an index are checked.
		for (Region region : atlas.getRegions())
			if (region.name.equals(name) && (index < 0 || region.index == index))
				return;
		throw new AssertionError("missing region " + name + " " + index);
	}
}
