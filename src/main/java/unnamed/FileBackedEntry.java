package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;

/**
 * Adds no behaviour; passes both files and the reason to FileSystemException.
 */
public final class FileBackedEntry extends FileSystemException {

    public FileBackedEntry(final File file, final File otherFile, final String reason) {
        super(file, otherFile, reason);
    }
}
