/*
 * Builds a credits screen: a block region tinted black and stretched over the whole screen, with a
 * white "Credits" label centred on it. Back activates the menu screen with the fast pop-on
 * transition. The nested creator lets the screen manager make new instances bound to the shared
 * app and assets.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelmenex.x.libgdx.TextureActor;
import com.pelmenex.x.screen.SceneScreen;
import com.pelmenex.x.screen.ScreenCreator;

/**
 * The credits, over a dark background; back returns to the menu.
 */
public class CreditsScreen extends SceneScreen {
	private final Swypify app;
	private final TextureActor background;
	private final Label title;

	public CreditsScreen(Swypify app, GameAssets assets) {
		this.app = app;
		background = new TextureActor(assets.Block);
		background.setColor(Color.BLACK);
		title = new Label("Credits", new Label.LabelStyle(assets.Font, Color.WHITE));
	}

	@Override
	public void back() {
		app.getScreenManager().activate(MenuScreen.class, PopOnTransition.Fast);
	}

	@Override
	public void build() {
		// Clearing first means a repeated build replaces the background and title instead of
		// adding them a second time.
		clearChildren();
		background.setSize(getWidth(), getHeight());
		// The label is packed to its text before centring, because the centring below reads its
		// width and height.
		title.pack();
		title.setPosition(getWidth() / 2 - title.getWidth() / 2, getHeight() / 2 - title.getHeight() / 2);
		addActor(background);
		addActor(title);
	}

	/**
	 * Makes new credits screens on request, each given the app and assets this creator holds.
	 */
	public static class CreditsScreenCreator implements ScreenCreator<CreditsScreen> {
		private final Swypify app;
		private final GameAssets assets;

		public CreditsScreenCreator(Swypify app, GameAssets assets) {
			this.app = app;
			this.assets = assets;
		}

		@Override
		public Class<CreditsScreen> getType() {
			return CreditsScreen.class;
		}

		@Override
		public CreditsScreen createNew() {
			return new CreditsScreen(app, assets);
		}
	}
}
