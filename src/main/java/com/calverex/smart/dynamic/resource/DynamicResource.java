package com.calverex.smart.dynamic.resource;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.util.Map;

import unnamed.DynamicStrings;

/**
 * Texts that replace the app's own strings: a language's pack, loaded by the configured loader,
 * is shown through contexts wrapped here (pages wrap theirs in attachBaseContext); views that are
 * inflated pass their attributes through the dispatcher.
 */
public final class DynamicResource {
    private static volatile Application application;
    private static volatile DynamicResourceConfig config;
    private static volatile ViewAttributesDispatcher dispatcher;

    private DynamicResource() {
    }

    public static void init(Application app, DynamicResourceConfig resourceConfig) {
        application = app;
        config = resourceConfig;
        dispatcher = new ViewAttributesDispatcher();
    }

    /** Null until {@link #init} ran. */
    public static ViewAttributesDispatcher getViewAttributesDispatcher() {
        return dispatcher;
    }

    /** Loads the current language's pack again and tells the configured callback how it went. */
    public static void requestUpdate() {
        DynamicResourceConfig cfg = config;
        if (cfg == null || application == null) {
            return;
        }
        String language = cfg.languageProvider.getLanguage();
        Map<String, String> texts = cfg.loader.load(application, language);
        if (texts == null) {
            cfg.callback.onFailed(language, "no text pack");
            return;
        }
        DynamicStrings.update(texts);
        cfg.callback.onUpdated(language, texts.size());
    }

    /** Takes the current language's pack, if there is one, without telling anyone. */
    public static void reload() {
        DynamicResourceConfig cfg = config;
        if (cfg == null || application == null) {
            return;
        }
        Map<String, String> texts = cfg.loader.load(application, cfg.languageProvider.getLanguage());
        if (texts != null) {
            DynamicStrings.update(texts);
        }
        cfg.logger.log("texts loaded: " + (texts == null ? 0 : texts.size()));
    }

    /** The context, showing the pack's texts in place of its own strings while a pack is loaded. */
    public static Context wrapContext(Context base) {
        if (base == null || DynamicStrings.isEmpty()) {
            return base;
        }
        return new DynamicContext(base);
    }

    public static Context l(Context base) {
        return wrapContext(base);
    }

    public static Context wrap(Context base) {
        return wrapContext(base);
    }

    private static final class DynamicContext extends ContextWrapper {
        private Resources resources;

        DynamicContext(Context base) {
            super(base);
        }

        @Override
        public Resources getResources() {
            if (resources == null) {
                resources = new DynamicResources(super.getResources());
            }
            return resources;
        }
    }

    @SuppressWarnings("deprecation")
    private static final class DynamicResources extends Resources {
        DynamicResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        private String dynamic(int id) {
            try {
                return DynamicStrings.get(getResourceEntryName(id));
            } catch (NotFoundException e) {
                return null;
            }
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            String text = dynamic(id);
            return text != null ? text : super.getText(id);
        }

        @Override
        public String getString(int id) throws NotFoundException {
            String text = dynamic(id);
            return text != null ? text : super.getString(id);
        }
    }
}
