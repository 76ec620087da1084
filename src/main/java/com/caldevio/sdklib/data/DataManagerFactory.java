package com.caldevio.sdklib.data;

import com.caldevio.sdklib.core.Application;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Registry of DataManager classes, each with the Application it works for.
 */
public class DataManagerFactory {

    private static HashMap<Class, Application> dataManagers = new HashMap<Class, Application>();

    /**
     * A class registered again is bound to the new Application.
     */
    public static void putDataManagerClass(Class<? extends DataManager> dataManagerClass, Application app) {
        dataManagers.put(dataManagerClass, app);
    }

    /**
     * Builds a new DataManager of the registered class through its (Application) constructor.
     * Null when the class was never registered or can't be built.
     */
    public static DataManager getDataManager(Class dataManagerClass) {

        if (!dataManagers.containsKey(dataManagerClass)) {
            return null;
        }

        DataManager dataManager;

        try {
            dataManager = (DataManager) dataManagerClass.getConstructor(Application.class).newInstance(dataManagers.get(dataManagerClass));
        } catch (java.lang.InstantiationException ie) {
            ie.printStackTrace();
            dataManager = null;
        } catch (IllegalAccessException ae) {
            ae.printStackTrace();
            dataManager = null;
        } catch (InvocationTargetException ie) {
            ie.printStackTrace();
            dataManager = null;
        } catch (NoSuchMethodException ne) {
            ne.printStackTrace();
            dataManager = null;
        }

        return dataManager;
    }
}
