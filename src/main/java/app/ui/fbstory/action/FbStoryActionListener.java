/*
 * A callback that receives the URL of the tray story the user picked.
 */
package app.ui.fbstory.action;

/**
 * Told which story of the tray the user chose.
 */
public interface FbStoryActionListener {
    void onStorySelected(String url);
}
