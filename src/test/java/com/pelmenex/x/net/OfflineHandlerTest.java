/*
 * Checks that values stored by section and key survive a round trip through a JSON temp file into
 * a new handler. It also checks that loading replaces what the new handler held before, and that
 * the clear calls remove a key, a section or everything.
 */
package com.pelmenex.x.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import org.junit.Test;

public class OfflineHandlerTest {
	@Test
	public void storedValuesAreSavedToAFileAndLoadedBack() throws Exception {
		OfflineHandler handler = new OfflineHandler();
		handler.store("scores", "best", "1200");
		handler.store("scores", "last", "300");
		handler.store("user", "name", "Helga");
		File file = File.createTempFile("offline", ".json");
		// The temp file is deleted when the JVM exits.
		file.deleteOnExit();
		handler.save(new FileHandle(file));

		OfflineHandler loaded = new OfflineHandler();
		loaded.store("user", "theme", "pink");
		loaded.load(new FileHandle(file));
		assertEquals("1200", loaded.getValue("scores", "best"));
		assertEquals("300", loaded.getValue("scores", "last"));
		assertEquals("Helga", loaded.getValue("user", "name"));
		// "theme" was stored before load and is gone after it, so load replaces rather than
		// merges.
		assertFalse(loaded.hasKey("user", "theme"));

		loaded.clearKey("scores", "last");
		assertFalse(loaded.hasKey("scores", "last"));
		loaded.clearSection("user");
		assertFalse(loaded.hasSection("user"));
		loaded.clear();
		assertFalse(loaded.hasSection("scores"));
		// Clearing the loaded handler leaves the handler that saved the file untouched.
		assertTrue(handler.hasKey("scores", "last"));
	}
}
