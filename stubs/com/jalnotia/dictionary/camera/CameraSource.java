// Stand-in for the device camera of OcrCaptureActivity: takePicture hands over the bytes of the
// image file named by the system property camera.image (e.g. -Dcamera.image=/path/page.png).
// A file has no focus or flash, so those two settings are ignored.
package com.jalnotia.dictionary.camera;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CameraSource {
    public static final String IMAGE_PROPERTY = "camera.image";

    public CameraSource(boolean autoFocus, boolean useFlash) {
    }

    /**
     * The encoded picture (PNG, JPEG...), or null when no readable image file is set.
     */
    public byte[] takePicture() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null) {
            return null;
        }
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
