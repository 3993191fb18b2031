/*
 * Shows a modal prompt asking whether to use Google Play Games: a full-screen dim layer, a white
 * panel, an icon above a question, and YES/No labels below it. Touching YES asks the backend to
 * sign in and closes the dialog at once, while No calls onNo and closes. The listener's onYes runs
 * only from the sign-in callback's onSignedIn. The nested interpolator gives a dialog screen its
 * listener, and the creator builds new dialogs for the screen manager. A listener must be set
 * before either button is touched.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.screen.PooledScreenInterpolator;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.Screen;
import com.pelmenex.x.screen.ScreenCreator;

public class GooglePlayGamesDialog extends SceneScreen {
    private Swypify app;
    private GPGDialogListener listener = null;
    private GameAssets assets;
    private TextureActor blocker, background, icon;
    private Label yesButton, noButton, textLabel;

    public GooglePlayGamesDialog(final Swypify application, GameAssets assets) {
        this.app = application;
        this.assets = assets;

        final float scale = application.getScaleResolver().getScale();

        blocker = new TextureActor(assets.Block);
        // Black at 60% opacity, sized to the whole screen in build, so the screen behind shows
        // through dimmed.
        blocker.setColor(new Color(0, 0, 0, 0.6f));
        Color textColor = Color.valueOf("637d01");
        yesButton = new Label("YES", new Label.LabelStyle(assets.Font, textColor));
        noButton = new Label("No", new Label.LabelStyle(assets.Font, textColor));
        textLabel = new Label("Use Google Play Games?", new Label.LabelStyle(assets.Font, textColor));
        icon = new TextureActor(assets.GooglePlayGamesIcon);
        icon.scaleSize(scale);
        background = new TextureActor(assets.Block);
        background.setColor(new Color(1, 1, 1, 1));

        yesButton.addListener(new GameTouchListener(assets.PopSound) {
            @Override
            public void touched() {
                // The dialog is removed right after sign-in is requested, without waiting for it.
                // The listener hears of YES only when the backend calls onSignedIn.
                app.getBackend().getGooglePlayGames().signIn(new GooglePlayGamesInterface.GooglePlayGamesSignInListener() {
                    @Override
                    public void onSignedIn(GooglePlayGamesInterface googlePlayGames) {
                        listener.onYes();
                    }
                });
                app.getScreenManager().removeActive(GooglePlayGamesDialog.this);
            }
        });

        noButton.addListener(new GameTouchListener(assets.PopSound) {
            @Override
            public void touched() {
                listener.onNo();
                app.getScreenManager().removeActive(GooglePlayGamesDialog.this);
            }
        });
    }

    public void setListener(GPGDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void back() {
        // The back key pops the active screen rather than removing this dialog by reference, and
        // it calls neither listener method.
        app.getScreenManager().popActive();
    }

    @Override
    public void build() {
        // Layout is rebuilt from scratch on each call, so clearing first keeps repeated builds
        // from adding the same actors twice.
        clearChildren();
        float width = getWidth(), height = getHeight();

        // The margin is 5% of the shorter side: on a 1080 by 1920 screen it is 54.
        float margin = 0.05f * (width > height ? height : width);

        background.setWidth(width);

        // pack sizes each label to its text, so the widths and heights used for centering and
        // alignment below are current.
        noButton.pack();
        yesButton.pack();
        textLabel.pack();

        textLabel.setX(width / 2 - textLabel.getWidth() / 2);
        textLabel.setY(height / 2 - textLabel.getHeight() / 2);

        icon.setX(width / 2 - icon.getWidth() / 2);
        // The icon sits directly on top of the question, and both buttons hang directly below it.
        // YES is inset from the panel's left edge and No from its right edge, each by the margin.
        icon.setY(textLabel.getTop());

        noButton.setX(background.getRight() - noButton.getWidth() - margin);
        noButton.setY(textLabel.getY() - noButton.getHeight());

        yesButton.setX(background.getX() + margin);
        yesButton.setY(textLabel.getY() - yesButton.getHeight());

        // The panel spans from the bottom of the No label to the top of the icon, plus one margin
        // at each end, and is then centered vertically on the screen.
        background.setHeight(icon.getTop() - noButton.getY() + 2 * margin);
        background.setY(height / 2 - background.getHeight() / 2);

        blocker.setSize(width, height);

        // Add order is draw order: the dim layer at the back, then the panel, then the text, icon
        // and buttons on top.
        addActor(blocker);
        addActor(background);
        addActor(textLabel);
        addActor(icon);
        addActor(yesButton);
        addActor(noButton);
    }

    public interface GPGDialogListener {
        void onYes();

        void onNo();
    }

    public static class GPGDialogInterpolator implements PooledScreenInterpolator {
        private GPGDialogListener listener;

        public GPGDialogInterpolator(GPGDialogListener listener) {
            this.listener = listener;
        }

        @Override
        public Screen interpolateScreen(Screen screen) {
            // Screens of any other type pass through unchanged; a matching dialog gets this
            // interpolator's listener, replacing any earlier one.
            if (screen instanceof GooglePlayGamesDialog) {
                ((GooglePlayGamesDialog) screen).setListener(listener);
            }
            return screen;
        }
    }

    public static class GooglePlayGamesDialogCreator implements ScreenCreator<GooglePlayGamesDialog> {
        private Swypify app;
        private GameAssets assets;

        public GooglePlayGamesDialogCreator(Swypify application, GameAssets assets) {
            this.app = application;
            this.assets = assets;
        }

        @Override
        public Class<GooglePlayGamesDialog> getType() {
            return GooglePlayGamesDialog.class;
        }

        @Override
        public GooglePlayGamesDialog createNew() {
            // Each call builds a fresh dialog with the application and assets given to this
            // creator.
            return new GooglePlayGamesDialog(app, assets);
        }
    }

}
