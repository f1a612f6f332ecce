package com.calverex.smart.dynamic.string.api;

import java.util.List;

/** A mini app page that can tell which language codes it shows, for the language debug tools. */
public interface IMiniAppDebugLanguage {
    List<String> getText();
}
