package com.Caldarel.ikaplayer;

/**
 * One button of the home menu: its title, icon and the action it triggers.
 */
public class HomeMenuItem {
    private final String title;
    private final int iconResId;
    private final HomeMenuAction action;

    public HomeMenuItem(String title, int iconResId, HomeMenuAction action) {
        this.title = title;
        this.iconResId = iconResId;
        this.action = action;
    }

    public String getTitle() { return title; }
    public int getIconResId() { return iconResId; }
    public HomeMenuAction getAction() { return action; }
}
