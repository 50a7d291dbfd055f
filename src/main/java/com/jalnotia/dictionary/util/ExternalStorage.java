package com.jalnotia.dictionary.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class simply provides an API for getting a series of external storage directories that
 * are available to the application to store files on.
 */
public class ExternalStorage {

	/** Tag used for logging. */
	private static final String TAG = "StorageUtils";

	/**
	 * Returns only roots that are not flagged read-only and that this process can write. The
	 * result is empty when none qualify or /proc/mounts cannot be read.
	 */
	public static ArrayList<File> getExternalFilesDirs ()
	{
		ArrayList<File> ar = new ArrayList<File>();
		for ( StorageInfo storage : getStorageList() ) {
			// we only want storage that is non-readonly and writable => mounted
			if (storage.readonly) 
				continue;
			File f = new File(storage.path);
			// The mount flag alone is not enough; the directory itself must also be writable.
			if (f.canWrite())
				ar.add(f);
		}
		return ar;
	}


	/**
	 * A data wrapper class for holding details relating to a piece of shared/external storage like an SD card or emmulated
	 * storage area.
	 */
	public static class StorageInfo {

		/** The path to the storage location. */
		public final String path;

		/** Whether or not this storage is internal, i.e. not removable like an SD card. */
		public final boolean internal;

		/**
		 * A number indicating the order in which this storage should be displayed to the user.
		 * Smaller numbers indicate that this is displayed at a higher priority, e.g. appears first on lists.
		 */
		public final int display_number;

		/** Whether or not this storage is in a read-only state. */
		public final boolean readonly;

		StorageInfo(String path, boolean internal, boolean readonly, int display_number) {
			this.path = path;
			this.internal = internal;
			this.readonly = readonly;
			this.display_number = display_number;
		}
	}

	/**
	 * The default external storage always goes first, with display_number -1. Other vold mounts
	 * follow in /proc/mounts order, numbered 1, 2, and so on.
	 */
	private static List<StorageInfo> getStorageList() {

		List<StorageInfo> list = new ArrayList<StorageInfo>();

		String def_path = Environment.getExternalStorageDirectory().getPath();
		String def_path_state = Environment.getExternalStorageState();
		boolean def_path_internal = !Environment.isExternalStorageRemovable();
		boolean def_path_available = def_path_state.equals(Environment.MEDIA_MOUNTED)
				|| def_path_state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Used only when the default path was not found in /proc/mounts.
		boolean def_path_readonly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
		int display_number = 1;

		BufferedReader buf_reader = null;
		try {
			HashSet<String> paths = new HashSet<String>();
			buf_reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			Log.d(TAG, "/proc/mounts");
			while ((line = buf_reader.readLine()) != null) {
				Log.d(TAG, line);
				if (line.contains("vfat") || line.contains("/mnt")) {
					StringTokenizer tokens = new StringTokenizer(line, " ");
					// A line with too few tokens throws NoSuchElementException. The generic catch
					// handles it, and that ends the whole scan.
					tokens.nextToken(); // device
					String mount_point = tokens.nextToken();
					// Keeps each path from being listed twice.
					if (paths.contains(mount_point)) {
						continue;
					}
					tokens.nextToken(); // file system type
					String flags = tokens.nextToken(); //read/write 
					List<String> flag_list = Arrays.asList(flags.split(","));
					boolean readonly = flag_list.contains("ro");

					if (mount_point.equals(def_path)) {
						paths.add(def_path);
						list.add(0, new StorageInfo(def_path, def_path_internal, readonly, -1));	
					}
					else if (line.contains("/dev/block/vold")) {
						// Secure, asec, obb, device-mapper and tmpfs mounts are never listed.
						if (!line.contains("/mnt/secure")
								&& !line.contains("/mnt/asec")
								&& !line.contains("/mnt/obb")
								&& !line.contains("/dev/mapper")
								&& !line.contains("tmpfs")) {
							paths.add(mount_point);
							list.add(new StorageInfo(mount_point, false, readonly, display_number++));
						}
					}
				}
			}

			// Fallback: the default path is still added if it is mounted read-write or read-only.
			// This step is skipped if the scan failed before reaching here.
			if (!paths.contains(def_path) && def_path_available) {
				list.add(0, new StorageInfo(def_path, def_path_internal, def_path_readonly, -1));
			}


		} catch (FileNotFoundException ex) {
			// Failures are only logged; the entries collected before the failure are returned.
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (buf_reader != null) {
				try {
					buf_reader.close();
				} catch (Exception ex) {}
			}
		}

		return list;
	}
}
