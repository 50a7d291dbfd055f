// Stand-in for the on-device OCR engine of OcrCaptureActivity: reads the text of a picture with
// Debian's tesseract, run as a process (`tesseract <image> stdout`).
package com.jalnotia.dictionary.camera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class TextRecognizer {

    /**
     * The text read from the encoded picture, trimmed ("" when none is found).
     *
     * @throws IOException when tesseract cannot be run or fails
     */
    public static String detect(byte[] picture) throws IOException {
        File image = File.createTempFile("ocr", ".img");
        try {
            Files.write(image.toPath(), picture);
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            return out.toString("UTF-8").trim();
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            image.delete();
        }
    }
}
