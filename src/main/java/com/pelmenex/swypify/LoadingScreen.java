/*
 * Shows a splash scene, a stretched background and a centered Spine skeleton, while the intro
 * track plays, then loads the game texture atlas and hands control to the menu. The constructor
 * loads the intro music, the loading atlas and the skeleton, and build() lays them out. act()
 * counts frames and then starts the music and the animation. When the music completes, two chained
 * 0.1-second scene actions run in turn: the first disposes the intro music, the second frees the
 * loading atlas, builds a GameAssets, registers the game screen creators with the ScreenPool,
 * caches them and activates MenuScreen.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.pelmenex.x.graphics.ScaleResolver;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.playback.Playback;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.ScreenCreator;
import com.pelmenex.x.screen.ScreenPool;
import com.pelmenex.x.spine.NewSkeletonActor;

public class LoadingScreen extends SceneScreen
{
    /**
     * Set once the intro has started, so act() schedules the music and its completion chain only
     * once.
     */
    private boolean soundPlayed;
    private Music introSound;
    private TextureAtlas loadingAtlas;

    private TextureActor background;
    private NewSkeletonActor gravy;

    private final Swypify app;

    /**
     * Constructs a new LoadingScreen.
     * @param app Swypify, the app that owns this LoadingScreen.
     * @throws IllegalArgumentException if app is null.
     */
    public LoadingScreen(Swypify app)
    {
        if(app == null) throw new IllegalArgumentException("app cannot be null.");

        introSound = Gdx.audio.newMusic(Gdx.files.internal("data/music/Intro.mp3"));

        String comLocation = app.getScaleResolver().resolvePath("data/textures/",
                       "/COM/COM.pack");
        loadingAtlas = new TextureAtlas(Gdx.files.internal(comLocation));
       
        background = new TextureActor(loadingAtlas.findRegion("bck"));

        SkeletonJson skeletonReader = new SkeletonJson(loadingAtlas);
        // Skeleton coordinates are scaled with the fixed XHDPI factor, not with the scale resolved
        // for this device.
        skeletonReader.setScale(ScaleResolver.ResolutionType.XHDPI.getScale());
        SkeletonData gravyData = skeletonReader.readSkeletonData(Gdx.files.internal("data/animations/GBM_Gravy.json"));
        // Only the first animation in the skeleton file is used.
        Animation gravyAnimation = gravyData.getAnimations().first();
        gravy = new NewSkeletonActor(app.getSkeletonRenderer());
        gravy.setAnimation(gravyAnimation);
        gravy.setSkeleton(new Skeleton(gravyData));
        // Posing the skeleton and computing its world transforms here lets it draw in its setup
        // pose before playback begins in act().
        gravy.getSkeleton().setToSetupPose();
        gravy.getSkeleton().updateWorldTransform();

        // The anonymous callbacks in act() read this field, so it must be set in the constructor.
        this.app = app;
        app.setBackgroundColor(Color.BLACK);
    }

    /**
     * Counts act() calls; the intro starts on the sixteenth call, the first one where the counter
     * passes 15, so the splash is shown for several frames before any sound.
     */
    private int skiped;
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        
        skiped++;
        if (skiped > 15 && !soundPlayed)
        {
            soundPlayed = true;
            
            // Disposal and loading are deferred through scene actions, so they run during a later
            // act() on this screen rather than inside the music completion callback.
            introSound.setOnCompletionListener(new Music.OnCompletionListener()
            {
               @Override public void onCompletion(Music music)
               {
                   addAction(Actions.delay(0.1f, Actions.run(
                           new Runnable()
                           {   
                               @Override public void run()
                               {
                                   introSound.dispose();
                                   
                                   addAction(Actions.delay(0.1f, Actions.run(new Runnable()
                                   {  
                                       @Override public void run()
                                       {
                                           // The loading atlas is freed before the game atlas is
                                           // created, so the two are not loaded at the same time.
                                           loadingAtlas.dispose();
                                           
                                           String gameTexturesLocation = app.getScaleResolver().resolvePath("data/textures/",
                                                   "/Game/Game.pack");
                                           TextureAtlas atlas = new TextureAtlas(gameTexturesLocation);
                                           
                                           // This one GameAssets instance, built with the fixed
                                           // XHDPI scale, is shared by every screen creator
                                           // registered below.
                                           GameAssets gameAssets = new GameAssets(atlas,
                                                                                  ScaleResolver.ResolutionType.XHDPI.getScale());
                                           
                                           ScreenPool screenPool = app.getScreenPool();
                                           screenPool.registerType(new MenuScreen.MenuScreenCreator(app, gameAssets));
                                           screenPool.registerType(new PauseScreen.PauseScreenCreator(app, gameAssets));
                                           screenPool.registerType(new ResultsScreen.ResultsScreenCreator(app, gameAssets));
                                           screenPool.registerType(new GooglePlayGamesDialog.GooglePlayGamesDialogCreator(app, gameAssets));
                                           screenPool.registerType(new GameScreen.GameScreenCreator(app, gameAssets));
                                           screenPool.registerType(new CreditsScreen.CreditsScreenCreator(app, gameAssets));
                
                                           // Screens are cached only after all creators are
                                           // registered, and the menu is activated last.
                                           screenPool.cacheAll();   
                                           
                                           app.getScreenManager().activate(MenuScreen.class);
                                       }
                                   })));
                               }
                           }
                   )));
               }
            });
            introSound.play();
            
            // The skeleton animation is started in the same frame as the music.
            gravy.setPlayback(new Playback());
        }
    }
    
    @Override
    public void build()
    {
        // Clearing first lets build() run again without adding background and gravy twice.
        clearChildren();

        addActor(background);
        addActor(gravy);
       
        float width = getWidth();
        float height = getHeight();
       
        background.setSize(width, height);
        // The skeleton is placed with its position at the screen center, with no offset for its
        // size.
        gravy.setPosition(width / 2, height / 2);
    }

    
    /**
     * Factory the ScreenPool uses to build this screen; each createNew() returns a fresh
     * LoadingScreen, which loads its own music, atlas and skeleton.
     */
    public static final class LoadingScreenCreator implements ScreenCreator<LoadingScreen>
    {
        private final Swypify app;
        
        /**
         * Constructs a new LoadingScreenCreator.
         * @param app Swypify.
         */
        public LoadingScreenCreator(Swypify app) { this.app = app; }
       
        @Override public LoadingScreen createNew() { return new LoadingScreen(app); }
        @Override public Class<LoadingScreen> getType() { return LoadingScreen.class; }
    }
}
