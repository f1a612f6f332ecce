package com.calverex.smart.camera.audiomanager.show.bean;

/** A voice of a doorbell's voice message library: its id (when it was saved), its name and its sound file. */
public class AudioBean {
    private final long id;
    private final String name;
    private final String path;

    public AudioBean(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "AudioBean{id=" + id + ", name=" + name + "}";
    }
}
