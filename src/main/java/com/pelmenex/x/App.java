/*
 * Base libGDX application that owns the sprite batch, stage, input manager, screen pool and screen
 * manager, builds them in create and hands control to the subclass through launch. Each frame,
 * render clears to the background color, processes queued input and then updates the screen
 * manager with the frame delta. Pause, resume, resize and the back and menu keys are forwarded to
 * the screen manager, and an optional performance monitor overlay reads sprite batch counters.
 */
package com.pelmenex.x;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pelmenex.x.debug.PerformanceMonitor;
import com.pelmenex.x.graphics.ScaleResolver;
import com.pelmenex.x.input.HardwareButtonHandler;
import com.pelmenex.x.input.InputManager;
import com.pelmenex.x.interfaces.BackendInterface;
import com.pelmenex.x.libgdx.StageExt;
import com.pelmenex.x.screen.ComplexSceneScreenManager;
import com.pelmenex.x.screen.ScreenPool;

public abstract class App implements ApplicationListener, HardwareButtonHandler.HardwareButtonListener {

	private final Color backgroundColor = new Color(0, 0, 0, 1);
	
	private BackendInterface backend;
	
	private PerformanceMonitor performanceMonitor;
	private BitmapFont defaultFont;
	
	private StageExt stage;
	private SpriteBatch spriteBatch;
	private ScaleResolver scaleResolver;
	private ScreenPool screenPool;
	private ComplexSceneScreenManager screenManager;
	private InputManager inputManager;
	
	public App(BackendInterface backend)
	{
		this.backend = backend;
	}
	
	public void setBackend(BackendInterface backend)
	{
		this.backend = backend;
	}
	
	public BackendInterface getBackend()
	{
		return backend;
	}
	
	/**
	 * Needs the stage, so call it only after create; repeated calls reuse the existing font and
	 * monitor.
	 */
	public void enablePerformanceMonitor()
	{
		if (defaultFont == null)
			defaultFont = new BitmapFont();
		if (performanceMonitor == null)
		{
			performanceMonitor = new PerformanceMonitor(defaultFont);
			stage.addPersistiveActor(performanceMonitor);
			stage.addActor(performanceMonitor);
		}
	}
	
	public void disablePerformanceMonitor()
	{
		if (defaultFont != null)
		{
			defaultFont.dispose();
			defaultFont = null;
		}
		if (performanceMonitor != null)
		{
			stage.removePersistiveActor(performanceMonitor, false);
			performanceMonitor.remove();
			performanceMonitor = null;
		}
	}

	public PerformanceMonitor getPerformanceMonitor()
	{
		return performanceMonitor;
	}

	public boolean isPerformanceMonitorEnabled()
	{
		return performanceMonitor != null;
	}
	
	@Override
	public void create() {		
		// Order matters: the stage draws with this batch, the input manager and screen manager
		// need the stage, and launch runs last once every part exists.
		spriteBatch = createSpriteBatch();
		stage = new StageExt(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, spriteBatch);
		stage.getRoot().setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		inputManager = new InputManager(stage);
		
		scaleResolver = new ScaleResolver();
		screenPool = createScreenPool();
		screenManager = new ComplexSceneScreenManager(stage, screenPool, inputManager);
		
		HardwareButtonHandler hardwareButtonHandler = new HardwareButtonHandler();
		// Hardware keys go straight to the screen manager; App's own onBackKey and onMenuKey
		// forward to the same place.
		hardwareButtonHandler.setListener(screenManager);
		inputManager.addHandler(hardwareButtonHandler);
		
		//uruchamia gre
		launch(screenManager);
	}

	@Override
	public void resize(int width, int height) {
		// The camera is recentered, then screens are sized from the stage root rather than the
		// window, so a subclass that shrinks the root, as for a banner, passes that smaller area
		// on.
		stage.getViewport().update(width, height, true);
		scaleResolver.update(width, height);
		screenManager.resize((int)stage.getRoot().getWidth(), (int)stage.getRoot().getHeight());
	}

	@Override
	public void dispose() {
		if (defaultFont != null)
		{
			defaultFont.dispose();
			defaultFont = null;
		}
		screenPool.dispose();
		stage.dispose();
		spriteBatch.dispose();
	}

	@Override
	public void pause() {
		screenManager.pause();
	}

	@Override
	public void resume() {
		screenManager.resume();
	}

	@Override
	public void render() {		
		Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g,
				backgroundColor.b, backgroundColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//przetwozenie eventow
		inputManager.handle();
		
		//update ekranu
		float delta = Gdx.graphics.getDeltaTime();
		screenManager.update(delta);
		
		if (performanceMonitor != null)
		{
			// Counters are read after this frame's update has run.
			performanceMonitor.maxSprites = spriteBatch.maxSpritesInBatch;
			performanceMonitor.renderCalls = spriteBatch.renderCalls;
		}
	}

	public void setBackgroundColor(Color color)
	{
		// Copies into the existing instance; getBackgroundColor returns that live object, so
		// changing it also changes the clear color.
		backgroundColor.set(color);
	}
	
	public Color getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public SpriteBatch getSpriteBatch()
	{
		return spriteBatch;
	}
	
	public ScreenPool getScreenPool()
	{
		return screenPool;
	}
	
	public StageExt getStage()
	{
		return stage;
	}
	
	public ComplexSceneScreenManager getScreenManager()
	{
		return screenManager;
	}
	
	public void setScaleResolver(ScaleResolver scaleResolver)
	{
		// Null is rejected because resize calls update on the resolver.
		if (scaleResolver == null)
			throw new IllegalArgumentException("scaleResolver cannot be null.");
		this.scaleResolver = scaleResolver;
	}
	
	public ScaleResolver getScaleResolver()
	{
		return scaleResolver;
	}
	
	public InputManager getInputManager()
	{
		return inputManager;
	}
	
	@Override
	public void onBackKey()
	{
		screenManager.onBackKey();
	}
	
	@Override
	public void onMenuKey()
	{
		screenManager.onMenuKey();
	}
	
	protected abstract void launch(ComplexSceneScreenManager screenManager);
	protected abstract SpriteBatch createSpriteBatch();
	protected abstract ScreenPool createScreenPool();
}
