package com.pelmenex.swypify;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelmenex.x.Headless;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.interfaces.AdmobInterface;
import com.pelmenex.x.interfaces.BackendInterface;
import com.pelmenex.x.interfaces.GoogleAnalyticsInterface;
import com.pelmenex.x.interfaces.GooglePlayGamesInterface;
import com.pelmenex.x.screen.Screen;
import org.mockito.ArgumentCaptor;

/**
 * Runs the game as its start does, {@link Headless}: every sound and music is a mock found by its
 * file name, and input is a mock the touch helpers move. Frames run on the test's thread. The
 * backend's services are mocks: ads load and show at once, sign-in completes at once.
 */
class HeadlessGame {
	/**
	 * Every game in the tests uses this screen size.
	 */
	static final int WIDTH = Headless.WIDTH, HEIGHT = Headless.HEIGHT;

	final HeadlessApplication application;
	final Swypify app;
	final BackendInterface backend;
	final AdmobInterface ads = mock(AdmobInterface.class);
	final GooglePlayGamesInterface games = mock(GooglePlayGamesInterface.class);
	final ObjectMap<String, Music> musics = new ObjectMap<String, Music>();
	final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	final Input input = mock(Input.class);
	private boolean signedIn, backDown;
	private int pointerX, pointerY;
	/**
	 * The fake event clock in nanoseconds; frames and touches move it forward.
	 */
	private long time;

	/** A game with the mock backend, signed in or not, and no saved settings. */
	HeadlessGame(boolean signedIn) {
		// A null backend means the mock one.
		this(null, signedIn, true);
	}

	/** A game with the given backend. */
	HeadlessGame(BackendInterface backend) {
		this(backend, false, true);
	}

	HeadlessGame(BackendInterface backend, boolean signedIn, boolean clearSettings) {
		// Shared by every game in this process; a run that ends holding the axe leaves it taken.
		Item.AxeItem.available = true;
		this.signedIn = signedIn;
		this.backend = backend != null ? backend : mockBackend();
		application = Headless.start();
		// Cleared and flushed, so a setting saved by one test cannot reach the next.
		if (clearSettings) {
			Gdx.app.getPreferences("pref").clear();
			Gdx.app.getPreferences("pref").flush();
		}

		Audio audio = mock(Audio.class);
		// Kept by file name, so a later load of the same name replaces the mock the tests find.
		when(audio.newMusic(any(FileHandle.class))).thenAnswer(invocation -> {
			Music music = mock(Music.class);
			musics.put(((FileHandle) invocation.getArgument(0)).name(), music);
			return music;
		});
		when(audio.newSound(any(FileHandle.class))).thenAnswer(invocation -> {
			Sound sound = mock(Sound.class);
			sounds.put(((FileHandle) invocation.getArgument(0)).name(), sound);
			return sound;
		});
		// Set before create, so every load the game makes gets these mocks.
		Gdx.audio = audio;

		when(input.getX()).thenAnswer(invocation -> pointerX);
		when(input.getY()).thenAnswer(invocation -> pointerY);
		when(input.getX(anyInt())).thenAnswer(invocation -> pointerX);
		when(input.getY(anyInt())).thenAnswer(invocation -> pointerY);
		// Event times come from the fake clock, so gestures never depend on the real clock.
		when(input.getCurrentEventTime()).thenAnswer(invocation -> time);
		// Only BACK reads the flag, which pressBack sets.
		when(input.isKeyPressed(Input.Keys.BACK)).thenAnswer(invocation -> backDown);
		Gdx.input = input;

		app = new Swypify(this.backend, false);
		app.create();
		// resize has to follow create, so the screens get their size.
		app.resize(WIDTH, HEIGHT);
	}

	private BackendInterface mockBackend() {
		BackendInterface backend = mock(BackendInterface.class);
		when(backend.getAdmob()).thenReturn(ads);
		when(backend.getGooglePlayGames()).thenReturn(games);
		when(backend.getGoogleAnalytics()).thenReturn(mock(GoogleAnalyticsInterface.class));
		// Callbacks run at once on the calling thread, so nothing waits for an ad.
		doAnswer(invocation -> run(invocation.getArgument(0))).when(ads).loadAd(any());
		doAnswer(invocation -> run(invocation.getArgument(0))).when(ads).show(any());
		when(games.isSignedIn()).thenAnswer(invocation -> signedIn);
		// Marks the game signed in before calling the listener, so the listener already sees
		// isSignedIn as true.
		doAnswer(invocation -> {
			signedIn = true;
			((GooglePlayGamesInterface.GooglePlayGamesSignInListener) invocation.getArgument(0)).onSignedIn(games);
			return null;
		}).when(games).signIn(any());
		return backend;
	}

	private static Object run(Runnable runnable) {
		// A null callback is allowed and does nothing.
		if (runnable != null) {
			runnable.run();
		}
		return null;
	}

