/*
 * Runs one play session as a scene screen whose actors all sit in a single GameContainer, laid out
 * by build. Each frame act moves the background pattern and effect and, while the character has a
 * parent, checks it for collisions. onEnd records the score, locks the screen manager and opens
 * the results screen 2.2 seconds later, also setting resetOnResume. When the screen comes back on
 * top, that flag triggers a reset and theme reapply, so the order is onEnd, covered by results,
 * then onTop. onCovered and onTop pause and resume the game container and the music, remembering
 * which running loop was playing.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.libgdx.ParticleEffectActor;
import com.pelmenex.x.libgdx.ParticleEffectUtils;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.ScreenCreator;
import com.pelmenex.x.utils.XUtils;

public class GameScreen extends SceneScreen {
	
	/**
	 * Added last in build, so it draws above everything else in the game container; reset clears
	 * any actions queued on it.
	 */
	public Actor actionContainer = new Actor();
	
	private final Swypify app;
	private final GameAssets gameAssets;
	private final TextureActor background;
	private GameTheme currentTheme;
	private boolean ended;
	
	private ParticleEffectActor backgroundEffect;
	private MovingPattern movingPattern;
	private Message message;
	private Difficulty difficulty;
	private Character character;
	private SwypeContainer swypeContainer;
	private ScoreLabel scoreLabel;
	private HealthBar healthBar;
	private Controller controller;	
	private GameContainer gameContainer = new GameContainer();
	/**
	 * Unlocks the screen manager that onEnd locked before asking it to open the results screen.
	 */
	private Runnable runActivateResult = new Runnable() {
		public void run () {
			app.getScreenManager().unlock();
			app.getScreenManager().activateOnTop(ResultsScreen.class, PopOnTransition.Fast);
		}
	};
	/**
	 * Set by onEnd and consumed in onTop, so coming back from the results screen starts a fresh
	 * run.
	 */
	private boolean resetOnResume;
	/**
	 * Stays false on the first build call and becomes true from the second onward; onRemove clears
	 * it again.
	 */
	private boolean movePattern;
	private boolean movePatternSkiped = false;
	/**
	 * Captured in onCovered before the gallop loop is paused, because isPlaying returns false
	 * afterwards.
	 */
	private boolean minotaurPlaying = false;
	
	
	public GameScreen(Swypify app, GameAssets gameAssets){
		super();
		
		// Only app is checked; a null gameAssets fails with a NullPointerException when the
		// background is created just below.
		if(app==null){
			throw new IllegalArgumentException("app cannot be null.");
		}
		
		this.app = app;
		this.gameAssets = gameAssets;
		this.background = new TextureActor(gameAssets.Block);	
		
		
        backgroundEffect = new ParticleEffectActor(gameAssets.BackgroundEffect);
        message = new Message(gameAssets, this, app.getScaleResolver().getScale());
        // Message is created first because Difficulty and HealthBar both take it.
        difficulty = new Difficulty(this, gameAssets.Themes, message);
        scoreLabel = new ScoreLabel(gameAssets.Font, new Color(1, 1, 1,1), difficulty);
        healthBar = new HealthBar(gameAssets, message, this, app.getScaleResolver().getScale());
		
        //layers
        character = new Character(app.getSkeletonRenderer(), gameAssets);
        // The character is built before the swype container and controller, which both receive it.
        swypeContainer = new SwypeContainer(app.getSkeletonRenderer(), app.getScaleResolver().getScale(), gameAssets, scoreLabel, healthBar, difficulty, gameContainer, this, message, character);
        controller = new Controller(character);
        
        healthBar.setCharacter(character);
        

        movingPattern = new MovingPattern(gameAssets.Pattern, gameAssets.SidePattern, app.getScaleResolver().getScale());
                
       
	}
	
	/**
	 * Records the score, stars and comment for the results screen. Scores above 20000 give 3
	 * stars, above 5000 give 2, and above 0 give 1. At 0 the stars keep the value Game.reset left,
	 * and the comment stays "Great!".
	 */
	public void onEnd(){
		// Stops placeEffects from moving the pattern for the rest of this run.
		ended = true;
		
		gameAssets.Game.comment = "Great!";
		gameAssets.Game.score = (int)scoreLabel.getScore();
		if(gameAssets.Game.score>20000){
			gameAssets.Game.stars = 3;
			gameAssets.Game.comment = "Great!";
		}
		else if(gameAssets.Game.score>5000){
			gameAssets.Game.stars = 2;
			gameAssets.Game.comment = "Not Bad!";
		}
		else if(gameAssets.Game.score>0){
			gameAssets.Game.stars = 1;
			gameAssets.Game.comment = "Try Harder";
		}
		
		// Freezes the swype container so no more blocks reach the character during the 2.2 second
		// delay before results.
		swypeContainer.setMove(false);
		gameAssets.Music.stop();
		
		gameAssets.User.recentScore = gameAssets.Game.score;
		gameAssets.Game.endingTheme = currentTheme;
		
		// The lock holds the screen manager until runActivateResult unlocks it and shows the
		// results.
		app.getScreenManager().lock();
		addAction(Actions.delay(2.2f, Actions.run(runActivateResult)));
		resetOnResume = true;
	}
	
	@Override
	public void onAdd() {
		super.onAdd();
		gameAssets.MenuMusic.stop();
		XAudio.playMusic(gameAssets.Music, true);
		XAudio.playMusic(gameAssets.CharacterRunFx, false);
		XAudio.playSound(gameAssets.User.theme.Char.startSound);
		// Themes are applied from the user's saved choice, and the starting theme is recorded for
		// the results.
		applyTheme(gameAssets.User.theme, true);
		gameAssets.Game.startingTheme = gameAssets.User.theme;
		app.getBackend().getAdmob().requestInterstitial();
	}
	
	/**
	 * Recolours the shared particle effects from GameAssets, so every actor using those effects
	 * changes, not only this screen's ones; the character is scaled to half the resolution scale.
	 */
	public void applyTheme(GameTheme theme, boolean fast){
		background.setColor(Color.BLACK);
		movingPattern.setPattern(theme.backgroundPattern);
		
		ParticleEffectUtils.setColor(gameAssets.GlowEffect, theme.GlowColor);
		ParticleEffectUtils.setColor(gameAssets.ExplosionEffect, theme.ExplosionColor);
		ParticleEffectUtils.setColor(gameAssets.HitEffect, theme.HitColor);

		swypeContainer.applyTheme(theme);
		character.setChar(theme.Char, app.getScaleResolver().getScale()*0.5f, gameAssets.CharShadow);
	
		currentTheme = theme;
	}

	@Override
	public void build() {
		// Clears all children and adds them again on each call, so the addActor order below is the
		// draw order: difficulty, background, pattern, character, swype container, UI, controller,
		// action container.
		clearChildren();
		final float width = getWidth();
		final float height = getHeight();
		
		// The first call only records that it has run; pattern scrolling starts from the second
		// build onward.
		if(movePatternSkiped){
			movePattern = true;
		}
		else{
			movePatternSkiped = true;
		}
		
		gameContainer.setSize(width, height);
		background.setSize(width, height);
		swypeContainer.setSize(width, height);
		
		// Centres the character horizontally, two heights below the top; with width 720 and
		// scaledWidth 100 it sits at x 310.
		character.setPosition(width/2 - character.scaledWidth/2, height-character.getHeight()*2);
		character.setRotation(0);
		
		scoreLabel.pack();
		float uiSpace = scoreLabel.getHeight()*0.2f;
		// Right-aligns the score label with a margin of a quarter of its height and puts it at the
		// top edge.
		scoreLabel.setPosition(width-scoreLabel.getWidth()-scoreLabel.getHeight()*0.25f, height-scoreLabel.getHeight());

		healthBar.setX(uiSpace);
		// Centres the health bar vertically on the score label, using the health icon height times
		// the resolution scale.
		healthBar.setY(scoreLabel.getY()+scoreLabel.getHeight()/2-(gameAssets.HealthIcon.getRegionHeight()*app.getScaleResolver().getScale())/2);
		
		
		movingPattern.reset();
		movingPattern.setPosition(0, 0);
		movingPattern.setSize(width, height);
		
		gameContainer.addActor(difficulty);
		gameContainer.addActor(background);
		gameContainer.addActor(movingPattern);
		// The background effect goes inside the swype container's inner container, not directly
		// into the game container.
		swypeContainer.getContainer().addActor(backgroundEffect);
		gameContainer.addActor(character);
		gameContainer.addActor(swypeContainer);
		gameContainer.addActor(healthBar);
		gameContainer.addActor(scoreLabel);
		gameContainer.addActor(controller);
		gameContainer.addActor(actionContainer);
		
		backgroundEffect.setX(width/2);
		
		addActor(gameContainer);
	}
	
	/**
	 * Places the background effect at the screen's vertical middle, converted into the effect's
	 * parent coordinates, and scrolls the pattern by pixelsPerSecond times the frame delta while
	 * the run is live.
	 */
	private void placeEffects(){
		Vector2 point = Pools.obtain(Vector2.class);
		character.localToAscendantCoordinates(this, character.parentToLocalCoordinates(point.set(
				character.getX()+character.scaledWidth/2, character.getY()+character.scaledHeight/2)));
		backgroundEffect.localToParentCoordinates(XUtils.Instance.Scene.ascendantToLocalCoordinates(backgroundEffect, this, point.set(0,getHeight()/2)));
    	
    	if(!ended && movePattern){
    		movingPattern.move(difficulty.pixelsPerSecond*Gdx.graphics.getDeltaTime());
    	}
    	
    	backgroundEffect.setY(point.y);
    	
    	// The pooled vector goes back to the pool so per-frame calls do not allocate.
    	Pools.free(point);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(!gameContainer.paused){
			placeEffects();
			// Collisions run only while the character is attached, which is the same test
			// isPlaying uses.
			if(swypeContainer!=null && character.hasParent()){
				swypeContainer.collide(character);
			}
		}
	}
	
	@Override
	public void back() {
		app.getScreenManager().activateOnTop(PauseScreen.class, PopOnTransition.Fast);
	}
	
	@Override
	public void onCovered() {
		super.onCovered();
		gameContainer.pause();
		gameAssets.Music.pause();
		gameAssets.CharacterRunFx.pause();
		// Read before pausing the gallop loop, because isPlaying is false afterwards.
		minotaurPlaying = gameAssets.MinotaurRunFx.isPlaying();
		gameAssets.MinotaurRunFx.pause();
	}
	
	@Override
    public void onRemove() {
    	super.onRemove();
    	movePattern = false;
    	gameAssets.Music.stop();
    	gameAssets.CharacterRunFx.pause();
    	// Leaving the screen always resets it, so the next time it is added it starts a new run.
    	reset();
    }
	
	public boolean isPlaying(){
		return character.hasParent();
	}
	
	/**
	 * Resets every game component, repositions the effect and character, reapplies the user's
	 * theme and forgets the gallop state.
	 */
	private void reset() {
		app.getBackend().getAdmob().requestInterstitial();
		
		ended = false;
		actionContainer.clearActions();
		gameAssets.Game.reset();
		difficulty.reset();
		scoreLabel.reset();
		healthBar.reset();
		swypeContainer.reset();
		movingPattern.reset();
		
		Vector2 point = Pools.obtain(Vector2.class);
		backgroundEffect.localToParentCoordinates(XUtils.Instance.Scene.ascendantToLocalCoordinates(backgroundEffect, this, point.set(0,getHeight()/2)));
		// Moves the pattern by half the effect's shift, reversed; if the effect was at y 600 and
		// the new point is 400, the pattern moves by 100.
		movingPattern.move(-(point.y - backgroundEffect.getY())/2);
		backgroundEffect.setY(point.y);
    	Pools.free(point);
		
		// Uses getWidth times getScaleX for the character's width, where build uses scaledWidth.
		character.setPosition(getWidth()/2 - character.getWidth()*character.getScaleX()/2, getHeight()-character.getHeight()*2);
		character.setRotation(0);
		
		placeEffects();
		
		resetOnResume = false;
		applyTheme(gameAssets.User.theme, true);
		gameAssets.Game.startingTheme = gameAssets.User.theme;
		minotaurPlaying = false;
	}

	@Override
	public void pause() {
		super.pause();
		// Opens the pause screen only when this screen is the active one, so a system pause during
		// play shows it.
		if(app.getScreenManager().getActiveScreen()==this){
			back();
		}
	}
	
	@Override
	public void onTop() {
		super.onTop();
		gameContainer.resume();
		XAudio.playMusic(gameAssets.Music, true);
		// After a finished run, returning from results logs a start event and resets before
		// choosing the running loop.
		if(resetOnResume){
			app.getBackend().getGoogleAnalytics().logEvent("The game has started.");
			reset();
		}
		// reset clears minotaurPlaying, so a new run starts with the run track.
		if(minotaurPlaying){
			XAudio.playMusic(gameAssets.MinotaurRunFx, false);
		}
		else{
			XAudio.playMusic(gameAssets.CharacterRunFx, false);
		}
	}
	
	public GameContainer getContainer(){
		return gameContainer;
	}

	@Override
	public void dispose() {
		// Disposes the shared assets, so any other screen still holding the same GameAssets must
		// not use them afterwards.
		gameAssets.dispose();
	}

	/**
	 * Gives the screen manager fresh GameScreen instances that all share the same app and
	 * GameAssets.
	 */
	public static final class GameScreenCreator implements ScreenCreator<GameScreen> {
		private final Swypify app;
		private final GameAssets gameAssets;
		
		public GameScreenCreator(Swypify app, GameAssets gameAssets){
			this.app = app;
			this.gameAssets = gameAssets;
		}
		
		@Override
		public GameScreen createNew() {
			return new GameScreen(app, gameAssets);
		}

		@Override
		public Class<GameScreen> getType() {
			return GameScreen.class;
		}
	}
}
