/*
 * Tests the debug helpers under a fresh headless application per test: Log's receiver, enabled
 * switch and class-name prefix, the App's performance monitor, and PrototypeAppearance's coloured
 * regions. Log's settings are static and shared across tests, so stop puts each back to its
 * default before the application is stopped.
 */
package com.pelmenex.x.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelmenex.x.App;
import com.pelmenex.x.Headless;
import com.pelmenex.x.screen.ComplexSceneScreenManager;
import com.pelmenex.x.screen.ScreenPool;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DebugTest {
	private HeadlessApplication application;

	@Before
	public void start() {
		application = Headless.start();
	}

	@After
	public void stop() {
		Log.setLogReceiver(null);
		Log.setEnabled(true);
		Log.setPrintClassName(true);
		Headless.stop(application);
	}

	@Test
	public void theLogSendsTaggedLinesToItsReceiverWhileEnabled() {
		final StringBuilder out = new StringBuilder();
		Log.setLogReceiver(new LogReceiverAdapter() {
			@Override
			public void log(Object text) {
				// A '|' after each call shows where one logged piece ends and the next begins.
				out.append(text).append('|');
			}
		});
		Log.trace(this, "score", 12);
		Log.setPrintClassName(false);
		Log.trace("plain");
		Log.setEnabled(false);
		Log.trace(this, "hidden");
		// With the class name on, a trace given an object first logs its class name between ==
		// marks as a piece of its own, then the values as one line joined by spaces with a leading
		// space and a newline; with it off only that line is logged, and while disabled nothing
		// is.
		assertEquals("==DebugTest==| score 12\n| plain\n|", out.toString());
	}

	@Test
	public void thePerformanceMonitorStaysOnTopAndShowsItsCounts() {
		App app = new App(null) {
			// launch does nothing, so create builds the stage and batch without opening a screen.
			@Override protected void launch(ComplexSceneScreenManager screenManager) { }
			@Override protected SpriteBatch createSpriteBatch() { return new SpriteBatch(); }
			@Override protected ScreenPool createScreenPool() { return new ScreenPool(); }
		};
		app.create();
		app.enablePerformanceMonitor();
		// Enabling twice still adds one monitor: with one more actor the stage holds exactly 2.
		app.enablePerformanceMonitor();
		PerformanceMonitor monitor = app.getPerformanceMonitor();
		app.getStage().addActor(new Actor());
		// The monitor stays the top actor even after an actor is added later.
		assertSame(monitor, app.getStage().getActors().peek());
		assertEquals(2, app.getStage().getActors().size);

		monitor.renderCalls = 7;
		// Acting the stage refreshes the monitor's text from its counts.
		app.getStage().act(1);
		assertTrue(monitor.getText().toString().contains("GPU render count: 7"));
		app.disablePerformanceMonitor();
		assertFalse(app.isPerformanceMonitorEnabled());
		assertFalse(monitor.hasParent());
	}

	@Test
	public void prototypeAppearanceMakesNineColouredRegions() {
		PrototypeAppearance appearance = new PrototypeAppearance();
		appearance.create();
		TextureRegion red = appearance.red;
		assertEquals(9, appearance.list.length);
		// The gray region starts at y 32 of its texture.
		assertEquals(32, appearance.gray.getRegionY());
		appearance.create();
		// A second create keeps the regions made by the first.
		assertSame(red, appearance.red);
		assertTrue(Arrays.asList(appearance.list).contains(appearance.getRandom()));
		assertNotNull(red.getTexture());
	}
}
