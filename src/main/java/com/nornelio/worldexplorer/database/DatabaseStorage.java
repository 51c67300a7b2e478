/*
 * Prepares the app's private data area under /data/data/<package>. createFolders makes the
 * databases and shared_prefs folders, and initAssets then seeds each folder with a file copied
 * from the bundled assets, with copyStream doing the byte copy. Call createFolders first: copying
 * into a missing folder fails inside copyStream, and initAssets then returns false. Both public
 * methods are static and report failure by logging and returning false rather than throwing.
 */
package com.nornelio.worldexplorer.database;

import android.content.Context;

import com.nornelio.worldexplorer.common.WeLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseStorage {
	//
	// CLASS DESIGN
	//
	// class for creating a folders and copying assets into them
	//
	
	//
	// CONSTANTS
	//
	private static final String TAG = "[DatabaseStorage]";
	
	private static final String SLASH = "/";
	private static final String DATA_ROOT = "/data/data/";
	
	private static final String databasesFolder = "databases";
	private static final String sharedPrefsFolder = "shared_prefs";

	private static String dataDir = "";
	
	private static final String databaseAsset = "database.mp3";
	private static final String prefsAsset = "prefs.mp3";

	//
	// SINGLETON METHODS
	//

	/**
	 * Creates application folders
	 * @param packageName
	 * @return true on success
	 */
	public static boolean createFolders(String packageName) {
		// initialization
		dataDir = DATA_ROOT + packageName;
		File databasesDirFile = new File(dataDir, databasesFolder);
		
		// create databases folder
		if (!databasesDirFile.exists()) {
			// mkdir creates only one level, so /data/data/<package> must already exist. A folder
			// that is already there is left untouched and counts as success.
			if (!databasesDirFile.mkdir()) {
				WeLogger.error(TAG, "failed to create database folder");
				return false;
			}
		}
		// create shared prefs folder
		File prefsDirFile = new File(dataDir, sharedPrefsFolder);
		if (!prefsDirFile.exists()) {
			if (!prefsDirFile.mkdir()) {
				WeLogger.error(TAG, "failed to create shared_prefs folder");
				return false;
			}
		}
		
		// finished
		WeLogger.verbose(TAG, "folders initialized");
		return true;
	}

	/**
	 * Copies assets to application folders
	 * @param context
	 * @param packageName
	 * @param databaseName
	 * @param prefsName
	 * @return true on success
	 */
	public static boolean initAssets(Context context, String packageName, String databaseName, String prefsName) {
		WeLogger.verbose(TAG, "initAssets - start");
		
		InputStream is;
		File destFile;
		
		// copy database file
		try {
			is = context.getAssets().open(databaseAsset);
			// The path is rebuilt from packageName rather than read from dataDir. An existing file
			// is never overwritten, so a database already on disk keeps its rows and the asset
			// stream is just closed.
			destFile = new File(DATA_ROOT + packageName + SLASH + databasesFolder + SLASH + databaseName);
			if (!destFile.exists()) {
				// A failed database copy returns before the prefs asset is opened, so neither file
				// is set up past that point.
				if (!copyStream(is, destFile)) {
					WeLogger.error(TAG, "failed to copy database file");
					return false;
				}
			} else {
				is.close();
			}
			
			// copy share_prefs file
			is = context.getAssets().open(prefsAsset);
			destFile = new File(DATA_ROOT + packageName + SLASH + sharedPrefsFolder + SLASH + prefsName);
			if (!destFile.exists()) {
				if (!copyStream(is, destFile)) {
					WeLogger.error(TAG, "failed to copy shared_prefs file");
					return false;
				}
			} else {
				is.close();
			}
		} catch (IOException e) {
			WeLogger.error(TAG, "failed to init assets");
			return false;
		}
		
		WeLogger.verbose(TAG, "initAssets - finish");
		return true;
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream. It closes both streams on
	 * success and on failure, so the caller hands ownership of is to this method. The result of
	 * createNewFile is ignored, because FileOutputStream creates or truncates the file either way.
	 */
	private static boolean copyStream(InputStream is, File destFile) {
		OutputStream os = null;
		byte[] bytes = new byte[1024];
		int length = 0;
		try {
			destFile.createNewFile();
			os = new FileOutputStream(destFile);
			while ((length = is.read(bytes)) > 0) {
				os.write(bytes, 0, length);
			}
			os.flush();
			os.close();
			is.close();
		} catch (IOException e) {
			try {
				if (os != null) os.close();
				is.close();
			} catch (IOException closeError) {
				// nothing more can be done
			}
			return false;
		}
		return true;
	}

	
}
