/*
 * Exercises the graphics helpers under one headless application shared by every test in the class,
 * with a single 8 by 8 region used as a frame and a pattern. The tests step a FrameAnimation by
 * hand and compare the events its listener reports, check where a PatternPath draws through a
 * mocked batch, and follow ScaleResolver's choice and scale for several window sizes. They also
 * load a PotRegion through the mocked GL to follow texture handles across a pause and resume, and
 * count the calls RenderTypeSwitcher makes on the mocked graphics.
 */
package com.pelmenex.x.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.pelmenex.x.Headless;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.InOrder;

public class GraphicsTest {
	/**
	 * Static, since they are made once in start and used by every test.
	 */
	private static HeadlessApplication application;
	private static TextureRegion region;

	@BeforeClass
	public static void start() {
		application = Headless.start();
		region = new TextureRegion(new Texture(new Pixmap(8, 8, Pixmap.Format.RGBA8888)));
	}

	@AfterClass
	public static void stop() {
		Headless.stop(application);
	}

	@Test
	public void aFrameAnimationStepsItsFramesRepeatsAndPlaysBackwards() {
		final List<String> heard = new ArrayList<String>();
		FrameAnimation animation = new FrameAnimation();
		// Three frames of 0.1 s give the 0.3 s duration checked below.
		animation.setDefaultDuration(0.1f);
		TextureRegion[] frames = { new TextureRegion(region), new TextureRegion(region), new TextureRegion(region) };
		for (TextureRegion frame : frames) animation.addFrame(frame);
		animation.repeat(1);
		animation.setListener(new FrameAnimation.FrameAnimationListener() {
			@Override public void onPlayed(FrameAnimation a) { heard.add("played"); }
			@Override public void onPaused(FrameAnimation a) { heard.add("paused"); }
			@Override public void onStopped(FrameAnimation a) { heard.add("stopped"); }
			@Override public void onRestarted(FrameAnimation a) { heard.add("restarted"); }
			@Override public void onRepeated(FrameAnimation a, int times) { heard.add("repeated " + times); }
			@Override public void onApplyFrame(FrameAnimation a, TextureRegion frame) { heard.add("frame " + java.util.Arrays.asList(frames).indexOf(frame)); }
		});
		// Seven steps of 0.1 s: frames 0 to 2, a repeat, frames 0 to 2 again, and a seventh step
		// past the end that applies frame 2 once more and stops playing.
		for (int i = 0; i < 7; i++) animation.update(0.1f);
		assertFalse(animation.isPlaying());
		assertEquals("[frame 0, frame 1, frame 2, repeated 1, frame 0, frame 1, frame 2, frame 2]", heard.toString());
		assertEquals(0.3f, animation.getDuration(), 0.001f);
		// 0.15 s lies between 0.1 and 0.2, inside the second frame.
		assertEquals(1, animation.getFrameAt(0.15f));

		heard.clear();
		animation.setReverse(true);
		animation.stopRepeat();
		animation.play();
		animation.update(0.1f);
		animation.update(0.1f);
		// Backwards with no repeat, play and two steps report frames 2, 1 and 0.
		assertEquals("[played, frame 2, frame 1, frame 0]", heard.toString());

		// Played backwards, a restart or a stop goes back to the last frame.
		heard.clear();
		animation.restart();
		animation.update(0.1f);
		animation.stop();
		// The stop reports paused before stopped, then applies the last frame.
		assertEquals("[restarted, frame 2, frame 1, paused, stopped, frame 2]", heard.toString());
	}

