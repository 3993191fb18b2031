/*
 * Game entry point on top of App: launch starts ads and analytics, creates the shared
 * SkeletonRenderer and activates LoadingScreen, the only type registered in the screen pool. Once
 * a banner ad is shown, the stage root is lifted by the banner height and shrunk to match, and
 * resize pushes that smaller area to the screen manager.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.pelmenex.x.App;
import com.pelmenex.x.debug.Log;
import com.pelmenex.x.interfaces.BackendInterface;
import com.pelmenex.x.libgdx.ActionBuilder;
import com.pelmenex.x.screen.ComplexSceneScreenManager;
import com.pelmenex.x.screen.ScreenPool;

public class Swypify extends App {

	private SkeletonRenderer skeletonRenderer;
	private boolean amazonBuild;
	
	public Swypify(BackendInterface backend, boolean amazonBuild)
	{
		super(backend);
		this.amazonBuild = amazonBuild;
	}
	
	public boolean isAmazonBuild()
	{
		return amazonBuild;
	}
	
	@Override
	public void launch(ComplexSceneScreenManager screenManager) {
		
		Log.setEnabled(false);
	
		getBackend().getAdmob().loadAd(new Runnable()
		{
			@Override
			public void run()
			{
				getBackend().getAdmob().show(new Runnable()
				{
					@Override
					public void run()
					{
						Log.trace(this, "Ad loaded");
						// Stage y grows upward, so this leaves a banner-high strip at the bottom;
						// resize then lays screens out in the remaining root height.
						getStage().getRoot().setY(getBackend().getAdmob().getBannerHeight());
						getStage().getRoot().setHeight(Gdx.graphics.getHeight() - getStage().getRoot().getY());
						resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
					}
				});
			}
		});
		getBackend().getGoogleAnalytics().start();
		getBackend().getAdmob().requestInterstitial();
		
		skeletonRenderer = new SkeletonRenderer();
		screenManager.activate(LoadingScreen.class);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		getBackend().getGoogleAnalytics().logEvent("Exit");
		getBackend().getGoogleAnalytics().end();
	}
	
	public SkeletonRenderer getSkeletonRenderer()
	{
		return skeletonRenderer;
	}
	
	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
	}

	@Override
	protected SpriteBatch createSpriteBatch() {
		// The batch holds 200 sprites before it has to flush.
		return new SpriteBatch(200);
	}
	
	@Override
	protected ScreenPool createScreenPool() {
		
		ScreenPool ret = new ScreenPool();
		ret.registerType(new LoadingScreen.LoadingScreenCreator(this));
		return ret;
	}
	
	public void animateElement(Actor actor, float difficulty)
	{
		// Centering the origin makes the endless wobble pivot around the actor's middle; call this
		// again if the actor is resized.
		actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
		actor.addAction(Actions.forever(ActionBuilder.singleWobble(0.1f, 0.1f, difficulty)));
	}
}
