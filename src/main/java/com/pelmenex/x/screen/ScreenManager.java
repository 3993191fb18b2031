package com.pelmenex.x.screen;

import com.badlogic.gdx.utils.Array;
import com.pelmenex.x.input.HardwareButtonHandler;

/**
 * The manager is meant to maintain the screens via adding, removing to the active screen list. The screens can be
 * accessed at any time but the manager is in charge of building.
 */
public interface ScreenManager extends HardwareButtonHandler.HardwareButtonListener {
   /**
    * Removes all active screens and activates the given screen.
    *
    * @param screen The screen to interpolate to.
    */
   void activate(Screen screen);

   /**
    * Enables a screen to be interpolated on top of the previous active screens. A screen should not be added twice in a
    * row without an interjected removeActive event ( A screen can only be added once during active states).
    * 
    * @param screen
    */
   void activateOnTop(Screen screen);

   /**
    * Removes a screen from the active screen list.
    * 
    * @param screen
    */
   void removeActive(Screen screen);

   /**
    * Lock informs very updatable manager to temporarily disable any additions and subtractions from the active screen
    * buffer.
    */
   void lock();

   /**
    * Unlocked enables the manager to accept additions and subtractions once more.
    */
   void unlock();

   /**
    * Pauses all active screens.
    */
   void pause();

   /**
    * Resumes all active screens.
    */
   void resume();

   /**
    * Called when the global screen has been resized and the manager must bubble the resize through all current screen in
    * memory.
    *
    * @param width
    * @param height
    */
   void resize(int width, int height);

   /**
    * Returns the current most active screen of the game.
    *
    * @return
    */
   Screen getActiveScreen();

   /**
    * Returns all screens that must be updated.
    *
    * @return
    */
   Array<Screen> getActiveScreens();

   /**
    * Called after a back is triggered.
    */
   void onBackKey();

   /**
    * Called after a menu is triggered.
    */
   void onMenuKey();

   /**
    * Updates all screens within the active screen array. Typically this will draw the scenes are interpolate between
    * them.
    *
    * @param deltaTime Time since last update.
    */
   void update(float deltaTime);
}
