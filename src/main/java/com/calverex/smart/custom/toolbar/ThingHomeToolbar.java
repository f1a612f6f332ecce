/*
 * Lazily created singleton: the nested holder class builds the single instance on the first
 * getInstance call, relying on class initialization for thread safety, and it keeps a click
 * processor supplied from outside.
 */
package com.calverex.smart.custom.toolbar;

public class ThingHomeToolbar {

    private ThingHomeToolbar(){}

    private static class InstanceHolder {
        private static final ThingHomeToolbar instance = new ThingHomeToolbar();
    }

    public static ThingHomeToolbar getInstance(){
        return InstanceHolder.instance;
    }


    public HomeToolbarMenu getMenu() {

        return null;
    }


    private IMenuClickProcessor menuClickProcessor;

    public void setMenuClickProcessor(IMenuClickProcessor processor){
        this.menuClickProcessor = processor;
    }


    public interface IMenuClickProcessor {

    }

    public interface OnMenuClickCallback {


    }
}
