/*
 * Declares a DataSource over a file. One constructor takes just the file, and the other also takes
 * a separate name. Both constructors declare FileNotFoundException and openStream declares
 * IOException, so callers must handle each.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileDataSource implements DataSource {
    public FileDataSource(File file) throws FileNotFoundException { throw new RuntimeException("Stub!"); }

    public FileDataSource(String name, File file) throws FileNotFoundException { throw new RuntimeException("Stub!"); }

    @Override
    public long getLength() { throw new RuntimeException("Stub!"); }

    @Override
    public String getName() { throw new RuntimeException("Stub!"); }

    @Override
    public InputStream openStream() throws IOException { throw new RuntimeException("Stub!"); }
}
