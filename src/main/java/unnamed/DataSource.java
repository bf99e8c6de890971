/*
 * Contract for a named byte source with a known length and an openable stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    long getLength();

    String getName();

    InputStream openStream() throws IOException;
}
