/*
 * Every call reads the whole file back as UTF-8, so the id stays the same across calls and app
 * restarts. synchronized stops two threads from both finding no file and writing different ids.
 */
package android.misc;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * An id made on the first call and kept in the app's files folder, so later calls return it again.
 */
public class Installation {
	private static final String INSTALLATION = "INSTALLATION";

	public static synchronized String id(Context context) {
		File file = new File(context.getFilesDir(), INSTALLATION);
		try {
			if (!file.exists()) {
				FileOutputStream out = new FileOutputStream(file);
				out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
				out.close();
			}
			FileInputStream in = new FileInputStream(file);
			byte[] bytes = new byte[(int) file.length()];
			int length = in.read(bytes);
			in.close();
			return new String(bytes, 0, Math.max(length, 0), "UTF-8");
		} catch (IOException e) {
			// Any I/O failure is rethrown unchecked, wrapping the IOException.
			throw new RuntimeException(e);
		}
	}
}
