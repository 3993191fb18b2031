/*
 * Loads every texture region, skeleton, particle effect, sound, music track and the font from one
 * texture atlas when constructed, and exposes them as public final fields shared by the screens.
 * One SkeletonJson with the given scale reads all character and block skeletons, so they share one
 * size factor. The block regions, skeleton pools and animations sit in parallel arrays indexed 0,
 * 1, 2 for the 25, 50 and 75 sizes. The themes, user data and Game object are built last because
 * they depend on the loaded assets. dispose saves the user data and releases the audio, font and
 * atlas, after which none of the fields may be used.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonJson;
import com.pelmenex.x.fonts.FontGenerator;
import com.pelmenex.x.fonts.GeneratedFont;
import com.pelmenex.x.libgdx.ParticleEffectUtils;
import com.pelmenex.x.spine.SkeletonPool;

public class GameAssets {

	/**
	 * Kept so dispose can release it; every TextureRegion field points into this atlas, so they
	 * all become invalid once it is disposed.
	 */
	private TextureAtlas atlas;
	public final CharacterData CharBlue;
	public final CharacterData CharGreen;
	public final CharacterData CharPink;
	public final ParticleEffect HitEffect;
	public final ParticleEffect BackgroundEffect;
	public final ParticleEffect GlowEffect;
	public final ParticleEffect ExplosionEffect;

	/**
	 * TextureAtlas.findRegion returns null for a name the atlas does not contain, so a renamed
	 * region leaves its field null instead of failing here.
	 */
	public final TextureRegion ArrowLeft, ArrowRight, ArrowDown, ArrowUp, Block, BlockHorizontal25, BlockHorizontal50, BlockHorizontal75, BlockVertical25, BlockVertical50,BlockVertical75;
	public final TextureRegion HelgaText;
	public final TextureRegion GrungarText;
	/**
	 * Index 0, 1 and 2 hold the 25, 50 and 75 regions, the same order as BlockHorizontalPools and
	 * BlockHorizontalAnimations.
	 */
	public final TextureRegion[] BlocksHorizontal;
	public final SkeletonPool[] BlockVerticalPools;
	public final SkeletonPool[] BlockHorizontalPools;
	public final TextureRegion[] BlocksVertical;
	/**
	 * Entry i is the animation named "animation" from BlockHorizontalPools[i], cached so callers
	 * need not look it up by name.
	 */
	public final Animation[] BlockHorizontalAnimations;
	public final Animation[] BlockVerticalAnimations;
		
	public final Music Music;
	public final Music MenuMusic;
	public final Music MinotaurRunFx;
	public final GeneratedFont Font;
	public final Sound HitSound;
	public final Sound PopupSound;
	public final Sound PopSound;
	public final Sound MinotaurPowerUpSound;
	public final Sound AxeHitSound;
	public final Sound HealthSound;
	public final Music CharacterRunFx;
	public final Sound[] BlockSounds;


	public final TextureRegion CharShadow;
	public final TextureRegion CenterButton;
	public final TextureRegion YeeText;
	public final TextureRegion OopsText;
	public final TextureRegion ResumeText;
	public final TextureRegion PlayText;
	public final TextureRegion ExitButton;
	public final TextureRegion Pattern;
	public final TextureRegion Pattern2;
	public final TextureRegion Logo;
	public final TextureRegion RateButton;
	public final TextureRegion MusicButton;
	public final TextureRegion FacebookButton;
	public final TextureRegion GooglePlayButton;
	public final TextureRegion Touch;
	public final TextureRegion LeaderboardIcon;
	public final TextureRegion GooglePlayGamesIcon;
	public final TextureRegion HealthIcon;
	public final TextureRegion SidePattern;
	public final TextureRegion HealthItem;
	public final TextureRegion MinotaurItem;
	public final TextureRegion Axe;
	public final TextureRegion RoundIcon;

	
	
	

	public final GameThemes Themes;
	public final UserData User;
	public final Game Game;
	
	

	public GameAssets(TextureAtlas atlas, float skeletonScale){
		this.atlas = atlas;
		
		// A single reader gives characters and blocks the same scale and resolves their
		// attachments from this atlas.
		SkeletonJson json = new SkeletonJson(atlas);
        json.setScale(skeletonScale);
        
        CharBlue = new CharacterData(json.readSkeletonData(Gdx.files.internal("data/animations/CharBlue.json")), "P1Helmet",
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/scream_male.mp3")) , true, "P1Arm",
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/Male1.mp3")), 
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/Male4.mp3")));

        // The green character gets false and null arm and extra sounds, where the blue and pink
        // characters get an arm name and two more sounds.
        CharGreen = new CharacterData(json.readSkeletonData(Gdx.files.internal("data/animations/CharGreen.json")), "P3Head",
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/scream_minotaur.mp3")) , false, null, null, null);
		
        CharPink = new CharacterData(json.readSkeletonData(Gdx.files.internal("data/animations/CharPink.json")), null,
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/scream_female.mp3")) , true, "P2Arm",
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/femalehit.mp3")), 
				Gdx.audio.newSound(Gdx.files.internal("data/sounds/femalescream.mp3")));
	
        // The same scale is passed to the particle loader so effect sizes match the scaled
        // skeletons.
        HitEffect = ParticleEffectUtils.load(atlas, Gdx.files.internal("data/effects/Hit.fx"), skeletonScale);
        BackgroundEffect = ParticleEffectUtils.load(atlas, Gdx.files.internal("data/effects/Background.fx"), skeletonScale);
        GlowEffect = ParticleEffectUtils.load(atlas, Gdx.files.internal("data/effects/Glow.fx"), skeletonScale);
        ExplosionEffect = ParticleEffectUtils.load(atlas, Gdx.files.internal("data/effects/Explosion.fx"), skeletonScale);
        ArrowLeft = atlas.findRegion("Left");
        ArrowRight = atlas.findRegion("Right");
        ArrowDown = atlas.findRegion("Down");
        ArrowUp = atlas.findRegion("Up");
        Block = atlas.findRegion("Block");
        BlockHorizontal25 = atlas.findRegion("Horizontal25");
        BlockHorizontal50 = atlas.findRegion("Horizontal50");
        BlockHorizontal75 = atlas.findRegion("Horizontal75");
        BlockVertical25 = atlas.findRegion("Vertical25");
        BlockVertical50 = atlas.findRegion("Vertical50");
        BlockVertical75 = atlas.findRegion("Vertical75");
        HelgaText = atlas.findRegion("helga");
        GrungarText = atlas.findRegion("grungar");

        BlocksHorizontal = new TextureRegion[]{
        		BlockHorizontal25,
        		BlockHorizontal50,
        		BlockHorizontal75        		
        };
        
        BlockVerticalPools = new SkeletonPool[]{
        		new SkeletonPool(json.readSkeletonData(Gdx.files.internal("data/animations/Vertical25.json"))),
        		new SkeletonPool(json.readSkeletonData(Gdx.files.internal("data/animations/Vertical50.json"))),
        		new SkeletonPool(json.readSkeletonData(Gdx.files.internal("data/animations/Vertical75.json"))),
        };
        
        BlockHorizontalPools = new SkeletonPool[]{
        		new SkeletonPool(json.readSkeletonData(Gdx.files.internal("data/animations/Horizontal25.json"))),
        		new SkeletonPool(json.readSkeletonData(Gdx.files.internal("data/animations/Horizontal50.json"))),
        		new SkeletonPool(json.readSkeletonData(Gdx.files.internal("data/animations/Horizontal75.json"))),
        };
        
        BlocksVertical = new TextureRegion[]{
        		BlockVertical25,
        		BlockVertical50,
        		BlockVertical75
        };
        
        // Both arrays are sized from the vertical regions (3 entries), which only works while both
        // pool arrays also have at least that many entries.
        BlockHorizontalAnimations = new Animation[BlocksVertical.length];
        BlockVerticalAnimations = new Animation[BlocksVertical.length];

        for(int i=0,n=BlocksVertical.length; i<n; i++){
        	// Each block skeleton must contain an animation named "animation"; Spine's
        	// findAnimation returns null when it is missing.
        	BlockHorizontalAnimations[i] = BlockHorizontalPools[i].skeletonData.findAnimation("animation");
        	BlockVerticalAnimations[i] = BlockVerticalPools[i].skeletonData.findAnimation("animation");
        }
	
        Music = Gdx.audio.newMusic(Gdx.files.internal("data/music/Music.mp3"));
        // Looping is set once at load, so each later play call keeps the track repeating.
        Music.setLooping(true);
        MenuMusic = Gdx.audio.newMusic(Gdx.files.internal("data/music/MenuMusic.mp3"));
        MenuMusic.setLooping(true);
        MinotaurRunFx = Gdx.audio.newMusic(Gdx.files.internal("data/music/gallop.mp3"));
        MinotaurRunFx.setLooping(true);
        // Font size is 40 at the reference resolution scaled up, truncated to int and capped at
        // 115; a scale of 1.5 gives 60, and a scale of 3.5 gives 140, which is clamped to 115.
        int fontSize = (int)(40 * Config.refResolution.getScale());
    	FontGenerator fontGen = new FontGenerator(Gdx.files.internal("data/fonts/Font.ttf"));
    	if(fontSize > 115){
    		fontSize = 115;
    	}
    	this.Font = fontGen.generate(fontSize);
        HitSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/rocks3.mp3"));
        // Pop and popup sounds are the same Sound instance as HitSound, so playing or changing any
        // one of them affects the same object.
        PopupSound = HitSound;
        PopSound = HitSound;
        MinotaurPowerUpSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/Minotaur.mp3"));
        AxeHitSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/axe.mp3"));
        HealthSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/health.mp3"));
        CharacterRunFx = Gdx.audio.newMusic(Gdx.files.internal("data/music/run.mp3"));
        CharacterRunFx.setLooping(true);
        // The running loop plays at 80% volume, quieter than the other music tracks, which keep
        // their default volume.
        CharacterRunFx.setVolume(0.8f);
        BlockSounds = new Sound[]{
        	Gdx.audio.newSound(Gdx.files.internal("data/sounds/rocks1.mp3")),
        	Gdx.audio.newSound(Gdx.files.internal("data/sounds/rocks2.mp3"))
        };
        

        CharShadow = atlas.findRegion("Shadow");
        CenterButton = atlas.findRegion("CenterButton");
        YeeText = atlas.findRegion("YeeText");
        OopsText = atlas.findRegion("OopsText");
        ResumeText = atlas.findRegion("ResumeText");
        PlayText = atlas.findRegion("PlayText");
        ExitButton = atlas.findRegion("PauseExit");
        Pattern = atlas.findRegion("Pattern");
        Pattern2 = atlas.findRegion("Pattern2");
        Logo = atlas.findRegion("logo");
        RateButton = atlas.findRegion("RateButton");
        MusicButton = atlas.findRegion("MusicButton");
        FacebookButton = atlas.findRegion("FacebookButton");
        GooglePlayButton = atlas.findRegion("GooglePlayButton");
        Touch = atlas.findRegion("Touch");
        LeaderboardIcon = atlas.findRegion("leaderboard");
        GooglePlayGamesIcon = atlas.findRegion("gpgs");
        HealthIcon = atlas.findRegion("HealthIcon");
        SidePattern = atlas.findRegion("Kr1");
        HealthItem = atlas.findRegion("life");
        MinotaurItem = atlas.findRegion("P3Head");
        Axe = atlas.findRegion("Kirvis");
        RoundIcon = atlas.findRegion("Round");



        // Built only after every asset field is set, because GameThemes receives this object; User
        // needs the themes and load() runs after both exist.
        Themes = new GameThemes(this);
        User = new UserData(Themes);
        User.load();
        
        Game = new Game();
	}

	/**
	 * Also writes the user data through User.save(), so it must run while User is still valid;
	 * after this call every audio, font and atlas field is released.
	 */
	public void dispose() {
		Music.dispose();
		MenuMusic.dispose();
		Font.dispose();
		atlas.dispose();
		User.save();
		HitSound.dispose();
		PopupSound.dispose();
		PopSound.dispose();
		for(int i=0,n=BlockSounds.length; i<n; i++){
			BlockSounds[i].dispose();
		}
		// The character sounds are reached through the themes rather than the CharBlue, CharPink
		// and CharGreen fields; green has only one sound disposed here.
		Themes.Blue.Char.endSound.dispose();
		Themes.Blue.Char.startSound.dispose();
		Themes.Blue.Char.hitSound.dispose();
		Themes.Pink.Char.endSound.dispose();
		Themes.Pink.Char.startSound.dispose();
		Themes.Pink.Char.hitSound.dispose();
		Themes.Green.Char.endSound.dispose();
		MinotaurRunFx.dispose();
		CharacterRunFx.dispose();
		MinotaurPowerUpSound.dispose();
		AxeHitSound.dispose();
		HealthSound.dispose();
	}
}
