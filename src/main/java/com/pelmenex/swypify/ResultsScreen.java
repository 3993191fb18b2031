/*
 * Shows the end-of-game results over a dimmed screen: a comment, the score, three stars that pop
 * in one after another, and buttons to play again, go to the menu, open achievements or open the
 * leaderboard. On add it fills the labels and star animations from the game record in assets,
 * reports score and achievements if the player is signed in, and decides whether to ask for
 * sign-in. act then pushes the sign-in dialog once the screen manager is unlocked. The dialog's
 * answers come back through onYes and onNo, which fill in the results again and rebuild the
 * layout. build positions every actor from the current screen size and adds them in drawing order.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.libgdx.LabelExt;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.ScreenCreator;

public class ResultsScreen extends SceneScreen implements GooglePlayGamesDialog.GPGDialogListener
{
    private TextureActor leaderboardButton = new TextureActor();
    private TextureActor achievementsButton = new TextureActor();
    private TextureActor blocker;
    /**
     * There are three star actors. The earned ones are drawn opaque and the rest faded, and the
     * middle one grows to twice the size of the outer two.
     */
    private TextureActor[] stars;
    private TextureActor exitButton;
    private CircleButton playAgainButton;
    private LabelExt scoreLabel;
    private LabelExt commentLabel;
    private com.badlogic.gdx.utils.StringBuilder stringBuilder = new com.badlogic.gdx.utils.StringBuilder();
    private Swypify app;
    private GameAssets assets;

    public ResultsScreen(Swypify app, GameAssets assets)
    {
        this.app        = app;
        this.assets     = assets;

        float scale = app.getScaleResolver().getScale();

        blocker         = new TextureActor(assets.Block);
        blocker.setColor(new Color(0, 0, 0, 0.6f));

        commentLabel    = new LabelExt("0", new Label.LabelStyle(assets.Font, new Color(1, 1, 1, 1)));
        scoreLabel      = new LabelExt("0", new Label.LabelStyle(assets.Font, new Color(1, 1, 1, 1)));

        stars = new TextureActor[]{

        new TextureActor(assets.RateButton),
        new TextureActor(assets.RateButton),
        new TextureActor(assets.RateButton),
        };

        for (TextureActor star : stars)
        {
            star.scaleSize(scale);
            // The origin is centred so that the scale and rotation actions pivot on the middle of
            // each star.
            star.setOrigin(star.getWidth()/2f, star.getHeight()/2f);
        }

        playAgainButton = new CircleButton(app, assets, assets.PlayText, scale);

        exitButton = new TextureActor(assets.ExitButton);
        exitButton.scaleSize(scale);

        playAgainButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
                // Plays the start sound of the current theme's character, then pops the results
                // screen off the active stack.
                XAudio.playSound(assets.User.theme.Char.startSound);
                app.getScreenManager().popActive();
            }
        });

        exitButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
                exitResults();
            }
        });

        achievementsButton.setRegion(assets.GooglePlayButton);
        achievementsButton.scaleSize(scale);

        leaderboardButton.setRegion(assets.LeaderboardIcon);
        leaderboardButton.scaleSize(scale);

        achievementsButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
                // If the player is signed in, achievements open at once; otherwise they open from
                // the sign-in callback after sign-in succeeds. The leaderboard button below
                // follows the same pattern.
                if (app.getBackend().getGooglePlayGames().isSignedIn())
                {
                    app.getBackend().getGooglePlayGames().showAchievements();
                }
                else
                {
                    app.getBackend().getGooglePlayGames().signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener()
                    {
                        @Override
                        public void onSignedIn(GooglePlayGamesInterface googlePlayGames)
                        {
                            app.getBackend().getGooglePlayGames().showAchievements();
                        }
                    });
                }
            }
        });

        leaderboardButton.addListener(new GameTouchListener(assets.PopSound)
        {
            @Override
            public void touched()
            {
                if (app.getBackend().getGooglePlayGames().isSignedIn())
                {
                    app.getBackend().getGooglePlayGames().showLeaderboard("LEADERBOARD_ID_PLACEHOLDER");
                }
                else
                {
                    app.getBackend().getGooglePlayGames().signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener()
                    {
                        @Override
                        public void onSignedIn(GooglePlayGamesInterface googlePlayGames)
                        {
                            app.getBackend().getGooglePlayGames().showLeaderboard("LEADERBOARD_ID_PLACEHOLDER");
                        }
                    });
                }
            }
        });

        // The comment pulses forever: it fades to 30% alpha over 0.7 s, then back to full over 0.7
        // s, a 1.4 s cycle. It is added once here and never cleared, so it keeps running each time
        // the screen is shown.
        commentLabel.addAction(Actions.forever(Actions.sequence
        (
            Actions.alpha(0.3f, 0.7f, Interpolation.circleIn),
            Actions.fadeIn(0.7f, Interpolation.circleOut)

        )));
    }

    @Override
    public void back()
    {
        exitResults();
    }

    /**
     * Both the exit button and the back action pop the results screen and then open the menu with
     * the fast pop-on transition.
     */
    private void exitResults()
    {
        app.getScreenManager().popActive();
        app.getScreenManager().activate(MenuScreen.class, PopOnTransition.Fast);
    }

    /**
     * Dialog answers also set the results and lay out again; yes also turns on auto sign-in for
     * the user, and no keeps the dialog from asking again.
     */
    @Override
    public void onYes()
    {
        assets.User.autoSignIn = true;
        uploadResult();
        build();
    }

    @Override
    public void onNo()
    {
        assets.User.gpgsDialog = false;
        uploadResult();
        build();
    }

    private void uploadResult()
    {
        commentLabel.setText(assets.Game.comment);
        // The comment is shrunk to nothing here; build sets its scale back to 1 and repacks it.
        commentLabel.setScale(0);

        stringBuilder.append("Time: ").append((int)assets.Game.time);
        stringBuilder.length = 0;

        stringBuilder.append("Score: ").append(assets.Game.score);
        // Label.setText copies the characters into the label's own buffer, so the shared builder
        // can be cleared right away and reused.
        scoreLabel.setText(stringBuilder);
        stringBuilder.length = 0;

        // Every star is reset to zero scale and upright, so each showing grows the stars in from
        // nothing.
        for (TextureActor star : stars)
        {
            star.setScale(0);
            star.setRotation(0);
        }

        // Star i waits 0.9 + 0.3·i seconds and then grows over 0.3 s with a swing overshoot, to
        // scale 1, or 2 for the middle star. For example, with two stars earned, the first two
        // appear opaque at 0.9 s and 1.2 s, and the third appears at 40% alpha at 1.5 s.
        for (int i = 0, size = assets.Game.stars; i < size; i++)
        {
            float scale = 1;
            if (i == 1)
            {
                scale = 2.0f;
            }

            stars[i].clearActions();
            stars[i].addAction(Actions.delay(0.9f + i*0.3f, Actions.scaleTo(scale, scale, 0.3f, Interpolation.swingOut)));
            stars[i].getColor().a = 1.0f;

            // The star rotates +10, then −20, then +10 degrees over 2 s. That nets to zero, so it
            // rocks within ten degrees of upright.
            stars[i].addAction(Actions.forever(Actions.sequence
                    (
                            Actions.rotateBy(10, 0.5f),
                            Actions.rotateBy(-20, 1f),
                            Actions.rotateBy(10, 0.5f)
                    )));
        }


        // The unearned stars get the same timing and rocking but stay at 40% alpha. With all three
        // stars earned this loop does not run; with none earned, only this loop runs.
        for (int i = assets.Game.stars, size = stars.length; i < size; i++)
        {
            float scale = 1;
            if (i == 1)
            {
                scale = 2.0f;
            }

            stars[i].clearActions();
            stars[i].addAction(Actions.delay(0.9f + i * 0.3f, Actions.scaleTo(scale, scale, 0.3f, Interpolation.swingOut)));

            stars[i].getColor().a = 0.4f;

            stars[i].addAction(Actions.forever(Actions.sequence
                    (
                            Actions.rotateBy(10, 0.5f),
                            Actions.rotateBy(-20, 1f),
                            Actions.rotateBy(10, 0.5f)
                    )));
        }

        // Score and achievements are sent only while signed in; otherwise nothing from this game
        // is reported.
        if (app.getBackend().getGooglePlayGames().isSignedIn())
        {
            GooglePlayGamesInterface gpg = app.getBackend().getGooglePlayGames();

            gpg.uploadScore("LEADERBOARD_ID_PLACEHOLDER", assets.Game.score);

            if (assets.Game.blocksSwyped > 0)
                gpg.incrementAchievement("ACHIEVEMENT_BLOCKS_ID_PLACEHOLDER", assets.Game.blocksSwyped, 200);

            if (assets.Game.endingTheme == assets.Themes.Green)
                gpg.unlockAchievement("ACHIEVEMENT_GREEN_ID_PLACEHOLDER");

            // Blue and Pink count when either the starting or the ending theme matches, while
            // Green counts only for the ending theme.
            if (assets.Game.startingTheme == assets.Themes.Blue || assets.Game.endingTheme == assets.Themes.Blue)
                gpg.unlockAchievement("ACHIEVEMENT_BLUE_ID_PLACEHOLDER");

            if (assets.Game.startingTheme == assets.Themes.Pink || assets.Game.endingTheme == assets.Themes.Pink)
                gpg.unlockAchievement("ACHIEVEMENT_PINK_ID_PLACEHOLDER");

            // The thresholds are strictly greater-than, so a score of 10000 unlocks 5K but not
            // 10K, and 25000 unlocks all three.
            if (assets.Game.score > 10000)
                gpg.unlockAchievement("ACHIEVEMENT_10K_ID_PLACEHOLDER");

            if (assets.Game.score > 5000)
                gpg.unlockAchievement("ACHIEVEMENT_5K_ID_PLACEHOLDER");

            if (assets.Game.score > 20000)
                gpg.unlockAchievement("ACHIEVEMENT_20K_ID_PLACEHOLDER");
        }
    }

    @Override
    public void onAdd()
    {
        super.onAdd();

        uploadResult();

        app.getBackend().getAdmob().showInterstitial(null);

        // Sign-in is asked for only while the user's dialog flag is on and the player is not
        // signed in. onNo turns that flag off, so later results no longer ask.
        askSignIn = assets.User.gpgsDialog && !app.getBackend().getGooglePlayGames().isSignedIn();
    }

    private boolean askSignIn;

    /**
     * A player who is not signed in is asked to sign in, over the results, once they are in place.
     */
    @Override
    public void act(float delta)
    {
        super.act(delta);
        // The check waits while the screen manager is locked. The flag is cleared before the
        // dialog is pushed, so the dialog goes on top only once.
        if (askSignIn && !app.getScreenManager().isLocked())
        {
            askSignIn = false;
            app.getScreenManager().setInterpolator(new GooglePlayGamesDialog.GPGDialogInterpolator(this));
            app.getScreenManager().activateOnTop(GooglePlayGamesDialog.class, PopOnTransition.Fast);
        }
    }

    @Override
    public void build()
    {
        clearChildren();

        float screenWidth = getWidth();
        float screenHeight = getHeight();

        // The gap between stars is 5% of the shorter screen side, and the row of three stars plus
        // two gaps is centred.
        float minSize = screenWidth > screenHeight ? screenHeight : screenWidth;

        float width = stars[0].getWidth();

        float fullWidth = width*3 + minSize * 0.05f * 2;
        float starsY = screenHeight*0.6f;

        float startX = screenWidth/2f;
        float starsHeight = stars[0].getHeight()/2f;

        for (int i = 0, size = stars.length; i < size; i++)
        {
            // For example, on a 1080×1920 screen with 100-pixel stars, the gap is 54 and the row
            // is 408 wide. The stars then sit at x = 336, 490 and 644, and their centres lie at
            // 60% of the height, y = 1152.
            stars[i].setPosition(startX - fullWidth/2 + (width + minSize * 0.05f) * i, starsY - starsHeight);
            addActor(stars[i]);
        }

        blocker.setSize(screenWidth, screenHeight);

        // Play-again is centred below the middle star, with its top 0.25 of its own height below
        // that star's bottom.
        playAgainButton.setPosition(screenWidth/2f - playAgainButton.getWidth()/2f, stars[1].getY() - playAgainButton.getHeight()*1.25f);

        // Amazon builds do not add the leaderboard and achievements buttons, so exit is centred.
        // Otherwise exit sits at three quarters of the width, beside those two buttons at one
        // quarter and one half, all on the same centre line.
        if (!app.isAmazonBuild())
            exitButton.setPosition(screenWidth*0.75f - exitButton.getWidth()/2f, playAgainButton.getY()- exitButton.getHeight()*1.1f);
        else
            exitButton.setPosition(screenWidth*0.5f - exitButton.getWidth()/2f, playAgainButton.getY()- exitButton.getHeight()*1.1f);


        commentLabel.setScale(1);
        // The comment is packed after its scale is restored, so its size matches the new text
        // before it is centred.
        commentLabel.pack();
        commentLabel.setOrigin(commentLabel.getWidth() / 2, commentLabel.getHeight() / 2);

        scoreLabel.pack();
        scoreLabel.setOrigin(scoreLabel.getWidth()/2, scoreLabel.getHeight()/2);

        commentLabel.setX(screenWidth/2f - commentLabel.getWidth()/2);
        scoreLabel.setX(screenWidth/2f - scoreLabel.getWidth()/2);

        // The score label sits above the stars' top edge by half its own height. The comment sits
        // above the score label by a tenth of its own height.
        scoreLabel.setY(starsY + starsHeight + scoreLabel.getHeight() * 0.5f);
        commentLabel.setY(scoreLabel.getTop() + commentLabel.getHeight()*0.1f);

        leaderboardButton.setPosition(screenWidth*0.25f - leaderboardButton.getWidth()/2f,
                                      exitButton.getY() + exitButton.getHeight() / 2f - leaderboardButton.getHeight()/2f);

        achievementsButton.setPosition(screenWidth*0.5f - achievementsButton.getWidth()/2f,
                                      exitButton.getY() + exitButton.getHeight() / 2f - achievementsButton.getHeight()/2f);

        addActor(blocker);
        addActor(commentLabel);
        addActor(scoreLabel);

        // Adding a child that is already in this group moves it to the end of the drawing order,
        // so the stars added earlier now draw over the blocker.
        for (TextureActor star : stars)
        {
            addActor(star);
        }

        // The middle star is re-added last so that, at double size, it draws over its neighbours
        // where they overlap.
        addActor(stars[1]);

        addActor(playAgainButton);
        addActor(exitButton);

        if (!app.isAmazonBuild())
        {
            addActor(leaderboardButton);
            addActor(achievementsButton);
        }
    }

    /**
     * Builds a new ResultsScreen with the stored app and assets each time the screen manager calls
     * createNew.
     */
    public static class ResultsScreenCreator implements ScreenCreator<ResultsScreen>
    {
        private Swypify app;
        private GameAssets assets;

        public ResultsScreenCreator(Swypify app, GameAssets assets)
        {
            this.app = app;
            this.assets = assets;
        }

        @Override
        public Class<ResultsScreen> getType()
        {
            return ResultsScreen.class;
        }

        @Override
        public ResultsScreen createNew()
        {
            return new ResultsScreen(app, assets);
        }
    }
}
