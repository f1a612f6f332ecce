package com.calverex.smart.uibizcomponents.home.nav.api;

/** The view that holds the home name of the navigation bar (a tap on it opens the home list). */
public interface IHomeNavContainer {
    IHomeNav getHomeNav();
}
