package com.calverex.smart.api.service;

import unnamed.BaseService;

/** The app's route table: who owns a route name. */
public abstract class SchemeService extends BaseService {
    /** The owner (page or router class name) of the route, or null when no one owns it. */
    public abstract String findRoute(String name);
}
