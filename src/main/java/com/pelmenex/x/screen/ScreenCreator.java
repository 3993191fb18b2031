package com.pelmenex.x.screen;

/**
 * Makes screens of a single type; getType tells which class this creator serves.
 */
public interface ScreenCreator<T extends Screen> {
   /**
    * It is reccomended to return a new instance everytime but it is not required.
    * 
    * @return An object of the Screen.
    */
   T createNew();

   /**
    * @return The class-type handled by this Screen Creator.
    */
   Class<T> getType();
}
