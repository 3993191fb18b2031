/*
 * Starts a libGDX HeadlessApplication and then puts Mockito mocks in Gdx.gl, Gdx.gl20 and
 * Gdx.graphics, so code that makes shaders, textures and batches runs without a GPU. stop exits
 * the application and sets every Gdx field it touches back to null, so each start begins from
 * nothing, and start must come before any code that reads those fields.
 */
package com.pelmenex.x;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import java.nio.IntBuffer;

/**
 * libGDX headless, for tests that draw: the natives are loaded, GL is a mock that compiles every
 * shader, and the screen is 480 by 800 at 60 frames a second.
 */
public final class Headless {
	public static final int WIDTH = 480, HEIGHT = 800;

	public static HeadlessApplication start() {
		// The mocks are installed after the application is built, so they take the place of
		// whatever its constructor put in Gdx.
		HeadlessApplication application = new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class);
		// Nonzero handles, since GL reports a failed create with 0.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// The query writes its answer into the caller's buffer at index 0, and 1 is GL_TRUE, so
		// every compile and link reads as successful.
		doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(WIDTH);
		when(graphics.getHeight()).thenReturn(HEIGHT);
		when(graphics.getBackBufferWidth()).thenReturn(WIDTH);
		when(graphics.getBackBufferHeight()).thenReturn(HEIGHT);
		// A fixed step, so each rendered frame advances the game by exactly a sixtieth of a
		// second.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;
		return application;
	}

	public static void stop(HeadlessApplication application) {
		application.exit();
		// Clearing the statics keeps a later test from reaching a stopped application or an old
		// mock.
		Gdx.app = null;
		Gdx.graphics = null;
		Gdx.audio = null;
		Gdx.input = null;
		Gdx.files = null;
		Gdx.net = null;
		Gdx.gl = Gdx.gl20 = null;
	}

	private Headless() {
	}
}