	/** Plays the loading screen to its end, when the intro music completes, and on to the menu. */
	HeadlessGame toMenu() {
		// 20 frames let the intro music start and its listener be set.
		frames(20);
		ArgumentCaptor<Music.OnCompletionListener> listener = ArgumentCaptor.forClass(Music.OnCompletionListener.class);
		verify(musics.get("Intro.mp3")).setOnCompletionListener(listener.capture());
		// The mock music never plays, so its end is signalled by hand.
		listener.getValue().onCompletion(musics.get("Intro.mp3"));
		frames(20);
		return this;
	}

	/** From the menu, touches play and lets the run begin. */
	GameScreen play() {
		touch(field(screen(), "playButton"));
		settle();
		return (GameScreen) screen();
	}

	/** Takes the character's lives, and waits for the results, and the sign-in dialog if any, to come up. */
	void endRun(GameScreen screen) {
		HealthBar health = field(screen, "healthBar");
		// Health has to be hittable here, or this loop never ends.
		while (health.getHealth() > 0) {
			health.hit();
		}
		// 140 frames, about 2.2 seconds, let the run end; each settle then covers one transition.
		frames(140);
		settle();
		settle();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			// 16 ms per frame on the fake clock, about 60 frames a second.
			time += 16_000_000L;
			app.render();
		}
	}

	/** Runs frames until a screen transition is over. */
	void settle() {
		// 30 frames, 480 ms on the fake clock, have to outlast a screen transition.
		frames(30);
	}

	void pressBack() {
		backDown = true;
		// One frame with back down and one with it up, so the press and the release are both seen.
		frames(1);
		backDown = false;
		frames(1);
	}

	Screen screen() {
		return app.getScreenManager().getActiveScreen();
	}

	/** The shared game assets, as the screens hold them. */
	GameAssets assets() {
		// The shared assets are read from the menu's screen creator, which holds them.
		com.badlogic.gdx.utils.ArrayMap<Object, Object> creators = field(app.getScreenPool(), "screenCreators");
		return field(creators.get(MenuScreen.class), "assets");
	}

	/** The screen position of a point of an actor, given in the actor's own coordinates. */
	Vector2 onScreen(Actor actor, float x, float y) {
		// Goes from actor coordinates through the stage to screen coordinates, where y grows
		// downward.
		return app.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	void touch(Actor actor) {
		Vector2 point = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		press(point.x, point.y, 0);
		release(point.x, point.y, 0);
	}

	void drag(Actor actor, float dx, float dy, int steps) {
		drag(actor, dx, dy, steps, 0);
	}

	/** Drags a finger from the middle of the actor by dx and dy screen pixels, up being negative, in steps. */
	void drag(Actor actor, float dx, float dy, int steps, int pointer) {
		Vector2 start = onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
		press(start.x, start.y, pointer);
		for (int i = 1; i <= steps; i++) {
			move(start.x + dx * i / steps, start.y + dy * i / steps);
			// Drag events go straight to the stage; the input mock only reports where the pointer
			// is.
			app.getStage().touchDragged(pointerX, pointerY, pointer);
		}
		release(start.x + dx, start.y + dy, pointer);
	}

	private void move(float x, float y) {
		pointerX = Math.round(x);
		pointerY = Math.round(y);
		// Each pointer move adds 10 ms, so a drag has a speed.
		time += 10_000_000L;
	}

	private void press(float x, float y, int pointer) {
		move(x, y);
		app.getStage().touchDown(pointerX, pointerY, pointer, Input.Buttons.LEFT);
	}

	private void release(float x, float y, int pointer) {
		move(x, y);
		app.getStage().touchUp(pointerX, pointerY, pointer, Input.Buttons.LEFT);
	}

	/** Runs frames until a row's first block is in the lower half of the screen, and returns it. */
	SwypeBlock blockOnScreen(GameScreen screen) {
		com.badlogic.gdx.scenes.scene2d.Group rows = ((SwypeContainer) field(screen, "swypeContainer")).getContainer();
		for (int frame = 0; frame < 1200; frame++) {
			for (Actor row : rows.getChildren()) {
				if (row instanceof Swype) {
					SwypeBlock block = field(row, "leftBlock");
					float y = onScreen(block, 0, 0).y;
					// Screen y grows downward, so from 0.5 to 0.8 of the height is low on the
					// screen.
					if (block.hasParent() && !block.isDisabled() && y > HEIGHT * 0.5f && y < HEIGHT * 0.8f) {
						return block;
					}
				}
			}
			frames(1);
		}
		throw new AssertionError("No block came up");
	}

	/** A private field of one of the game's objects. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		// Walks up the superclasses, so inherited private fields are found too.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + name);
	}

	void exit() {
		// Switches XAudio's music, sounds and vibration back on, so the next test starts with them
		// on.
		XAudio.setMusicEnabled(true);
		XAudio.setSoundsEnabled(true);
		XAudio.setVibrationEnabled(true);
		Headless.stop(application);
	}
}
