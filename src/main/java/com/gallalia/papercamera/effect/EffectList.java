/*
 * Builds a new array of fourteen effects on each call, pairing fragment shader numbers 2 through
 * 15 with drawable ids for the icon, the textures and the slider labels. Each effect gets master
 * and extra defaults, and a few also get inverted or mapped extra slots, which change what
 * Effect.updateValues sends. Callers receive the effects in the order of the returned array. Every
 * texture id used here also appears in TextureList's array.
 */
package com.gallalia.papercamera.effect;

import com.rdg.zhizhangxiangji.R;

public class EffectList {
	public static Effect[] buildEffectList() {
		// A single texture is bound on unit 0, and nothing is bound on unit 1.
		Effect comicboom = new Effect("Comic Boom", R.drawable.comicboom,
				2, R.drawable.texture_paper);
		comicboom.setDefaultValues(0.75f, 1.8f, 0.845361f);
		comicboom.setDefaultExtraValues(0.0f, 1.667f, 1.33f);
		comicboom.setExtraValueLabels(R.drawable.text_shine,
				R.drawable.text_slickness, R.drawable.text_edges);
		// Slot 1 is sent as 2 minus its value, so the 1.667 default goes out as 0.333.
		comicboom.setInvertExtraValue(1, true);
			
		// With two textures, strokes go on unit 0 and the vignette on unit 1.
		Effect sketchup = new Effect("Sketch Up", R.drawable.sketchup,
				3, R.drawable.texture_strokes1024,
				R.drawable.texture_vignette);
		sketchup.setDefaultValues(0.608247f, 1.030928f, 1.185567f);
		sketchup.setDefaultExtraValues(0.5f, 0.0f, 0.66f);
		sketchup.setExtraValueLabels(R.drawable.text_strokes, R.drawable.text_vignette,
				R.drawable.text_edges);
			
		// Without texture arguments both ids stay -1, so activate binds no texture for this
		// effect.
		Effect acquarello = new Effect("Acquarello", R.drawable.acquarello,
				4);
		acquarello.setDefaultValues(1.443299f, 1.329897f, 0.69f);
		acquarello.setDefaultExtraValues(1.0f, 0.5f, 1.0f);
		acquarello.setExtraValueLabels(R.drawable.text_water, R.drawable.text_colors,
				R.drawable.text_edges);
			
		Effect oldprinter = new Effect("Old Printer",
				R.drawable.oldprinter, 5,
				R.drawable.texture_halftone1024);
		oldprinter.setDefaultValues(0.742268f, 1.515464f, 1.164948f);
		oldprinter.setDefaultExtraValues(1.0f, 0.25f, 0.66f);
		oldprinter.setExtraValueLabels(R.drawable.text_dots,
				R.drawable.text_quantization, R.drawable.text_edges);
			
		Effect neoncola = new Effect("Neon Cola", R.drawable.neoncola,
				6);
		neoncola.setDefaultValues(2.0f, 1.0f, 1.0f);
		neoncola.setDefaultExtraValues(0.0f, 0.5f, 1.0f);
		neoncola.setExtraValueLabels(R.drawable.text_saturation,
				R.drawable.text_quantization, R.drawable.text_edges);
			
		Effect contours = new Effect("Con Tours", R.drawable.contours,
				7, R.drawable.texture_colorgradient);
		contours.setDefaultValues(1.0f, 1.0f, 1.0f);
		contours.setDefaultExtraValues(0.0f, 2.0f, 1.0f);
		contours.setExtraValueLabels(R.drawable.text_foreground,
				R.drawable.text_background, R.drawable.text_edges);
			
		Effect bleaching = new Effect("Bleaching", R.drawable.bleaching,
				8, R.drawable.texture_strokesvintage1024);
		bleaching.setDefaultValues(0.690722f, 2.0f, 1.28866f);
		bleaching.setDefaultExtraValues(0.0f, 1.0f, 0.66f);
		bleaching.setExtraValueLabels(R.drawable.text_shine,
				R.drawable.text_slickness, R.drawable.text_edges);
		// Inverted like Comic Boom, but the 1.0 default is sent as 2-1.0=1.0, so only moving the
		// value away from 1.0 changes what is sent.
		bleaching.setInvertExtraValue(1, true);
			
		Effect gothamnoir = new Effect("Gotham Noir", R.drawable.gothamnoir,
				9);
		gothamnoir.setDefaultValues(0.865979f, 2.0f, 1.628866f);
		gothamnoir.setDefaultExtraValues(1.0f, 1.5f, 0.66f);
		gothamnoir.setExtraValueLabels(R.drawable.text_vignette,
				R.drawable.text_slickness, R.drawable.text_edges);
		// The 1.5 default is sent as 0.5.
		gothamnoir.setInvertExtraValue(1, true);
			
		Effect halfton = new Effect("Half Ton", R.drawable.halfton,
				10, R.drawable.texture_halftonecolor1024);
		halfton.setDefaultValues(0.360825f, 1.989691f, 1.164948f);
		halfton.setDefaultExtraValues(1.0f, 1.0f, 0.66f);
		halfton.setExtraValueLabels(R.drawable.text_dots,
				R.drawable.text_quantization, R.drawable.text_edges);
			
		Effect grannys = new Effect("Grannys Paper", R.drawable.grannys,
				11, R.drawable.texture_paper, R.drawable.texture_strokes1024);
		grannys.setDefaultValues(2.0f, 2.0f, 0.494845f);
		grannys.setDefaultExtraValues(0.0f, 1.0f, 0.66f);
		grannys.setExtraValueLabels(R.drawable.text_tone,
				R.drawable.text_vignette, R.drawable.text_edges);
			
		Effect pastelperfect = new Effect("Pastel Perfect",
				R.drawable.pastelperfect, 12, R.drawable.texture_strokes1024);
		pastelperfect.setDefaultValues(1.0f, 1.0f, 1.0f);
		pastelperfect.setDefaultExtraValues(0.0f, 1.667f, 0.66f);
		pastelperfect.setExtraValueLabels(R.drawable.text_shine,
				R.drawable.text_slickness, R.drawable.text_edges);
		// The 1.667 default is sent as 0.333.
		pastelperfect.setInvertExtraValue(1, true);
			
		Effect warhol = new Effect("Andy Pop", R.drawable.warhol,
				13, R.drawable.texture_warholcolors,
				R.drawable.texture_warholframe);
		warhol.setDefaultValues(1.0f, 1.5f, 1.0f);
		warhol.setDefaultExtraValues(1.0f, 1.0f, 0.66f);
		warhol.setExtraValueLabels(R.drawable.text_columns, R.drawable.text_rows,
				R.drawable.text_edges);
		// The 1.0 default lands on index 1 of {1,2,3}, so 2.0 is sent; values below 2/3 send 1.0,
		// and values from 4/3 up send 3.0.
		warhol.setExtraValueMapping(0, new float[]{1.0f, 2.0f, 3.0f});
		warhol.setExtraValueMapping(1, new float[]{1.0f, 2.0f, 3.0f});
			
		Effect haystacks = new Effect("Haystacks",
				R.drawable.haystacks, 14, R.drawable.texture_brushes1024,
				R.drawable.texture_linen1024);
		haystacks.setDefaultValues(1.0f, 1.5f, 1.0f);
		// 1.5 is sent as is, since none of these slots has a mapping or an inversion.
		haystacks.setDefaultExtraValues(1.5f, 0.66f, 1.0f);
		haystacks.setExtraValueLabels(R.drawable.text_saturation,
				R.drawable.text_slickness, R.drawable.text_edges);
	
		Effect penpaper = new Effect("Pen and Paper", R.drawable.penandpaper,
				15, R.drawable.texture_penstrokes1024, R.drawable.texture_paper2);
		penpaper.setDefaultValues(1.25f, 1.0f, 1.0f);
		penpaper.setDefaultExtraValues(0.5f, 1.5f, 1.33f);
		penpaper.setExtraValueLabels(R.drawable.text_strokes, R.drawable.text_background,
				R.drawable.text_edges);

		// A new effect must be built above and also listed here, or it is dropped from the result.
		return new Effect[] { comicboom, sketchup, acquarello, oldprinter,
				neoncola, contours, bleaching, gothamnoir, halfton, grannys,
				pastelperfect, warhol, haystacks, penpaper };
	}
}
