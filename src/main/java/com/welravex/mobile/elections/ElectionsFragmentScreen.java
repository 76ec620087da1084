/*
 * The view side of the presenter: it draws a grid of items, shows an error, or navigates to a
 * layout and destination.
 */
package com.welravex.mobile.elections;

import java.util.List;

public interface ElectionsFragmentScreen {

    void drawGrid(List<ElectionsItem> items);

    void drawError(ElectionsError error);

    void navigateTo(String layoutId, String destinationId);
}
