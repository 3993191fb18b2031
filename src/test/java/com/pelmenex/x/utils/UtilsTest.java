/*
 * Checks several utilities. These are a view scroller with limits, handles and receivers;
 * Direction rotation; environments that load while an extended view overlaps them; scene graph
 * helpers for coordinates, packing, scaling and clearing; device measures read from a mocked
 * Gdx.graphics; a MultiPostRunnable posting through a mocked Gdx.app; and VersionChecker. Gdx.app
 * and Gdx.graphics are static, so clearGdx resets them after each test.
 */
package com.pelmenex.x.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class UtilsTest {
	@After
	public void clearGdx() {
		// Mocks set on the static Gdx fields would otherwise carry over into later tests.
		Gdx.app = null;
		Gdx.graphics = null;
	}

	@Test
	public void aViewScrollerMovesItsViewWithinLimitsAndTellsItsReceivers() {
		final List<String> received = new ArrayList<String>();
		Rectangle view = new Rectangle(0, 0, 100, 100);
		// The view starts 100x100 at the origin, and its position is kept within 0 to 200 in x and
		// 0 to 50 in y.
		BasicViewScroller scroller = new BasicViewScroller(view, 0, 0, 200, 50);
		scroller.addReceiver(new ViewScrollReceiver() {
			@Override
			public void receiveScroll(float amountX, float amountY) {
				received.add(amountX + "," + amountY);
			}
		});
		// x moves the full 150, but y stops at its limit of 50. With the default setting,
		// receivers get the movement negated: -150,-50.
		scroller.scroll(150, 80);
		assertEquals(150, view.x, 0);
		assertEquals(50, view.y, 0);
		scroller.setInvertScroll(false);
		// With inversion off, x moves only 50 before reaching 200 and y moves -50 to reach 0.
		// Receivers now get 50,-50 as it is.
		scroller.scroll(100, -100);
		assertEquals(200, view.x, 0);
		assertEquals(0, view.y, 0);
		// Already at the x limit, this call moves nothing, and receivers are not called, so the
		// list holds only two entries.
		scroller.scroll(10, 0);
		assertEquals("[-150.0,-50.0, 50.0,-50.0]", received.toString());

		// Dragging a handle past the view's edge pulls the view along, up to its limit.
		view.set(0, 0, 100, 100);
		scroller.setLimit(0, 0, 300, 300);
		scroller.setFreeView(new Rectangle(10, 10, 80, 80));
		// The free view ends at x 90, so a handle at 95 is 5 past that edge and moves the view 5.
		scroller.handle(95, 50);
		assertEquals(5, view.x, 0);
		// With x locked, neither handles nor scrolls move x, while y still scrolls to 20.
		scroller.lockX();
		scroller.handle(150, 50);
		assertEquals(5, view.x, 0);
		scroller.scroll(20, 20);
		assertEquals(5, view.x, 0);
		assertEquals(20, view.y, 0);
	}

	@Test
	public void directionsTurnAroundTheClockAndNoneStaysPut() {
		assertSame(Direction.Right, Direction.Up.rotateClockwise());
		assertSame(Direction.Left, Direction.Down.rotateClockwise());
		assertSame(Direction.Up, Direction.Right.rotateCounterClockwise());
		assertSame(Direction.None, Direction.None.rotateClockwise());
		assertSame(Direction.None, Direction.None.rotateCounterClockwise());
	}

	@Test
	public void environmentsLoadWhileTheExtendedViewOverlapsThem() {
		final List<String> log = new ArrayList<String>();
		// The environment's bounds span x 115 to 125, just outside a 100-wide view.
		Environment right = new Environment(false) {
			@Override public void load() { log.add("load"); }
			@Override public void unload() { log.add("unload"); }
		};
		right.bounds.set(115, 0, 10, 10);
		// The view is widened by 20. A view from 0 to 100 reaches 120 and loads the environment.
		// From 10 to 110 it reaches 130 and keeps it loaded, with no second load. From -50 to 50
		// it reaches only 70 and unloads it.
		EnvironmentManager manager = new EnvironmentManager(20).addEnvironment(right);
		manager.manage(new Rectangle(0, 0, 100, 100));
		manager.manage(new Rectangle(10, 0, 100, 100));
		manager.manage(new Rectangle(-50, 0, 100, 100));
		assertEquals("[load, unload]", log.toString());
	}

	@Test
	public void sceneUtilsPackFindAndConvertAcrossGroups() {
		Group outer = new Group(), inner = new Group();
		outer.setPosition(100, 50);
		inner.setPosition(10, 20);
		outer.addActor(inner);
		Actor a = new Actor(), b = new Actor();
		a.setBounds(10, 5, 20, 10);
		b.setBounds(25, 0, 35, 40);
		inner.addActor(a);
		inner.addActor(b);

		// inner sits at (10, 20) in outer and a sits at (10, 5) in inner. So (30, 30) in outer
		// becomes (20, 10) in inner and then (10, 5) in a.
		Vector2 point = XUtils.Instance.Scene.ascendantToLocalCoordinates(a, outer, new Vector2(30, 30));
		assertEquals(new Vector2(10, 5), point);
		CullingArea area = new CullingArea(a, outer, new Rectangle(30, 30, 50, 50));
		area.prepare();
		// After prepare, the area's origin has been converted into a's coordinates in the same
		// way, and its 50x50 size is kept.
		assertEquals(new Rectangle(10, 5, 50, 50), new Rectangle(area));

		// The children span x 10 to 60 and y 0 to 40. Packing shifts inner right by the 10 and
		// moves the children back by 10, so a ends at x 0. It sizes inner to 50x40. The minimum y
		// is 0, so nothing moves in y.
		XUtils.Instance.Scene.pack(inner);
		assertEquals(20, inner.getX(), 0);
		assertEquals(50, inner.getWidth(), 0);
		assertEquals(40, inner.getHeight(), 0);
		assertEquals(0, a.getX(), 0);

		// Doubles the children's sizes, so b's width of 35 becomes 70.
		XUtils.Instance.Scene.scaleSize(inner, 2);
		assertEquals(70, b.getWidth(), 0);
		// Clears nested groups too, so a is detached from inner, not only inner from outer.
		XUtils.Instance.Scene.recursiveClear(outer);
		assertEquals(0, outer.getChildren().size);
		assertFalse(a.hasParent());
	}

	@Test
	public void deviceUtilsMeasureTheScreen() {
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(300);
		when(graphics.getHeight()).thenReturn(400);
		when(graphics.getPpiX()).thenReturn(100f);
		when(graphics.getPpiY()).thenReturn(100f);
		when(graphics.supportsExtension("GL_ARB_texture_non_power_of_two")).thenReturn(true);
		Gdx.graphics = graphics;
		// The diagonal is sqrt(300² + 400²) = 500 pixels. At 100 pixels per inch that is 5 inches.
		assertEquals(5, XUtils.Instance.Device.getScreenSize(), 0.001f);
		assertTrue(XUtils.Instance.Device.isNpotSupported());
	}

	@Test
	public void aMultiPostRunnablePostsWhatItHoldsOnce() {
		final List<Runnable> posted = new ArrayList<Runnable>();
		Gdx.app = mock(Application.class);
		// Captures each runnable handed to postRunnable instead of running it.
		doAnswer(invocation -> posted.add(invocation.getArgument(0))).when(Gdx.app).postRunnable(any());
		Runnable first = mock(Runnable.class), second = mock(Runnable.class);
		MultiPostRunnable runnable = new MultiPostRunnable().add(first).add(second);
		// Running twice still posts only two runnables, each of the two held ones once.
		runnable.run();
		runnable.run();
		assertEquals(2, posted.size());
		assertTrue(posted.contains(first) && posted.contains(second));
	}

	@Test
	public void aVersionCheckerKnowsItsVersionAndTheCompatibleOnes() {
		// The first argument is the version itself and the rest are the versions it accepts.
		// isCompatible(3) is true even though 3 is not in that list, which is why
		// hasCompatibleVersion(3) is false.
		VersionChecker checker = new VersionChecker(3, 1, 2);
		assertTrue(checker.isVersion(3) && checker.isCompatible(3) && checker.isCompatible(1));
		assertFalse(checker.hasCompatibleVersion(3) || checker.isCompatible(4));
		checker.addCompatibleVersions(4, 5);
		assertTrue(checker.isCompatible(5));
		// A checker built with a version alone accepts no other version.
		assertFalse(new VersionChecker(2).isCompatible(1));
	}
}
