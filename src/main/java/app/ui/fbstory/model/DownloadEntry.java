/*
 * An immutable wrapper around one downloaded file; equality is object identity.
 */
package app.ui.fbstory.model;

import java.io.File;

/**
 * A downloaded story, listed below the tray.
 */
public class DownloadEntry {
    public final File file;

    public DownloadEntry(File file) {
        this.file = file;
    }
}
