/*
 * Builds a Positioneer from JSON whose reference systems are given as embedded JSON strings.
 * Lookups by name ignore case, and points are expected to scale with their system's size: the
 * fractions 0.5 and 0.9 turn into coordinates once the system is resized.
 */
package com.pelmenex.x.positioneer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PositioneerTest {
	private static final String MENU = "{name: Menu, width: 480, height: 800, pointNames: [Play, Logo], pointXs: [0.5, 0.5], pointYs: [0.5, 0.9]}";

	@Test
	public void pointsFollowTheSizeOfTheirSystem() {
		// MENU is embedded as a string inside the array, so any quotes in it must be escaped.
		Positioneer positioneer = new Positioneer("{referenceSystems: [\"" + MENU.replace("\"", "\\\"") + "\"]}");
		Positioneer.ReferenceSystem menu = positioneer.system("MENU");
		assertEquals(480, menu.getWidth(), 0);

		Positioneer.ReferenceSystem.ReferencePoint play = menu.point("play");
		menu.size(400, 600);
		// Resizing to 400x600 puts Play at 0.5 * 400 = 200 and 0.5 * 600 = 300.
		assertEquals(200, play.x, 0.001f);
		assertEquals(300, play.y, 0.001f);
		play.size(800, 1000);
		// Resizing through a point resizes its whole system, so Logo's y becomes 0.9 * 1000 = 900.
		assertEquals(900, menu.point("LOGO").y, 0.001f);
		assertSame(menu, play.system);

		positioneer.dispose();
		// After dispose the lookups are expected to find nothing.
		assertNull(menu.point("play"));
	}
}
