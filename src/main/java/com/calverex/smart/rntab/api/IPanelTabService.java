package com.calverex.smart.rntab.api;

import java.util.List;

/**
 * Nothing here requires the ID list and the title list to match in length or order.
 */
public interface IPanelTabService {
    List<String> getTabIds();

    List<String> getTabTitles();
}
