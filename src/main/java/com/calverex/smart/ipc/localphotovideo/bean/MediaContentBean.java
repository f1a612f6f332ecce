package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * A picture or video the album's content pages show one at a time (its members come with the pages
 * that read them; the interfaces in the build only pass it on).
 */
public class MediaContentBean {
}