	@Test
	public void aPatternPathIsDrawnAlongItsPointsWithTheirColours() {
		SpriteBatch batch = mock(SpriteBatch.class);
		// The batch's alpha of 0.5 is kept, so red is set as 1, 0, 0, 0.5.
		when(batch.getColor()).thenReturn(new Color(1, 1, 1, 0.5f));
		PatternPath path = new PatternPath().setPattern(region).setSpace(1);
		path.addPoint(new Vector2(0, 0), Color.RED, 1, 1, 0);
		path.addPoint(new Vector2(0, 24), Color.BLUE, 1, 1, 0);
		path.draw(batch);
		// The start, three patterns 8 apart, the last of them on the end point, and the end point.
		verify(batch, times(5)).draw(eq(region), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		InOrder order = inOrder(batch);
		order.verify(batch).setColor(1, 0, 0, 0.5f);
		// Each 8 by 8 pattern is centred on its point, with origin 4, 4: the start at 0, 0 is
		// drawn from -4, -4, and the next pattern, 8 up at 0, 8, from -4, 4.
		order.verify(batch).draw(region, -4, -4, 4, 4, 8, 8, 1, 1, 0);
		order.verify(batch).draw(region, -4, 4, 4, 4, 8, 8, 1, 1, 0);
		// The last point stays the end point given.
		assertEquals(new Vector2(0, 24), path.getPoints().peek());
	}

	@Test
	public void theScaleResolverPicksTheNearestDensityForTheSmallerSide() {
		ScaleResolver resolver = new ScaleResolver(480, 800);
		// For 480 by 800 the smaller side is 480, which gives MDPI at scale 1.
		assertSame(ScaleResolver.ResolutionType.MDPI, resolver.getType());
		assertEquals(1, resolver.getScale(), 0);
		resolver.update(1920, 1080);
		assertSame(ScaleResolver.ResolutionType.HDPI, resolver.getType());
		// For 1920 by 1080 the smaller side is 1080, and 1.35 is 1080 over 800.
		assertEquals(1.35f, resolver.getScale(), 0.001f);
		// The path is the prefix, the type's folder name and the suffix joined.
		assertEquals("data/hdpi/Game.pack", resolver.resolvePath("data/", "/Game.pack"));
		resolver.update(300, 300);
		assertSame(ScaleResolver.ResolutionType.LDPI, resolver.getType());
		// The window is 480 wide here.
		assertEquals(800f / 480, resolver.getScale(ScaleResolver.ResolutionType.HDPI), 0.001f);
		// 2 is 960 over 480.
		assertEquals(2, ScaleResolver.ResolutionType.MDPI.getScale(960), 0);
	}

	@Test
	public void aPotRegionShowsAnImageOnAPowerOfTwoTexture() throws Exception {
		Pixmap image = new Pixmap(100, 60, Pixmap.Format.RGBA8888);
		ForcePotPixmap pot = new ForcePotPixmap(image);
		// 100 by 60 is padded to the next powers of two, 128 by 64.
		assertEquals(128, pot.getWidth());
		assertEquals(64, pot.getHeight());
		File file = File.createTempFile("image", ".png");
		file.deleteOnExit();
		PixmapIO.writePNG(new FileHandle(file), image);

		// The first upload gets handle 71 and the texture made again on resume gets 72.
		when(Gdx.gl.glGenTexture()).thenReturn(71, 72);
		PotRegion region = new PotRegion(new FileHandle(file), false);
		assertEquals(128, region.getTexture().getWidth());
		assertEquals(100, region.getRegionWidth());
		assertEquals(60, region.getRegionHeight());

		// On Android a pause releases the texture and the resume makes it again; dispose releases that one.
		Application headless = Gdx.app;
		// The application type is faked as Android only for the pause and resume, and the headless
		// one is put back so later calls see it again.
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Android);
		region.pause();
		region.resume();
		Gdx.app = headless;
		verify(Gdx.gl).glDeleteTexture(71);
		region.dispose();
		verify(Gdx.gl).glDeleteTexture(72);
	}

	@Test
	public void theRenderTypeSwitcherReturnsToTheDefaultAfterTheLastEnd() {
		RenderTypeSwitcher switcher = new RenderTypeSwitcher(RenderTypeSwitcher.RenderType.OnDemand);
		// OnDemand turns continuous rendering off as soon as the switcher is made.
		verify(Gdx.graphics).setContinuousRendering(false);
		switcher.start();
		switcher.start();
		// Starts nest: after two starts only the second end stops the switcher.
		switcher.end();
		assertTrue(switcher.isStarted());
		switcher.end();
		assertFalse(switcher.isStarted());
		InOrder order = inOrder(Gdx.graphics);
		// Each start turns continuous rendering on, and only the last end turns it back off.
		order.verify(Gdx.graphics, times(2)).setContinuousRendering(true);
		order.verify(Gdx.graphics).setContinuousRendering(false);
	}
}
