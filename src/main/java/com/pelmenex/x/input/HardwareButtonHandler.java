/*
 * Turns held menu and back keys into one callback per press by polling libGDX key state. On
 * desktop the keys default to left Alt and Escape, elsewhere to the platform Menu and Back keys.
 * The constructor and the enable and disable methods also set whether libGDX catches the platform
 * keys. handle() is meant to run once per frame, as InputManager does; it checks back before menu,
 * so both callbacks can fire in one frame, back first.
 */
package com.pelmenex.x.input;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

public final class HardwareButtonHandler implements InputHandler {

	public interface HardwareButtonListener {
		public void onBackKey();

		public void onMenuKey();
	}

	private int menuKeyCode = 0;
	private int backKeyCode = 0;
	/**
	 * True from a reported press until the key is seen up; the next press is reported only after
	 * that.
	 */
	private boolean menuKey = false;
	private boolean backKey = false;
	private boolean menuKeyEnabled = true;
	private boolean backKeyEnabled = true;
	private HardwareButtonListener listener;

	public HardwareButtonHandler(boolean enableMenuKey, boolean enableBackKey) {
		menuKeyCode = (Gdx.app.getType() == Application.ApplicationType.Desktop) ? Keys.ALT_LEFT : Keys.MENU;
		backKeyCode = (Gdx.app.getType() == Application.ApplicationType.Desktop) ? Keys.ESCAPE : Keys.BACK;

		menuKeyEnabled = enableMenuKey;
		backKeyEnabled = enableBackKey;

		Gdx.input.setCatchBackKey(enableBackKey);
		Gdx.input.setCatchMenuKey(enableMenuKey);
	}

	public HardwareButtonHandler() {
		this(true, true);
	}

	public boolean isMenuKeyEnabled() {
		return menuKeyEnabled;
	}

	public boolean isBackKeyEnabled() {
		return backKeyEnabled;
	}

	/**
	 * May be null; edge state is still tracked, so a press made without a listener is never
	 * reported later.
	 */
	public void setListener(HardwareButtonListener listener) {
		this.listener = listener;
	}

	public HardwareButtonListener getListener() {
		return listener;
	}

	public void enableMenuKey() {
		menuKeyEnabled = true;
		Gdx.input.setCatchMenuKey(menuKeyEnabled);
	}

	public void disableMenuKey() {
		menuKeyEnabled = false;
		Gdx.input.setCatchMenuKey(menuKeyEnabled);
	}

	public void enableBackKey() {
		backKeyEnabled = true;
		Gdx.input.setCatchBackKey(backKeyEnabled);
	}

	public void disableBackKey() {
		backKeyEnabled = false;
		Gdx.input.setCatchBackKey(backKeyEnabled);
	}

	public void setMenuKeyEnabled(boolean enabled) {
		if (enabled) {
			enableMenuKey();
		} else {
			disableMenuKey();
		}
	}

	public void setBackKeyEnabled(boolean enabled) {
		if (enabled) {
			enableBackKey();
		} else {
			disableBackKey();
		}
	}

	/**
	 * Changes only which key is polled; the catch settings made through Gdx.input stay as they
	 * were.
	 */
	public void setMenuKeyCode(int keycode) {
		menuKeyCode = keycode;
	}

	public void setBackKeyCode(int keycode) {
		backKeyCode = keycode;
	}

	public void setKeyCodes(int menuKeyCode, int backKeyCode) {
		setMenuKeyCode(menuKeyCode);
		setBackKeyCode(backKeyCode);
	}

	public int getMenuKeyCode() {
		return menuKeyCode;
	}

	public int getBackKeyCode() {
		return backKeyCode;
	}

	@Override
	public void handle() {
		// isBackKeyPressed runs before the null check, so its edge state updates even when no
		// listener is set.
		if (isBackKeyPressed() && listener != null) {
			listener.onBackKey();
		}

		if (isMenuKeyPressed() && listener != null) {
			listener.onMenuKey();
		}
	}

	/**
	 * Example: the key is down in frames 1 and 2, up in 3 and down in 4, which gives true, false,
	 * false, true. While disabled, the state is left untouched.
	 */
	private boolean isBackKeyPressed() {
		if (backKeyEnabled) {
			if (Gdx.input.isKeyPressed(backKeyCode)) {
				if (!backKey) {
					backKey = true;
					return true;
				}
			} else {
				backKey = false;
			}
		}
		return false;
	}

	private boolean isMenuKeyPressed() {
		if (menuKeyEnabled) {
			if (Gdx.input.isKeyPressed(menuKeyCode)) {
				if (!menuKey) {
					menuKey = true;
					return true;
				}
			} else {
				menuKey = false;
			}
		}
		return false;
	}

}
