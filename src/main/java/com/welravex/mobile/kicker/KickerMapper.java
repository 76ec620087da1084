/*
 * Converts a KickerEntity into a TVNKicker, copying text, image URL and layout data and turning
 * the layout id into a String.
 */
package com.welravex.mobile.kicker;

import com.welravex.domain.kicker.KickerEntity;

public class KickerMapper {
    public TVNKicker map(KickerEntity kickerEntity) {
        // String concatenation gives the layout id as text whatever type the entity returns.
        String layoutId = ""+kickerEntity.getLayoutId();
        return new TVNKicker.Builder()
                .setText(kickerEntity.getText())
                .setImageUrl(kickerEntity.getImageUrl())
                .setLayoutDatas(kickerEntity.getLayoutDatas())
                .setLayoutId(layoutId)
                .build();
    }
}
