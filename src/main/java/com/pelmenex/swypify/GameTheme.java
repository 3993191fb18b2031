/*
 * Holds one theme's character, the colours for the background, arrows, each swipe direction, the
 * particle effects and the font, plus a background pattern region, all fixed at construction.
 * GameScreen.applyTheme reads the pattern, the effect colours and the character from it.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GameTheme {
	
	public final CharacterData Char;
	public final Color BackgroundColor,  ArrowColor, LeftColor, RightColor, DownColor, UpColor, ExplosionColor, GlowColor, HitColor, FontColor;
	/**
	 * Passed to the moving pattern when the theme is applied.
	 */
	public final TextureRegion backgroundPattern;
	
	public GameTheme(CharacterData Char, Color BackgroundColor, Color ArrowColor, 
			Color LeftColor, Color RightColor, Color DownColor, Color UpColor, 
			Color ExplosionColor, Color GlowColor, Color HitColor, Color FontColor, 
			TextureRegion backgroundPattern){
		this.Char = Char;
		this.BackgroundColor = BackgroundColor;
		this.ArrowColor = ArrowColor;
		this.LeftColor = LeftColor;
		this.RightColor = RightColor;
		this.DownColor = DownColor;
		this.UpColor = UpColor;
		this.ExplosionColor = ExplosionColor;
		this.GlowColor = GlowColor;
		this.HitColor = HitColor;
		this.FontColor = FontColor;
		this.backgroundPattern = backgroundPattern;
	}
}
