package app.promo;

import java.io.IOException;
import java.io.Writer;

/**
 * An object that can be written out as text.
 */
public interface Writable {
    /**
     * Print the text to the given writer.
     *
     * @param writer the writer to use
     * @throws IOException if writing to the writer causes it to throw an exception
     */
    void writeTo(Writer writer) throws IOException;
}
