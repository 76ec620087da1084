/*
 * Error value passed from the presenter to the screen. It carries a text description and an int
 * image, which stay null and 0 until the builder sets them.
 */
package com.welravex.mobile.elections;

public class ElectionsError extends Throwable {

    private String description;
    private int image;

    private ElectionsError() { }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public static class Builder {

        /**
         * The builder changes this single instance, so every build() call on the same builder
         * returns the same object.
         */
        private ElectionsError error;

        public Builder() {
            error = new ElectionsError();
        }

        public Builder setDescription(String description) {
            error.description = description;
            return this;
        }

        public Builder setImage(int image) {
            error.image = image;
            return this;
        }

        public ElectionsError build() {
            return error;
        }
    }
}
