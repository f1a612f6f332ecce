package com.calverex.smart.rntab.api;

import java.util.List;

/**
 * Nothing here requires the ID list and the title list to match in length or order.
 */
public interface IPanelTabService {
    List<String> getTabIds();

    List<String> getTabTitles();

    /** The products whose panels the tabs keep (their cached bundles stay when the cache is cleared). */
    List<String> getPanelPids();

    /** The panels' UI ids the tabs keep. */
    List<String> getPanelUiids();
}
