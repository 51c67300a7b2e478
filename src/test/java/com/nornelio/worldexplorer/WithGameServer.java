/*
 * Base class for screen tests: one GameServer serves every test of a subclass, started before the
 * first and stopped after the last.
 */
package com.nornelio.worldexplorer;

import com.nornelio.worldexplorer.database.TestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.GameServer;

/** For tests that launch the app's screens: the game server's stand-in is up, and each test closes the database. */
public abstract class WithGameServer {
	/**
	 * Static, so it is shared by all tests of the class.
	 */
	private static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.start(GameServer.DATA_DIR);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void closeDatabase() {
		TestSupport.closeDatabase();
	}
}
