/*
 * Declares a DataSource built from a name and a byte array, providing the length, name and stream
 * accessors that DataSource requires.
 */
package unnamed;

import java.io.InputStream;

public class ByteArrayDataSource implements DataSource {
    public ByteArrayDataSource(String name, byte[] data) { throw new RuntimeException("Stub!"); }

    @Override
    public long getLength() { throw new RuntimeException("Stub!"); }

    @Override
    public String getName() { throw new RuntimeException("Stub!"); }

    @Override
    public InputStream openStream() { throw new RuntimeException("Stub!"); }
}
