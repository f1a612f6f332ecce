/*
 * A plain holder for one page's settings, set and read through paired accessors with no checks
 * between the fields.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

/** One page of a pager dialog: its title, content type, content bean and whether it has a footer. */
public class ContentViewPagerBean {

    private String title;
    /**
     * Null until setContentType is called.
     */
    private ContentTypeEnum contentType;
    /**
     * Typed Object, so any content bean is accepted; nothing here ties it to the value of
     * contentType.
     */
    private Object contentTypeViewBean;
    private boolean showFooter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContentTypeEnum getContentType() {
        return contentType;
    }

    public void setContentType(ContentTypeEnum contentType) {
        this.contentType = contentType;
    }

    public Object getContentTypeViewBean() {
        return contentTypeViewBean;
    }

    public void setContentTypeViewBean(Object contentTypeViewBean) {
        this.contentTypeViewBean = contentTypeViewBean;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
