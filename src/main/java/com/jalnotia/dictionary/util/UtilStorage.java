package com.jalnotia.dictionary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Static helpers for picking a storage folder and copying bundled assets into it.
 */
public class UtilStorage {
    private static final String TAG = UtilStorage.class.getName();

    /**
     * Find an app folder on external storage which has free space > minFreeSpace.
     * If none is found and isIncludeInternal is set, the app's internal files folder is tried.
     * Returns NULL if no folder qualifies or the sub folder cannot be created.
     *
     * @param context Application context
     * @param folderName Sub folder to use inside the found storage folder
     * @param minFreeSpace Minimum free space in bytes
     * @param isIncludeInternal Whether the internal files folder may be used as fallback
     * @return Folder inside the found storage which has free space > minFreeSpace
     */
    @SuppressLint("NewApi")
    public static File getStorageDirByMinFreeSpace(Context context, String folderName, long minFreeSpace, boolean isIncludeInternal) {

        File rstFile = null;
        if (context == null || folderName == null) {
            return rstFile;
        }

        // getExternalFilesDirs exists only from API 19; older releases use the helper in the next
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] files = context.getExternalFilesDirs("");
            if (files != null) {
                // The last qualifying folder in the list wins, not the first.
                for (File file : files) {
                    if (file != null && file.getFreeSpace() > minFreeSpace) {
                        rstFile = file;
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            List<File> files = ExternalStorage.getExternalFilesDirs();
            if (files != null) {
                for (File file : files) {
                    if (file != null && file.getFreeSpace() > minFreeSpace) {
                        rstFile = file;
                    }
                }
            }
        }

        // When the primary external storage root has enough space, it overrides any app folder
        // chosen above.
        File file = Environment.getExternalStorageDirectory();
        if (file != null && file.getFreeSpace() > minFreeSpace) {
            rstFile = file;
        }

        // Internal storage is tried only when no external location qualified.
        if (rstFile == null && isIncludeInternal) {
            file = context.getFilesDir();
            if (file != null && file.getFreeSpace() > minFreeSpace) {
                rstFile = file;
            }
        }

        if (rstFile != null) {
            rstFile = new File(rstFile, folderName);
            if (!rstFile.exists()) {
                // If the folder cannot be created, null is returned rather than a path that does
                // not exist.
                if (!rstFile.mkdirs()) {
                    rstFile = null;
                }
            }
        }

        return rstFile;
    }

    /**
     * Mirrors the asset tree under destFolder, keeping the relative assetPath. A failed asset
     * listing leaves nothing copied.
     */
    public static void copyFileOrDir(AssetManager assetManager, Context context, String assetPath, String destFolder) {
        if (context == null || assetManager == null || assetPath == null
                || destFolder == null) {
            return;
        }

        String assets[] = null;
        try {
            assets = assetManager.list(assetPath);
        } catch (IOException e) {
            return;
        }
        // An empty listing means a plain file; an empty asset folder also goes this way.
        if (assets.length == 0) {
            copyFile(assetManager, context, assetPath, destFolder);
        } else {
            String fullPath = destFolder + "/" + assetPath;
            File dir = new File(fullPath);
            if (!dir.exists()) {
                // mkdir creates only one level, so destFolder must already exist. Parents exist
                // because recursion creates them before their children.
                dir.mkdir();
            }
            for (int i = 0; i < assets.length; ++i) {
                copyFileOrDir(assetManager, context, assetPath + "/"
                        + assets[i], destFolder);
            }
        }
    }

    /**
     * Copies one asset to destFolder/assetNamePath. The parent folder must already exist.
     */
    public static void copyFile(AssetManager assetManager, Context context, String assetNamePath, String destFolder) {
        if (context == null || assetManager == null || assetNamePath == null
                || destFolder == null) {
            return;
        }

        InputStream in = null;
        OutputStream out = null;
        boolean failed = false;
        String newFileName = destFolder + "/" + assetNamePath;
        File file = new File(newFileName);
        // An existing target is never overwritten, whatever its size or content.
        if (file.exists()) {
            Log.d(TAG, assetNamePath + " EXIST");
        } else {
            try {
                in = assetManager.open(assetNamePath);
                out = new FileOutputStream(file);
            } catch (Exception e) {
                Log.e("tag", e.getMessage());
            }

            if (in != null && out != null) {
                byte[] buffer = new byte[8192];
                int read;
                try {
                    // A failed write ends the copy silently, and the partial file is deleted
                    // below, so a later call copies it again.
                    while ((read = in.read(buffer)) != -1) {
                        try {
                            out.write(buffer, 0, read);
                        } catch (Exception e) {
                            failed = true;
                            break;
                        }
                    }
                } catch (IOException e) {
                    // stop copying on read error
                    failed = true;
                }

            }

            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                out.flush();
                out.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (failed) {
                file.delete();
            }
        }
    }
}
