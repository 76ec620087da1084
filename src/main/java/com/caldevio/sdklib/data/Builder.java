/*
 * Abstract base holding the Application that DataManager passes in reflectively.
 */
package com.caldevio.sdklib.data;

import com.caldevio.sdklib.core.Application;

/**
 * Builder abstract class
 */
public abstract class Builder {

    Application app = null;

    public Builder(Application app){
        this.app = app;
    }



}
