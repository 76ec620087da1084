/*
 * View model for one dashboard cell. It carries a type, the texts, an image URL, and the layout
 * and destination ids used to navigate when the cell is tapped. Instances come only from the
 * Builder, whose build() rejects items without a destination id, layout id or image URL, while
 * title and description may stay null. The type is DEFAULT unless set, and ElectionItemType holds
 * the two allowed ints that lint checks through the IntDef annotation.
 */
package com.welravex.mobile.elections;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ElectionsItem {

    /**
     * Holds only DEFAULT or HIGHLIGHT; the grid gives HIGHLIGHT items a full row.
     */
    @ElectionItemType.ElectionItemTypeDef
    private int type;

    private String title;
    private String description;
    private String imageUrl;
    private String layoutId;
    private String destinationId;

    /**
     * Private, so items are made only through the Builder, with DEFAULT as the starting type.
     */
    private ElectionsItem() {
        this.type = ElectionItemType.DEFAULT;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getDestinationId() {
        return this.destinationId;
    }

    public String getLayoutId() {
        return this.layoutId;
    }

    public int getType() {
        return type;
    }


    //-- Builder

    public static class Builder {

        /**
         * The Builder writes straight into this instance, so calling build() twice returns the
         * same object, and any setter called after build() changes the returned item.
         */
        private ElectionsItem item;

        public Builder() {
            item = new ElectionsItem();
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            item.description = description;
            return this;
        }

        public Builder setImageUrl(String url) {
            item.imageUrl = url;
            return this;
        }

        public Builder setType(@ElectionItemType.ElectionItemTypeDef int type) {
            item.type = type;
            return this;
        }

        public Builder setDestinationId(String destinationId) {
            item.destinationId = destinationId;
            return this;
        }

        public Builder setLayoutId(String layoutId) {
            item.layoutId = layoutId;
            return this;
        }

        /**
         * Crea una instancia del item a partir de las propiedades establecidas en el Builder.
         * Los parámetros destinationId, layoutId y imageUrl tienen validaciones
         * particulares según sus reglas de negocio.
         *
         * @return Una instancia del item creada a partir del Builder
         * @throws Exception Si alguno de los parámetros no está configurado o es inválido
         */
        public ElectionsItem build() throws Exception {
            // The checks run in this order, so an item missing both ids reports the destination
            // id.
            if (item.destinationId == null || item.destinationId.isEmpty()) {
                throw new IllegalArgumentException("Destination identifier must not be null or empty");
            }

            if (item.layoutId == null || item.layoutId.isEmpty()) {
                throw new IllegalArgumentException("Layout identifier must not be null or empty");
            }

            if (item.imageUrl == null || item.imageUrl.isEmpty()) {
                throw new IllegalArgumentException("Image url must not be null or empty");
            }

            return item;
        }
    }


    //-- Tipo de item

    public static class ElectionItemType {

        /**
         * The annotation has SOURCE retention, so these are plain ints at runtime and only lint
         * checks them.
         */
        public static final int DEFAULT = 0;
        public static final int HIGHLIGHT = 1;

        @IntDef({DEFAULT, HIGHLIGHT})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ElectionItemTypeDef {}
    }
}
