package com.calverex.smart.uispecs.component.searchview;

/** An entry a SearchViewLayout can find: matched and shown by its name. */
public interface ISearchBean {
    String getShowName();
}
