/*
 * Writes a fresh random UUID string as UTF-8 into the given file, replacing its contents. If any
 * step throws an IOException, the file is deleted and the exception rethrown.
 */
package app.promo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

public final class AtomicFileWriter {
    public final File file;

    public AtomicFileWriter(File file) {
        this.file = file;
    }

    public final void writeUuid() throws IOException {
        try {
            String deviceUUID = UUID.randomUUID().toString();
            FileOutputStream out = new FileOutputStream(file);
            try {
                OutputStreamWriter writer = new OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8);
                writer.write(deviceUUID);
                // Without this flush, bytes the writer still holds would be lost, because only the
                // underlying stream is closed.
                writer.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }
}
