/*
 * Contract for filling a row from an item and a fragment position.
 */
package com.welravex.mobile.elections.holders;

import com.welravex.mobile.elections.ElectionsItem;

public interface ElectionsHolderInterface {

    void bind(ElectionsItem item, int fragmentPosition);
}
