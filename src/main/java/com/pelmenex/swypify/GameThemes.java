/*
 * Builds three GameTheme instances from the loaded assets. Each theme pairs a character with a set
 * of colours and a pattern region. All three use the same slot layout: white at the second and
 * tenth colour, and pairs of equal colours at the third and fourth and at the fifth and sixth.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;

/**
 * The blue and pink characters' themes the player picks from, and the green one the minotaur
 * item turns the run into.
 */
public class GameThemes {
	public final GameTheme Blue;
	public final GameTheme Pink;
	public final GameTheme Green;

	/**
	 * Each colour string is read by Color.valueOf as hex RGBA, so changing a theme's colour means
	 * editing that hex text.
	 */
	public GameThemes(GameAssets assets) {
		Blue = new GameTheme(assets.CharBlue, Color.valueOf("1b2a4aff"), Color.WHITE,
				Color.valueOf("4fc3f7ff"), Color.valueOf("4fc3f7ff"), Color.valueOf("1e88e5ff"), Color.valueOf("1e88e5ff"),
				Color.valueOf("29b6f6ff"), Color.valueOf("b3e5fcff"), Color.valueOf("0d47a1ff"), Color.WHITE, assets.Pattern);
		Pink = new GameTheme(assets.CharPink, Color.valueOf("4a1b3aff"), Color.WHITE,
				Color.valueOf("f48fb1ff"), Color.valueOf("f48fb1ff"), Color.valueOf("d81b60ff"), Color.valueOf("d81b60ff"),
				Color.valueOf("ec407aff"), Color.valueOf("f8bbd0ff"), Color.valueOf("880e4fff"), Color.WHITE, assets.Pattern2);
		// Unlike the other two themes, which use the Pattern regions, this one takes the side
		// pattern region.
		Green = new GameTheme(assets.CharGreen, Color.valueOf("1b4a24ff"), Color.WHITE,
				Color.valueOf("81c784ff"), Color.valueOf("81c784ff"), Color.valueOf("43a047ff"), Color.valueOf("43a047ff"),
				Color.valueOf("66bb6aff"), Color.valueOf("c8e6c9ff"), Color.valueOf("1b5e20ff"), Color.WHITE, assets.SidePattern);
	}
}
