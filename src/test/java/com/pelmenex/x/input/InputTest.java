/*
 * Runs the input manager, keyboard, hardware button and audio code against a Mockito Input placed
 * in Gdx.input before each test. isKeyPressed answers from the held set, so a test presses keys by
 * adding codes to it and releases them by clearing it. XAudio keeps its switches and current music
 * in static state, so after each test the switches are turned back on, the music is cleared and
 * the Gdx globals are reset to null. Without that reset, state would carry over into the next
 * test.
 */
package com.pelmenex.x.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.pelmenex.x.audio.XAudio;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class InputTest {
	private final Input input = mock(Input.class);
	/**
	 * Key codes the mocked Input reports as pressed; a test edits this set between handle() calls.
	 */
	private final Set<Integer> held = new HashSet<Integer>();

	@Before
	public void mockInput() {
		Gdx.app = mock(Application.class);
		when(Gdx.app.getType()).thenReturn(Application.ApplicationType.Desktop);
		// The answer is read from held at each call, so a later change to held is seen by the next
		// isKeyPressed without restubbing.
		when(input.isKeyPressed(anyInt())).thenAnswer(invocation -> held.contains(invocation.getArgument(0)));
		Gdx.input = input;
	}

	@After
	public void clearGdx() {
		// These switches are static and a test turns them off, so they are restored here.
		XAudio.setMusicEnabled(true);
		XAudio.setSoundsEnabled(true);
		XAudio.setVibrationEnabled(true);
		XAudio.clearMusic();
		Gdx.app = null;
		Gdx.input = null;
	}

	@Test
	public void theManagerRunsItsHandlersAndLocksTheMainProcessorOut() {
		InputProcessor main = mock(InputProcessor.class);
		InputManager manager = new InputManager(main);
		ArgumentCaptor<InputProcessor> installed = ArgumentCaptor.forClass(InputProcessor.class);
		// The constructor is expected to install exactly one processor; the captured multiplexer
		// is what routes key events on to main.
		verify(input).setInputProcessor(installed.capture());
		InputMultiplexer multiplexer = (InputMultiplexer) installed.getValue();
		InputHandler handler = mock(InputHandler.class);
		manager.addHandler(handler);
		manager.handle();
		verify(handler).handle();

		manager.lock();
		manager.handle();
		multiplexer.keyDown(Input.Keys.A);
		// verify with no count means exactly once, so the handle() made while locked must not have
		// reached the handler.
		verify(handler).handle();
		verify(main, never()).keyDown(anyInt());
		manager.unlock();
		multiplexer.keyDown(Input.Keys.A);
		verify(main).keyDown(Input.Keys.A);
	}

	@Test
	public void keysAndHardwareButtonsFireOncePerPress() {
		final List<String> heard = new ArrayList<String>();
		// ENTER is listed twice, yet the test expects a single down and up pair for it; SPACE is
		// never held, so it produces nothing.
		Keyboard keyboard = new Keyboard().addKeys(Input.Keys.ENTER, Input.Keys.ENTER, Input.Keys.SPACE);
		keyboard.addListener(new Keyboard.KeyboardListener() {
			@Override
			public boolean onKeyDown(int keycode) {
				heard.add("down " + keycode);
				return keycode == Input.Keys.ENTER;
			}

			@Override
			public void onKeyUp(int keycode) {
				heard.add("up " + keycode);
			}
		});
		HardwareButtonHandler buttons = new HardwareButtonHandler();
		HardwareButtonHandler.HardwareButtonListener listener = mock(HardwareButtonHandler.HardwareButtonListener.class);
		buttons.setListener(listener);

		held.add(Input.Keys.ENTER);
		held.add(Input.Keys.ESCAPE);
		// ENTER stays held over two handle() calls but only one "down 66" is expected, so a key
		// fires on the press and not on every frame.
		keyboard.handle();
		keyboard.handle();
		buttons.handle();
		buttons.handle();
		// Clearing held releases both keys, so the next handle() calls report "up 66" and nothing
		// more from the buttons.
		held.clear();
		keyboard.handle();
		buttons.handle();
		assertEquals("[down 66, up 66]", heard.toString());
		// ESCAPE held over two handle() calls gives one onBackKey; the test then expects ESCAPE to
		// be reported as the back key code.
		verify(listener).onBackKey();
		verify(listener, never()).onMenuKey();
		assertEquals(Input.Keys.ESCAPE, buttons.getBackKeyCode());
	}

	@Test
	public void audioSwitchesSilenceSoundsMusicAndVibration() {
		Sound sound = mock(Sound.class);
		Music music = mock(Music.class);
		XAudio.playMusic(music, true);
		XAudio.playSound(sound);
		// Each of the three calls reaches the libGDX object while every switch is on.
		XAudio.vibrate(10);
		verify(music).play();
		verify(sound).play();
		verify(input).vibrate(10);

		// Music is expected to pause, and with sounds off playSound is expected to return -1
		// instead of playing.
		XAudio.toggleMusic(true);
		XAudio.toggleSounds();
		XAudio.toggleVibration();
		verify(music).pause();
		assertEquals(-1, XAudio.playSound(sound));
		XAudio.vibrate(10);
		// Still exactly one vibrate(10) on the mock, so the call made after toggleVibration did
		// not reach Gdx.input.
		verify(input).vibrate(10);
		assertFalse(XAudio.isMusicEnabled());
		XAudio.enableMusic(true);
		// Two play calls in all: the first from playMusic, the second when enableMusic resumes the
		// paused track.
		verify(music, org.mockito.Mockito.times(2)).play();
		assertTrue(XAudio.isMusicEnabled());
	}
}
