package unnamed;

import kotlin.io.FileSystemException;

import java.io.File;

/**
 * Adds no behaviour; passes both files and the reason to FileSystemException.
 */
public final class FileBackedEntry extends FileSystemException {

    public FileBackedEntry(final File file, final File otherFile, final String reason) {
        super(file, otherFile, reason);
    }
}
