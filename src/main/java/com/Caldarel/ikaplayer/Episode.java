package com.Caldarel.ikaplayer;

/**
 * One episode of a season, as read from the panel's series info.
 */
public class Episode {
    private String id;
    private String title;
    private int episodeNum;
    private String containerExtension;
    private String iconUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getEpisodeNum() { return episodeNum; }
    public void setEpisodeNum(int episodeNum) { this.episodeNum = episodeNum; }
    public String getContainerExtension() { return containerExtension; }
    public void setContainerExtension(String containerExtension) { this.containerExtension = containerExtension; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}
