// Stand-in for the on-device OCR engine of OcrCaptureActivity: reads the text of a picture with
// Debian's tesseract, run as a process (`tesseract <image> stdout`).
package com.jalnotia.dictionary.camera;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            return text.trim();
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            image.delete();
        }
    }
}
