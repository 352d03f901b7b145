/*
 * A mutable data holder with public fields and no logic; unset strings stay null and count stays
 * 0.
 */
package app.ui.fbstory.model;

/**
 * One story of the tray: its owner's title, how many items it holds, its picture and its media.
 */
public class FbStoryItem {
    public String title;
    public int count;
    public String imageUrl;
    public String url;
}
