/*
 * Holds a banner ad's data: the shared ad fields plus two flags, whether the user may close the
 * banner and whether its pages turn by themselves.
 */
package com.calverex.smart.advertisement.api.bean;

/** An ad shown as a page of a banner. */
public class ADBannerBean extends AdvertisementBean {

    /**
     * Both flags are true unless set; the full constructor sets them with id, names and start
     * time, leaving endTime at its default.
     */
    private boolean closable = true;
    private boolean autoPlay = true;

    public ADBannerBean() {
    }

    public ADBannerBean(long id, String activityName, String showPage, boolean closable, boolean autoPlay, long startTime) {
        setId(id);
        setActivityName(activityName);
        setShowPage(showPage);
        this.closable = closable;
        this.autoPlay = autoPlay;
        setStartTime(startTime);
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
