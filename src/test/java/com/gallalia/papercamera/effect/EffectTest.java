/*
 * Plain JUnit tests of the effect list and of Effect.activate, which hands NativeLib a shader
 * index, a texture per unit and two triples of values. The tests read back what NativeLib last
 * received. find builds a new list for each lookup, so every effect starts from its defaults.
 * NativeLib's static fields are never cleared, so each check follows its own activate call.
 */
package com.gallalia.papercamera.effect;

import static org.junit.Assert.*;

import com.gallalia.papercamera.NativeLib;
import com.gallalia.papercamera.image.Texture;
import com.rdg.zhizhangxiangji.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class EffectTest {

	/**
	 * Tolerance for the sent floats, which are checked to six decimal places, such as 0.608247.
	 */
	private static final float DELTA = 1e-5f;

	/**
	 * Builds a new list on each call; a name that isn't found fails with that name as the message.
	 */
	private static Effect find(String name) {
		for (Effect effect : EffectList.buildEffectList())
			if (effect.getName().equals(name))
				return effect;
		throw new AssertionError(name);
	}

	private static void assertSent(float[] expected, float[] sent) {
		assertArrayEquals(expected, sent, DELTA);
	}

	@Test
	public void listHoldsFourteenEffectsWithDefaults() {
		Effect[] effects = EffectList.buildEffectList();
		String[] names = { "Comic Boom", "Sketch Up", "Acquarello", "Old Printer", "Neon Cola",
				"Con Tours", "Bleaching", "Gotham Noir", "Half Ton", "Grannys Paper", "Pastel Perfect",
				"Andy Pop", "Haystacks", "Pen and Paper" };
		assertEquals(names.length, effects.length);
		for (int cnt = 0; cnt < names.length; cnt++)
			assertEquals(names[cnt], effects[cnt].getName());

		// Index 13 is the last entry, "Pen and Paper".
		Effect penpaper = effects[13];
		assertEquals(R.drawable.penandpaper, penpaper.getUiImage());
		assertEquals(R.drawable.texture_penstrokes1024, penpaper.getResourceId());
		assertEquals(1.25f, penpaper.getValue(0), DELTA);
		assertEquals(1.33f, penpaper.getExtraValue(2), DELTA);
		assertEquals(R.drawable.text_background, penpaper.getExtraValueLabel(1));
	}

	@Test
	public void activateHandsShaderTexturesAndValuesToRenderer() {
		find("Sketch Up").activate();
		// Sketch Up is expected to use shader 3, with strokes on texture unit 0 and the vignette
		// on unit 1.
		assertEquals(3, NativeLib.mCurrentShader);
		assertArrayEquals(new int[] { R.drawable.texture_strokes1024, R.drawable.texture_vignette },
				NativeLib.mCurrentTextures);
		assertSent(new float[] { 0.608247f, 1.030928f, 1.185567f }, NativeLib.mValues);
		assertSent(new float[] { 0.5f, 0.0f, 0.66f }, NativeLib.mExtraValues);
	}

	@Test
	public void extraValuesAreMappedThenInverted() {
		//Comic Boom sends slot 1 inverted
		find("Comic Boom").activate();
		assertSent(new float[] { 0.0f, 0.333f, 1.33f }, NativeLib.mExtraValues);

		//Andy Pop maps columns and rows onto 1, 2 or 3, the table's ends included
		Effect warhol = find("Andy Pop");
		// Extra slot 0 at 0 maps to 1 and slot 1 at 2 maps to 3, the two ends of the mapping
		// table.
		warhol.setExtraValue(0, 0.0f);
		warhol.setExtraValue(1, 2.0f);
		warhol.activate();
		assertSent(new float[] { 1.0f, 3.0f, 0.66f }, NativeLib.mExtraValues);

		//A mapped value that is also inverted is flipped after the mapping
		warhol.setInvertExtraValue(1, true);
		warhol.activate();
		assertSent(new float[] { 1.0f, -1.0f, 0.66f }, NativeLib.mExtraValues);
	}

	@Test
	public void textureMappingPicksUnitZeroTextureFromExtraValue() {
		// An effect built directly with shader 1, so the texture mapping can be tested apart from
		// the list's effects.
		Effect effect = new Effect("Mapped", R.drawable.comicboom, 1, R.drawable.texture_paper);
		// Extra slot 2's value picks an index into this table: 0 gives 10, 1 gives 20 and 2 gives
		// 30. The chosen id goes to texture unit 0.
		effect.setExtraTextureMapping(2, new int[] { 10, 20, 30 });
		effect.activate();
		// Extra slot 2 is 0 before any set, so the first entry is chosen.
		assertEquals(10, NativeLib.mCurrentTextures[0]);
		effect.setExtraValue(2, 1.0f);
		effect.activate();
		assertEquals(20, NativeLib.mCurrentTextures[0]);
		effect.setExtraValue(2, 2.0f);
		effect.activate();
		assertEquals(30, NativeLib.mCurrentTextures[0]);
	}

	@Test
	public void resetRestoresDefaults() {
		Effect gothamnoir = find("Gotham Noir");
		gothamnoir.setValue(0, 0.1f);
		gothamnoir.setExtraValue(1, 0.2f);
		// reset should undo both the value and the extra-value change, so the sent triples match
		// the defaults.
		gothamnoir.reset();
		gothamnoir.activate();
		assertSent(new float[] { 0.865979f, 2.0f, 1.628866f }, NativeLib.mValues);
		assertSent(new float[] { 1.0f, 0.5f, 0.66f }, NativeLib.mExtraValues);
	}

	@Test
	public void textureListHoldsEveryTextureTheEffectsUse() {
		Texture[] textures = TextureList.buildTextureList();
		Set<Integer> listed = new HashSet<Integer>();
		for (Texture texture : textures)
			listed.add(texture.getResourceId());
		// Resource ids are compared as a set, so an id listed twice counts once.
		assertEquals(13, listed.size());

		Set<Integer> used = new HashSet<Integer>();
		for (Effect effect : EffectList.buildEffectList()) {
			// -1 marks a unit the effect leaves unset; otherwise the previous effect's texture
			// would still be there and be counted.
			NativeLib.mCurrentTextures = new int[] { -1, -1 };
			effect.activate();
			for (int texture : NativeLib.mCurrentTextures)
				if (texture != -1)
					used.add(texture);
		}
		// Set equality holds both ways: every listed texture is used by some effect, and every
		// texture used is listed.
		assertEquals(listed, used);
	}
}
