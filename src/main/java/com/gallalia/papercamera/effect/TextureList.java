/*
 * Builds a new array of thirteen Texture entries, each pairing a drawable id with an integer of 0,
 * 1 or 2. The entries cover every texture id that EffectList passes to its effects.
 */
package com.gallalia.papercamera.effect;

import com.gallalia.papercamera.image.Texture;
import com.rdg.zhizhangxiangji.R;

public class TextureList {
	public static Texture[] buildTextureList() {
		// The size must equal the highest index below plus one, so adding a texture means raising
		// 13.
		Texture[] textures = new Texture[13];

		textures[0] = new Texture(R.drawable.texture_paper,
				0);

		textures[1] = new Texture(R.drawable.texture_halftone1024,
				0);
		textures[2] = new Texture(R.drawable.texture_strokesvintage1024,
				0);
		textures[3] = new Texture(R.drawable.texture_halftonecolor1024,
				0);

		textures[4] = new Texture(R.drawable.texture_strokes1024,
				2);

		textures[5] = new Texture(R.drawable.texture_warholcolors,
				1);
		textures[6] = new Texture(R.drawable.texture_warholframe,
				1);

		textures[7] = new Texture(R.drawable.texture_colorgradient,
				1);
		textures[8] = new Texture(R.drawable.texture_vignette,
				0);

		textures[9] = new Texture(R.drawable.texture_linen1024,
				0);
		textures[10] = new Texture(R.drawable.texture_brushes1024,
				1);
		textures[11] = new Texture(R.drawable.texture_penstrokes1024, 1);
		textures[12] = new Texture(R.drawable.texture_paper2, 
				0);


		return textures;
	}
}
