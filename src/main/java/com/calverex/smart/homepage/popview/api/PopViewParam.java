/*
 * Queue entry for a home pop-up, made only through its Builder because the constructor is private;
 * everything except the two state flags is fixed at build time.
 */
package com.calverex.smart.homepage.popview.api;

import java.util.UUID;

/**
 * A home pop-up in the queue: the view, its priority, whether it pushes aside the one showing,
 * and whether it is showing or waiting to be shown.
 */
public class PopViewParam {
    private final String uid;
    private final IPopView popView;
    private final int priority;
    private final boolean crowdOutOtherView;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean showing;
    private boolean prepareShow;

    private PopViewParam(Builder builder) {
        // An explicit uid is kept as given; without one, each entry gets a fresh random UUID
        // string.
        this.uid = builder.uid != null ? builder.uid : UUID.randomUUID().toString();
        this.popView = builder.popView;
        this.priority = builder.priority;
        this.crowdOutOtherView = builder.crowdOutOtherView;
    }

    public String getUid() {
        return uid;
    }

    public IPopView getPopView() {
        return popView;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCrowdOutOtherView() {
        return crowdOutOtherView;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isPrepareShow() {
        return prepareShow;
    }

    public void setPrepareShow(boolean prepareShow) {
        this.prepareShow = prepareShow;
    }

    public static class Builder {
        private String uid;
        private IPopView popView;
        /**
         * If left unset, priority stays 0 and crowdOutOtherView stays false, which are Java's
         * defaults.
         */
        private int priority;
        private boolean crowdOutOtherView;

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder dialog(IPopView popView) {
            this.popView = popView;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder crowdOutOtherView(boolean crowdOut) {
            this.crowdOutOtherView = crowdOut;
            return this;
        }

        /**
         * Each build copies the builder's current values, so later builder calls do not change a
         * param already built; if dialog was never called, getPopView returns null.
         */
        public PopViewParam build() {
            return new PopViewParam(this);
        }
    }
}
