/*
 * Tests that DatabaseStorage copies the bundled assets database.mp3 and prefs.mp3 into the app's
 * databases and shared_prefs folders, and that a second call leaves an existing file alone. The
 * app folder is made on the host file system before each test and removed with all its contents
 * afterwards.
 */
package com.nornelio.worldexplorer.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class DatabaseStorageTest {
	private static final String PACKAGE = "com.nornelio.worldexplorer";
	private static final File APP_DIR = new File("/data/data/" + PACKAGE);

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void makeAppFolder() {
		// the device has the app's folder
		APP_DIR.mkdirs();
	}

	@After
	public void removeAppFolder() throws Exception {
		try (Stream<Path> paths = Files.walk(APP_DIR.toPath())) {
			// Reverse order puts every path before its parent, e.g. databases/database.db before
			// databases, so each folder is already empty when it is deleted.
			paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
	}

	private byte[] asset(String name) throws Exception {
		return context.getAssets().open(name).readAllBytes();
	}

	@Test
	public void bundledFilesAreCopiedOnce() throws Exception {
		File database = new File(APP_DIR, "databases/database.db");
		File prefs = new File(APP_DIR, "shared_prefs/" + PACKAGE + "_preferences.xml");
		assertTrue(DatabaseStorage.createFolders(PACKAGE));
		assertTrue(DatabaseStorage.initAssets(context, PACKAGE, "database.db", prefs.getName()));
		assertArrayEquals(asset("database.mp3"), Files.readAllBytes(database.toPath()));
		assertArrayEquals(asset("prefs.mp3"), Files.readAllBytes(prefs.toPath()));

		// After the prefs file is changed, initAssets still returns true but keeps the change: an
		// existing file is not overwritten.
		byte[] changed = "<map />".getBytes();
		Files.write(prefs.toPath(), changed);
		assertTrue(DatabaseStorage.initAssets(context, PACKAGE, "database.db", prefs.getName()));
		assertArrayEquals(changed, Files.readAllBytes(prefs.toPath()));
	}
}
