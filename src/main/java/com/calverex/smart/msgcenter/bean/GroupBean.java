package com.calverex.smart.msgcenter.bean;

/** The home (group) a scene belongs to: its id and name. */
public class GroupBean {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
