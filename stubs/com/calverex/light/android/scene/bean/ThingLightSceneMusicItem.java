// Stand-in for the IoT platform lighting SDK's bean ThingLightSceneMusicItem (the maker's SDK cannot be had): a music of the music library, as its list shows it.
package com.calverex.light.android.scene.bean;

public class ThingLightSceneMusicItem {
    private long id;
    private String name;
    /** A picture's address; one ending in "json" is an animation. */
    private String musicIconUrl;
    /** How its tile is laid out: 1, 2 or 3 (the library's sizes), anything else the default. */
    private int musicIconDisplayType;

    public long getId() { return id; }
    public String getName() { return name; }
    public String getMusicIconUrl() { return musicIconUrl; }
    /** The picture the scene's device row shows for the music: its library icon. */
    public String getMusicLibraryIconUrl() { return musicIconUrl; }
    public int getMusicIconDisplayType() { return musicIconDisplayType; }
    public void setMusicIconDisplayType(int musicIconDisplayType) { this.musicIconDisplayType = musicIconDisplayType; }
}
