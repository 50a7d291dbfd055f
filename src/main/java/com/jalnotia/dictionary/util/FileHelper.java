/*
 * Extracts zip archives into a folder and checks for a database file under DatabaseHelper's
 * folder; unZip reports success as a Boolean instead of throwing.
 */
package com.jalnotia.dictionary.util;

import android.util.Log;

import com.jalnotia.dictionary.database.DatabaseHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileHelper {

	private static String TAG = FileHelper.class.getName();
	private static final int BUFFER_SIZE = 8192; // 8 Kb

	public static Boolean unZip(String sourceFile, String destinationFolder) {
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(sourceFile)));
			ZipEntry ze;
			int count;
			byte[] buffer = new byte[BUFFER_SIZE];
			while ((ze = zis.getNextEntry()) != null) {

				// drop the first path segment of the entry name
				String filename;
				filename = ze.getName();
				// Drops everything through the first slash: "pack/en-vi.db" becomes "en-vi.db",
				// while a name without a slash stays whole since indexOf gives -1.
				filename = filename.substring(filename.indexOf("/") + 1);

				File theUnpackedFile = new File(destinationFolder, filename);
				// reject entries that would be written outside the destination folder
				if (destinationFolder != null) {
					// Canonical paths resolve "..", so an entry like "pack/../../x" lands outside
					// base and aborts extraction.
					String base = new File(destinationFolder).getCanonicalPath();
					String target = theUnpackedFile.getCanonicalPath();
					if (!target.equals(base) && !target.startsWith(base + File.separator)) {
						throw new FileNotFoundException("Invalid path: "
								+ theUnpackedFile.getAbsolutePath());
					}
				}
				// A directory entry "pack/" reduces to an empty name, so it maps to the
				// destination folder itself.
				File dir = ze.isDirectory() ? theUnpackedFile : theUnpackedFile
						.getParentFile();
				if (!dir.isDirectory() && !dir.mkdirs()) {
					throw new FileNotFoundException("Invalid path: "
							+ dir.getAbsolutePath());
				}
				if (ze.isDirectory()) {
					continue;
				}
				FileOutputStream fout = new FileOutputStream(theUnpackedFile);

				try {
					while ((count = zis.read(buffer)) != -1) {
						fout.write(buffer, 0, count);
					}
				} finally {
					fout.close();
				}
			}

			return true;
		} catch (IOException e) {
			// Any I/O failure, a rejected path included, returns false; entries already written
			// are left on disk.
			Log.d(TAG, e.getMessage());
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException e) {
				}
			}
		}

		return false;
	}

	public static boolean isFile(String languageName) {
		// No separator is inserted, so "en-vi" yields the folder string followed directly by
		// "en-vi.db".
		StringBuilder path = new StringBuilder().append(DatabaseHelper.getDatabaseFolder()).append(languageName)
				.append(".db");
		File file = new File(path.toString());
		return file.exists();
	}


}
