/*
 * Converts a domain UrgentEntity into a UrgentListItem by copying its title, epigraph and content
 * id; a null title or epigraph makes map throw.
 */
package com.welravex.mobile.urgent;

import com.welravex.domain.urgent.UrgentEntity;

public class UrgentMapper {

    public UrgentMapper() {}

    public UrgentListItem map(UrgentEntity urgent) throws IllegalArgumentException {
        return new UrgentListItem.Builder()
                .setTitle(urgent.getTitle())
                .setEpigraph(urgent.getEpigraph())
                .setContentId(urgent.getContentId())
                .build();
    }
}
