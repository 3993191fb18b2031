package com.pelmenex.x.screen;

import com.badlogic.gdx.utils.Disposable;

/**
 * This interface is the most fundamental interface to all screens.
 */
public interface Screen extends Disposable {
   /**
    * Called when the screen was added to the active screen rendering list.
    */
   void onAdd();

   /**
    * Called when the screen is being removed from the active screen rendering list.
    */
   void onRemove();

   /**
    * When switching to a previous active screen via a removal or an addition onto the top, the scene becomes focused.
    * When a user is using a screen, it should always be focused; when he taps a button and new screen pops on top of
    * the current screen, this screen lost focus due to not being on top.
    */
   void onTop();

   /**
    * A screen was placed on top of the current screen.  During such, any data should be saved in case of a clear or
    * application exit.
    */
   void onCovered();

   /**
    * Called when the back button has been pressed.
    */
   void back();

   /**
    * Called when menu button has been pressed.
    */
   void menu();

   /**
    * Called when the game has been paused.
    */
   void pause();

   /**
    * Called when the game has been un paused.
    */
   void resume();

   /**
    * Called during the resize of the game.
    * 
    * @param width
    * @param height
    */
   void onResize(int width, int height);

   /**
    * Called after the screen is added or resized to build its content.
    */
   void build();
}
