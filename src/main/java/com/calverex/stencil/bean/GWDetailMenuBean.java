package com.calverex.stencil.bean;

/**
 * An item of a web panel's toolbar menu: its id, place, title and the page it opens.
 */
public class GWDetailMenuBean {

    private int id;
    private int order;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
