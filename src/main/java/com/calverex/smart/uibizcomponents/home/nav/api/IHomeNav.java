package com.calverex.smart.uibizcomponents.home.nav.api;

/** The home name shown in the home page's navigation bar. */
public interface IHomeNav {
    String getHomeName();

    void setHomeName(String name);
}
