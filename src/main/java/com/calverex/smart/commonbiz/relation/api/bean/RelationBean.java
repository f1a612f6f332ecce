/*
 * Holds a space's id and name as a mutable pair, kept exactly as set; the no-argument constructor
 * leaves id 0 and name null until the setters fill them.
 */
package com.calverex.smart.commonbiz.relation.api.bean;

/**
 * A space (a family) the user belongs to.
 */
public class RelationBean {
    private long id;
    private String name;

    public RelationBean() {
    }

    /**
     * Stores both values unchecked, so a null name or negative id stays as given.
     */
    public RelationBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
