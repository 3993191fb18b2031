/*
 * Shows a pause overlay that dims whatever lies beneath with a 40% black blocker. A resume button
 * sits in the centre and an exit button sits lower down. Resume and the back action pop this
 * screen off the screen manager's active stack. Exit pops it and then activates the menu screen
 * with the fast pop-on transition. build clears the children and re-adds the three actors, so
 * repeated calls never duplicate them. PauseScreenCreator gives the screen manager a new instance
 * of this screen each time it asks.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.ScreenCreator;

public class PauseScreen extends SceneScreen {
    private Swypify app;
    private GameAssets gameAssets;

    private TextureActor blocker;
    private CircleButton resumeButton;
    private TextureActor exitButton;

    public PauseScreen(Swypify app, GameAssets assets)
    {
        this.app = app;
        this.gameAssets = assets;

        blocker = new TextureActor(gameAssets.Block);
        blocker.setColor(new Color(0, 0, 0, 0.4f));

        float scale = app.getScaleResolver().getScale();

        resumeButton = new CircleButton(app, assets,  gameAssets.ResumeText, scale);

        exitButton = new TextureActor(gameAssets.ExitButton);
        exitButton.scaleSize(scale);

        // Resume plays the popup sound, while exit plays the pop sound.
        resumeButton.addListener(new GameTouchListener(gameAssets.PopupSound)
        {
            @Override
            public void touched()
            {
                app.getScreenManager().popActive();
            }
        });

        exitButton.addListener(new GameTouchListener(gameAssets.PopSound)
        {
            @Override
            public void touched()
            {
                // The pause screen is popped first, and then the menu is activated through the
                // fast pop-on animation.
                app.getScreenManager().popActive();
                app.getScreenManager().activate(MenuScreen.class, PopOnTransition.Fast);
            }
        });
    }

    @Override
    public void build()
    {
        clearChildren();

        float screenWidth = getWidth();
        float screenHeight = getHeight();

        blocker.setSize(screenWidth, screenHeight);

        // The resume button is centred on the screen both ways.
        resumeButton.setPosition(screenWidth/2f-resumeButton.getWidth()/2f, screenHeight/2f-resumeButton.getHeight()/2f);
        // The exit button is centred horizontally, and its top edge sits at one quarter of the
        // screen height.
        exitButton.setPosition(screenWidth/2f - exitButton.getWidth()/2f, screenHeight/4f - exitButton.getHeight());

        // Children draw in the order they are added, so the blocker goes first and both buttons
        // show above it.
        addActor(blocker);
        addActor(resumeButton);
        addActor(exitButton);
    }

    @Override
    public void back()
    {
        app.getScreenManager().popActive();
    }

    /**
     * Builds a new PauseScreen with the stored app and assets each time the screen manager calls
     * createNew.
     */
    public static class PauseScreenCreator implements ScreenCreator<PauseScreen>
    {
        private Swypify app;
        private GameAssets gameAssets;

        public PauseScreenCreator(Swypify app, GameAssets gameAssets)
        {
            this.app = app;
            this.gameAssets = gameAssets;
        }

        @Override
        public Class<PauseScreen> getType()
        {
            return PauseScreen.class;
        }

        @Override
        public PauseScreen createNew()
        {
            return new PauseScreen(app, gameAssets);
        }
    }
}
