/*
 * Abstract store whose only constructor passes its File straight to StoreBase.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedStore extends StoreBase {
    public FileBackedStore(File file) {
        super(file);
    }
}
