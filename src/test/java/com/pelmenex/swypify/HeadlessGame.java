package com.pelmenex.swypify;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.ObjectMap;
import com.pelmenex.x.interfaces.BackendInterface;
import com.pelmenex.x.screen.Screen;
import java.nio.IntBuffer;
import org.mockito.ArgumentCaptor;

/**
 * Runs the game as its start does, headless: libGDX's natives are loaded, GL is a mock that
 * compiles every shader, the screen is 480 by 800 and every sound and music is a mock, found by
 * its file name. Frames run on the test's thread.
 */
class HeadlessGame {
	static final int WIDTH = 480, HEIGHT = 800;

	final HeadlessApplication application;
	final Swypify app;
	final BackendInterface backend;
	final ObjectMap<String, Music> musics = new ObjectMap<String, Music>();
	final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	final Input input = mock(Input.class);

	HeadlessGame(BackendInterface backend) {
		this.backend = backend;
		application = new HeadlessApplication(new com.badlogic.gdx.ApplicationAdapter() {});
		Gdx.app.getPreferences("pref").clear();
		Gdx.app.getPreferences("pref").flush();

		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(WIDTH);
		when(graphics.getHeight()).thenReturn(HEIGHT);
		when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
		when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;

		Audio audio = mock(Audio.class);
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
		Gdx.audio = audio;
		Gdx.input = input;

		app = new Swypify(backend, false);
		app.create();
		app.resize(WIDTH, HEIGHT);
	}

	/** Plays the loading screen to its end, when the intro music completes, and on to the menu. */
	HeadlessGame toMenu() {
		frames(20);
		ArgumentCaptor<Music.OnCompletionListener> listener = ArgumentCaptor.forClass(Music.OnCompletionListener.class);
		org.mockito.Mockito.verify(musics.get("Intro.mp3")).setOnCompletionListener(listener.capture());
		listener.getValue().onCompletion(musics.get("Intro.mp3"));
		frames(20);
		return this;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			app.render();
		}
	}

	/** Runs frames until a transition to the next screen is over. */
	void settle() {
		frames(40);
	}

	Screen screen() {
		return app.getScreenManager().getActiveScreen();
	}

	/** A private field of one of the game's objects. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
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
		application.exit();
		Gdx.app = null;
		Gdx.graphics = null;
		Gdx.audio = null;
		Gdx.input = null;
		Gdx.files = null;
		Gdx.net = null;
		Gdx.gl = Gdx.gl20 = null;
	}
}
