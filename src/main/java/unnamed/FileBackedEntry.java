package unnamed;

import java.io.File;

/**
 * Adds no behaviour; passes both files and the name to FileNode.
 */
public final class FileBackedEntry extends FileNode {

    public FileBackedEntry(final File file, final File otherFile, final String name) {
        super(file, otherFile, name);
    }
}
