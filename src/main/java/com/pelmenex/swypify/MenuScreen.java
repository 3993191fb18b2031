/*
 * Builds the main menu: a play button, a logo, music, achievements, leaderboard and rate buttons,
 * and two character buttons that pick the game theme. The constructor creates every actor and
 * wires its touch handler once, and build() sizes, positions and re-adds them for the current
 * screen size. onAdd() starts the looping menu music, requests the menu ad the first time, logs
 * analytics and checks or starts Google Play Games sign-in, while onRemove() stops the music. A
 * theme tap writes assets.User.theme and calls applyTheme(), which enlarges the chosen character
 * and pulses the label under it.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.esotericsoftware.spine.Skeleton;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.libgdx.ImageActor;
import com.pelmenex.x.libgdx.ParticleEffectActor;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.ScreenCreator;
import com.pelmenex.x.spine.SkeletonActor;

public class MenuScreen extends SceneScreen
{
    private Swypify app;
    private GameAssets assets;

    private ParticleEffectActor backgroundEffect;
    private ImageActor backgroundPattern;
    private TextureActor logo;
    private TextureActor background;
    private CircleButton playButton;
    private TextureActor achievementsButton;
    private TextureActor leaderboardsButton;
    private TextureActor rateButton;
    private Group blueThemeButton;
    private Group pinkThemeButton;
    private TextureActor grungarText;
    private TextureActor helgaText;
    private TextureActor musicButton;
    private TextureActor blocker;

    public MenuScreen(Swypify app, GameAssets assets)
    {
        this.app = app;
        this.assets = assets;

        this.backgroundEffect = new ParticleEffectActor(assets.BackgroundEffect);
        
        this.blocker = new TextureActor(assets.Block);
        // A 10% opaque black block, later stretched over the pattern to darken it slightly.
        blocker.setColor(new Color(0,0,0,0.1f));

        this.backgroundPattern = new ImageActor(new TiledDrawable(assets.Pattern));

        // Music, sounds and vibration are all enabled or disabled from the single User.music flag.
        XAudio.setMusicEnabled(assets.User.music);
        XAudio.setSoundsEnabled(assets.User.music);
        XAudio.setVibrationEnabled(assets.User.music);

        // Device scale from the ScaleResolver; the texture actors below are resized by it.
        float scale = app.getScaleResolver().getScale();
        this.grungarText = new TextureActor(assets.GrungarText);
        this.helgaText = new TextureActor(assets.HelgaText);
        grungarText.scaleSize(scale);
        helgaText.scaleSize(scale);

        this.background = new TextureActor(assets.Block);
        background.setColor(Color.BLACK);
        
        this.playButton = new CircleButton(app, assets, assets.PlayText, scale);

        this.logo = new TextureActor(assets.Logo);
        logo.scaleSize(scale);
        
        this.rateButton = new TextureActor(assets.RateButton);
        rateButton.scaleSize(scale);

        this.musicButton = new TextureActor(assets.MusicButton);
        musicButton.scaleSize(scale);
        // Half transparency marks music as off; the music button's touch handler updates the alpha
        // the same way.
        musicButton.getColor().a = assets.User.music ? 1 : 0.5f;
        this.achievementsButton = new TextureActor(assets.GooglePlayButton);
        this.leaderboardsButton = new TextureActor(assets.LeaderboardIcon);
        
        achievementsButton.scaleSize(scale);
        leaderboardsButton.scaleSize(scale);
        
        // Each character button is a Group wrapping a skeleton actor, so the Group's size, origin
        // and scale set the hit area and zoom apart from the skeleton's own scale.
        SkeletonActor blueThemeSkel = new SkeletonActor(app.getSkeletonRenderer(), new Skeleton(assets.CharBlue.skeleton));
        blueThemeButton = new Group();
        blueThemeButton.addActor(blueThemeSkel);
        
        blueThemeSkel.setScale(scale);
        blueThemeSkel.setSize(assets.CharBlue.base.x, assets.CharBlue.base.y);
        blueThemeButton.setSize(assets.CharBlue.base.x, assets.CharBlue.base.y);
        
        // A centered origin makes the 0.6 and 1.0 scale changes shrink and grow the button around
        // its middle.
        blueThemeButton.setOrigin(blueThemeButton.getWidth() / 2, blueThemeButton.getHeight() / 2);
        
        // The label under the selected character pulses and the other character is shrunk to 0.6,
        // as applyTheme() does; a theme that is neither Blue nor Pink leaves both buttons shrunk
        // and both labels pulsing.
        if (assets.User.theme != assets.Themes.Blue)
        {
            // The pulse grows to 1.3 over one second and returns to 1 over one second, forever.
            helgaText.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 1, Interpolation.circleOut),
                                                                 Actions.scaleTo(1, 1, 1, Interpolation.circleIn))));
            blueThemeButton.setScale(0.6f);
        }
        
        SkeletonActor pinkThemeSkel = new SkeletonActor(app.getSkeletonRenderer(), new Skeleton(assets.CharPink.skeleton));
        pinkThemeButton = new Group();
        pinkThemeButton.addActor(pinkThemeSkel);
        
        pinkThemeSkel.setScale(scale);
        pinkThemeSkel.setSize(assets.CharPink.base.x, assets.CharPink.base.y);
        pinkThemeButton.setSize(assets.CharPink.base.x, assets.CharPink.base.y);
        
        pinkThemeButton.setOrigin(pinkThemeButton.getWidth() / 2, pinkThemeButton.getHeight() / 2);
        
        if (assets.User.theme != assets.Themes.Pink)
        {
            grungarText.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 1, Interpolation.circleOut),
                    Actions.scaleTo(1, 1, 1, Interpolation.circleIn))));
            pinkThemeButton.setScale(0.6f);
        }
        
        rateButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
               // Opens the store page: the market URI on Android and the iTunes URI on every other
               // application type.
               if (Gdx.app.getType() == Application.ApplicationType.Android)
               {
                   Gdx.net.openURI("market://details?id=com.welnorel.vikingclash");
               }
               else
               {
                   Gdx.net.openURI("itms://itunes.com/app/vikingclashbouldercrush");
               }
            }
        });
        
        blueThemeButton.addListener(new GameTouchListener(assets.PopSound)
        {
           @Override public void touched()
           {
               // The choice is stored on the shared user object before the buttons animate.
               assets.User.theme = assets.Themes.Blue;
               applyTheme(assets.Themes.Blue);
           }
        });

        pinkThemeButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override public void touched()
            {
                assets.User.theme = assets.Themes.Pink;
                applyTheme(assets.Themes.Pink);
            }
        });
        
        playButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
               app.getScreenManager().activate(GameScreen.class, PopOnTransition.Fast);
            }
        });

        musicButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
               // The flag is flipped first, so the alpha set below reflects the new state.
               assets.User.music = !assets.User.music;

               // Music, sounds and vibration are toggled together, matching the single flag used
               // at construction.
               XAudio.toggleMusic(true);
               XAudio.toggleSounds();
               XAudio.toggleVibration();

               musicButton.getColor().a = assets.User.music ? 1 : 0.5f;
            }
        });
        
        achievementsButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
                // Shows achievements at once when signed in; otherwise signs in first and shows
                // them from the sign-in callback.
                if (app.getBackend().getGooglePlayGames().isSignedIn())
                {
                    app.getBackend().getGooglePlayGames().showAchievements();   
                }
                else
                {
                    app.getBackend().getGooglePlayGames().signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener()
                    {
                        @Override public void onSignedIn(GooglePlayGamesInterface googlePlayGames)
                        {
                            app.getBackend().getGooglePlayGames().showAchievements();
                        }
                    });
                }
            }
        });
        
        leaderboardsButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
                // The same sign-in-then-show flow as the achievements button, for the leaderboard.
                if (app.getBackend().getGooglePlayGames().isSignedIn())
                {
                    app.getBackend().getGooglePlayGames().showLeaderboard("YOUR_LEADERBOARD_ID");   
                }
                else
                {
                    app.getBackend().getGooglePlayGames().signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener()
                    {
                        @Override public void onSignedIn(GooglePlayGamesInterface googlePlayGames)
                        {
                            app.getBackend().getGooglePlayGames().showLeaderboard("YOUR_LEADERBOARD_ID");
                        }
                    });
                }
            }
        });

        // Each sway gets a random duration between 0.3 and 0.6 seconds so the buttons do not move
        // in lockstep; the rate button reuses the third one and sways in step with leaderboards.
        float wingDuration = MathUtils.random(0.3f, 0.6f);
        float wingDuration2 = MathUtils.random(0.3f, 0.6f);
        float wingDuration3 = MathUtils.random(0.3f, 0.6f);

        // Rotations of +5, -10 and +5 degrees sum to zero, so each cycle swings five degrees
        // either way and ends at the starting angle; with a duration of 0.4 one cycle lasts 0.4 +
        // 0.8 + 0.4 = 1.6 seconds.
        musicButton.addAction(Actions.forever(Actions.sequence(
            Actions.rotateBy(5, wingDuration),
            Actions.rotateBy(-10, 2 * wingDuration),
            Actions.rotateBy(5, wingDuration)
        )));

        achievementsButton.addAction(Actions.forever(Actions.sequence(
                Actions.rotateBy(5, wingDuration2),
                Actions.rotateBy(-10, 2 * wingDuration2),
                Actions.rotateBy(5, wingDuration2)
        )));

        leaderboardsButton.addAction(Actions.forever(Actions.sequence(
                Actions.rotateBy(5, wingDuration3),
                Actions.rotateBy(-10, 2 * wingDuration3),
                Actions.rotateBy(5, wingDuration3)
        )));
        
        rateButton.addAction(Actions.forever(Actions.sequence(
                Actions.rotateBy(5, wingDuration3),
                Actions.rotateBy(-10, 2 * wingDuration3),
                Actions.rotateBy(5, wingDuration3)
        )));
   
        // Centered origins make the sways and label pulses turn and scale around each actor's
        // middle; the actions added above only take effect in act(), so setting the origins
        // afterwards is enough.
        musicButton.setOrigin(musicButton.getWidth() / 2, musicButton.getHeight() / 2);
        achievementsButton.setOrigin(achievementsButton.getWidth() / 2, achievementsButton.getHeight() / 2);
        leaderboardsButton.setOrigin(leaderboardsButton.getWidth() / 2, leaderboardsButton.getHeight() / 2);
        rateButton.setOrigin(rateButton.getWidth() / 2, rateButton.getHeight() / 2);
        grungarText.setOrigin(grungarText.getWidth() / 2, grungarText.getHeight() / 2);
        helgaText.setOrigin(helgaText.getWidth() / 2, helgaText.getHeight() / 2);
    }

    /**
     * Animates the theme buttons toward a theme: the chosen character scales to 1 and the other to
     * 0.6 over 0.3 seconds, the label under the chosen one pulses and the other label is held at
     * scale 1. Any other theme value changes nothing, and callers set assets.User.theme
     * themselves.
     */
    public void applyTheme(GameTheme theme)
    {
        if (theme == assets.Themes.Blue)
        {
            // Clearing both buttons' actions first keeps an unfinished scale tween from fighting
            // the new one when the buttons are tapped quickly.
            blueThemeButton.clearActions();
            pinkThemeButton.clearActions();
            blueThemeButton.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
            pinkThemeButton.addAction(Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.swingOut));
            
            grungarText.clearActions();
            grungarText.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 1, Interpolation.circleOut),
                                                                 Actions.scaleTo(1, 1, 1, Interpolation.circleIn))));
            
            // Clearing the pulse can leave the label mid-scale, so its scale is reset to 1.
            helgaText.clearActions();
            helgaText.setScale(1);
        }
        
        if (theme == assets.Themes.Pink)
        {
            pinkThemeButton.clearActions();
            blueThemeButton.clearActions();
            pinkThemeButton.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
            blueThemeButton.addAction(Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.swingOut));
            
            helgaText.clearActions();
            helgaText.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 1, Interpolation.circleOut),
                                                                 Actions.scaleTo(1, 1, 1, Interpolation.circleIn))));

            grungarText.clearActions();
            grungarText.setScale(1);
            
        }
    }
    
    @Override
    public void back()
    {
        // Exit is handed to showBackAd as a callback rather than called directly.
        app.getBackend().getAdmob().showBackAd(new Runnable()
        {
            @Override public void run()
            {
                Gdx.app.exit();
            }
        });
    }
    
    /**
     * Per-instance flag, so the menu ad is requested only on the first onAdd() of this screen
     * object.
     */
    private boolean adShown;
    
    @Override
    public void onAdd()
    {
        super.onAdd();
        if (!adShown)
        {
            adShown = true;
            app.getBackend().getAdmob().showMenuAd();
        }
        assets.MenuMusic.setLooping(true);
        XAudio.playMusic(assets.MenuMusic, true);

        app.getBackend().getGoogleAnalytics().logEvent("Menu Screen");
        
        // On iOS a sign-in is started with an empty listener; on other platforms, when
        // isAmazonBuild() is false, only the sign-in state is queried.
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
        {
            app.getBackend().getGooglePlayGames().signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener()
            {
               @Override public void onSignedIn(GooglePlayGamesInterface googlePlayGames)
               {
               }
            });
        }
        else if(!app.isAmazonBuild())
        {
            app.getBackend().getGooglePlayGames().isSignedIn();
        }
    }

    @Override
    public void onRemove()
    {
        super.onRemove();
        // Stopping the track here keeps it from playing under the next screen.
        assets.MenuMusic.stop();
    }

    @Override
    public void build()
    {
        // Clearing first lets build() run again without duplicating actors; everything is re-added
        // below in draw order.
        clearChildren();
        
        float width = getWidth();
        float height = getHeight();
        
        backgroundPattern.setSize(width, height);
        background.setSize(width, height);
        
        playButton.setPosition(width / 2 - playButton.getWidth() / 2, height / 2 - playButton.getHeight() / 2);

        // The logo's top sits one tenth of its height below the screen top: with a height of 1280
        // and a 200-pixel logo, y = 1280 - 220 = 1060 and the top is at 1260.
        logo.setPosition(width / 2 - logo.getWidth() / 2, height - logo.getHeight() * 1.1f);
        
        if (!app.isAmazonBuild())
        {
            // The achievements button's right edge is at the horizontal center, and its y is 1.5
            // of its heights below the play button's y, which leaves a gap of half its height
            // under the play button.
            achievementsButton.setPosition(width / 2 - achievementsButton.getWidth(), playButton.getY() - achievementsButton.getHeight() * 1.5f);
            // Music, leaderboards and rate are placed around achievements with gaps of 0.3
            // achievements widths, giving the order leaderboards, achievements, music, rate.
            musicButton.setPosition(achievementsButton.getRight() + achievementsButton.getWidth() * 0.3f, achievementsButton.getY());
            leaderboardsButton.setPosition(achievementsButton.getX() - leaderboardsButton.getWidth() - achievementsButton.getWidth() * 0.3f,
                    achievementsButton.getY());
            rateButton.setPosition(musicButton.getRight() + achievementsButton.getWidth() * 0.3f, achievementsButton.getY());
        }
        else
        {
            // Without the store buttons, the music button alone goes to the top-right corner.
            musicButton.setPosition(width - musicButton.getWidth(), height - musicButton.getHeight());
        }
        
        // Labels are centered on the quarter and three-quarter marks, 1.5% of the height above the
        // bottom, and each character button stands on top of its label.
        grungarText.setPosition(width * 0.25f - grungarText.getWidth() / 2, height * 0.015f);
        helgaText.setPosition(width * 0.75f - helgaText.getWidth() / 2, height * 0.015f);
        
        blueThemeButton.setPosition(width * 0.25f - blueThemeButton.getWidth() / 2, grungarText.getTop());
        pinkThemeButton.setPosition(width * 0.75f - pinkThemeButton.getWidth() / 2, helgaText.getTop());

        backgroundEffect.setPosition(width / 2, height / 2);
        blocker.setSize(width, height);
        
        // Add order is draw order: the background at the back, the darkening blocker over the
        // pattern, and the particle effect drawn over everything.
        addActor(background);
        addActor(backgroundPattern);
        addActor(blocker);
        addActor(logo);
        addActor(playButton);
        addActor(musicButton);
        
        // These three buttons are positioned above only when isAmazonBuild() is false, and they
        // are added only then.
        if (!app.isAmazonBuild())
        {
            addActor(achievementsButton);
            addActor(leaderboardsButton);
            addActor(rateButton);
        }

        addActor(grungarText);
        addActor(helgaText);
        addActor(blueThemeButton);
        addActor(pinkThemeButton);
        addActor(backgroundEffect);
    }

    @Override
    public void dispose()
    {
        // Disposes the GameAssets instance that LoadingScreen passes to every registered screen
        // creator, not only menu resources.
        assets.dispose();
    }

    /**
     * Factory registered with the ScreenPool; each createNew() builds a new MenuScreen over the
     * same GameAssets.
     */
    public static class MenuScreenCreator implements ScreenCreator<MenuScreen>
    {
        private Swypify app;
        private GameAssets assets;

        public MenuScreenCreator(Swypify app, GameAssets assets)
        {
            this.app = app;
            this.assets = assets;
        }

        @Override public Class<MenuScreen> getType()
        {
            return MenuScreen.class;
        }

        @Override
        public MenuScreen createNew()
        {
            return new MenuScreen(app, assets);
        }
    }
}
