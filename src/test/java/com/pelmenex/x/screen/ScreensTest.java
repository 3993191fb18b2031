/*
 * Tests the screen pool, stack manager, transitions and dialogs inside a headless application. The
 * App subclass launches no screen, so each test starts with nothing active and activates what it
 * needs. First and Second come from creators that count instances in made. Input is a Mockito mock
 * in Gdx.input: press() holds a key for one rendered frame and releases it on the next, and
 * frames() renders to let transitions run.
 */
package com.pelmenex.x.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.pelmenex.x.App;
import com.pelmenex.x.Headless;
import com.pelmenex.x.utils.Direction;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ScreensTest {
	/** Screens that note what happens to them. */
	public static class Noting extends SceneScreen {
		/**
		 * Lifecycle calls in the order they arrived; tests compare slices of it.
		 */
		final List<String> log = new ArrayList<String>();

		@Override public void onAdd() { log.add("add"); }
		@Override public void onRemove() { log.add("remove"); }
		@Override public void onTop() { log.add("top"); }
		@Override public void onCovered() { log.add("covered"); }
		@Override public void back() { log.add("back"); }
		@Override public void menu() { log.add("menu"); }
		@Override public void build() { log.add("build"); }
	}

	public static class First extends Noting {
	}

	public static class Second extends Noting {
	}

	/**
	 * Builds screens through the type's no-argument constructor, counting each one in made; a
	 * failing constructor fails the test with an AssertionError.
	 */
	static <T extends Screen> ScreenCreator<T> creator(final Class<T> type, final int[] made) {
		return new ScreenCreator<T>() {
			@Override
			public T createNew() {
				made[0]++;
				try {
					return type.getDeclaredConstructor().newInstance();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}

			@Override
			public Class<T> getType() {
				return type;
			}
		};
	}

	private HeadlessApplication application;
	private App app;
	private ComplexSceneScreenManager manager;
	/**
	 * A one-slot array, so the anonymous creators can increment a count the test reads.
	 */
	private final int[] made = new int[1];
	private final Input input = mock(Input.class);

	@Before
	public void start() {
		application = Headless.start();
		Gdx.input = input;
		app = new App(null) {
			@Override
			protected void launch(ComplexSceneScreenManager screenManager) {
			}

			@Override
			protected SpriteBatch createSpriteBatch() {
				return new SpriteBatch();
			}

			@Override
			protected ScreenPool createScreenPool() {
				// Only First and Second are registered, so acquiring any other type is expected to
				// fail.
				return new ScreenPool().registerType(creator(First.class, made)).registerType(creator(Second.class, made));
			}
		};
		app.create();
		// Sizes the screens to the headless window; slide transitions start one window width away.
		app.resize(Headless.WIDTH, Headless.HEIGHT);
		manager = app.getScreenManager();
	}

	@After
	public void stop() {
		Headless.stop(application);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			app.render();
		}
	}

	@Test
	public void thePoolMakesCachesAndReusesScreens() {
		ScreenPool pool = app.getScreenPool();
		pool.cache(First.class);
		// cache builds one First ahead, and acquire then takes that cached one, so the count stays
		// 1.
		assertEquals(1, made[0]);
		Screen first = pool.acquire(First.class);
		assertEquals(1, made[0]);
		Screen another = pool.acquire(First.class);
		// The cache is empty now, so a second acquire builds a new screen.
		assertNotSame(first, another);
		pool.free(first);
		// A freed screen is the one handed out by the next acquire.
		assertSame(first, pool.acquire(First.class));
		try {
			pool.acquire(Noting.class);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void theManagerActivatesStacksPopsAndPassesKeysToTheTopScreen() {
		manager.activate(First.class);
		Noting first = (Noting) manager.getActiveScreen();
		manager.activateOnTop(Second.class);
		Noting second = (Noting) manager.getActiveScreen();
		// First is added and built, then told it is covered once Second is stacked on it.
		assertEquals("[add, build, covered]", first.log.toString());
		// The app passes back and menu keys to the top screen only.
		app.onBackKey();
		app.onMenuKey();
		assertEquals("[add, build, back, menu]", second.log.toString());

		manager.popActive();
		assertSame(first, manager.getActiveScreen());
		// Second's log is add, build, back, menu, so "remove" is its fifth entry.
		assertEquals("remove", second.log.get(4));
		// After the pop, First is told it is on top and built again.
		assertEquals("[top, build]", first.log.subList(3, 5).toString());

		manager.lock();
		// While locked, activate is ignored and First stays active.
		manager.activate(Second.class);
		assertSame(first, manager.getActiveScreen());
		manager.unlock();
		manager.activate(Second.class);
		// The screen it replaces is removed, and not told that it is on top again.
		assertEquals("[top, build, remove]", first.log.subList(3, first.log.size()).toString());
		assertEquals(1, manager.getActiveScreens().size);
		assertTrue(manager.getActiveScreen() instanceof Second);
	}

	@Test
	public void transitionsLockUntilTheyFinishAndLeaveTheScreensInPlace() {
		manager.activate(First.class);
		SceneScreen first = (SceneScreen) manager.getActiveScreen();
		manager.activate(Second.class, new SlideTransition(Direction.Left, 0.5f, Interpolation.linear));
		SceneScreen second = (SceneScreen) manager.getActiveScreen();
		assertTrue(manager.isLocked() && app.getInputManager().isLocked());
		// Second is expected to start one window width to the right and slide left to 0; both
		// managers stay locked meanwhile.
		assertEquals(Headless.WIDTH, second.getX(), 0);
		// Forty rendered frames are expected to be enough to finish the 0.5 s slide.
		frames(40);
		assertFalse(manager.isLocked() || app.getInputManager().isLocked());
		assertEquals(0, second.getX(), 0);
		assertEquals(1, manager.getActiveScreens().size);
		// The replaced screen leaves the stack and the stage.
		assertFalse(first.hasParent());

		manager.activateOnTop(First.class, new SlideEnterTransition(Direction.Up, 0.2f, Interpolation.linear));
		frames(20);
		assertEquals(2, manager.getActiveScreens().size);
		SceneScreen top = (SceneScreen) manager.getActiveScreen();
		// The enter transition is expected to leave the new top screen fully opaque.
		assertEquals(1, top.getColor().a, 0);

		manager.popActive(new SlideLeaveTransition(Direction.Down, 0.2f, Interpolation.linear));
		frames(20);
		assertSame(second, manager.getActiveScreen());
		assertFalse(top.hasParent());
		// The leave transition moved the screen down, yet its y is expected to be back at 0 once
		// it has left.
		assertEquals(0, top.getY(), 0);

		// A locked transition that nobody listens to unlocks too.
		new LockedGroupTransition(app.getInputManager(), manager).processTransition(new SlideTransition(Direction.Left, 0.2f, Interpolation.linear), second, top);
		assertTrue(manager.isLocked());
		frames(20);
		assertFalse(manager.isLocked() || app.getInputManager().isLocked());
	}

	@Test
	public void dialogsShowAnAlertAndAConfirmWhoseButtonsAnswer() {
		BitmapFont font = new BitmapFont();
		Label.LabelStyle text = new Label.LabelStyle(font, null);
		TextButton.TextButtonStyle button = new TextButton.TextButtonStyle(null, null, null, font);
		// Registering the dialog creators lets Dialogs take alert and confirm screens from the
		// same pool.
		app.getScreenPool().registerType(new AlertDialog.AlertDialogCreator(app, text, text, button, null, null));
		app.getScreenPool().registerType(new ConfirmDialog.ConfirmDialogCreator(app, text, text, button, null, null));
		manager.activate(First.class);

		Dialogs.alert(app, "Saved", "Your run is saved.");
		frames(20);
		AlertDialog alert = (AlertDialog) manager.getActiveScreen();
		assertTrue(shows(alert, "Saved") && shows(alert, "Your run is saved."));
		// ENTER closes the alert; 30 frames let its closing run before First is checked.
		press(Input.Keys.ENTER);
		frames(30);
		assertTrue(manager.getActiveScreen() instanceof First);

		final List<String> answers = new ArrayList<String>();
		ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm(ConfirmDialog dialog) {
				answers.add("confirm");
			}

			@Override
			public void onCancel(ConfirmDialog dialog) {
				answers.add("cancel");
			}
		};
		// ENTER is expected to confirm and ESCAPE to cancel, each on a freshly opened dialog.
		for (int key : new int[] { Input.Keys.ENTER, Input.Keys.ESCAPE }) {
			Dialogs.confirm(app, "Quit?", "Leave the game", listener);
			frames(20);
			assertTrue(manager.getActiveScreen() instanceof ConfirmDialog);
			press(key);
			frames(30);
			assertTrue(manager.getActiveScreen() instanceof First);
		}
		assertEquals("[confirm, cancel]", answers.toString());
	}

	/**
	 * Searches depth first through nested groups for a Label whose text equals the given string
	 * exactly.
	 */
	private static boolean shows(com.badlogic.gdx.scenes.scene2d.Group group, String text) {
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
			if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group && shows((com.badlogic.gdx.scenes.scene2d.Group) actor, text)) return true;
		}
		return false;
	}

	/**
	 * Holds the key for one frame and releases it on the next, so code that reacts to a press sees
	 * one full press.
	 */
	private void press(int key) {
		when(input.isKeyPressed(key)).thenReturn(true);
		frames(1);
		when(input.isKeyPressed(key)).thenReturn(false);
		frames(1);
	}
}
