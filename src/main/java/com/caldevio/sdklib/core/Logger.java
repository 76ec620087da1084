/*
 * Static facade over one private instance that forwards error, trace and debug messages to
 * android.util.Log under a single tag, filtered by the current Mode. Each Mode carries a rank, and
 * a message level is shown only when the mode's rank exceeds that level's threshold, so higher
 * modes show more.
 */
package com.caldevio.sdklib.core;

import android.util.Log;

/**
 * Logger proxy class for the Android Log.
 * Important: All messages from the SDK are logged using this class &amp; LOG_MESSAGE
 */
public class Logger {

    /**
     * Modes available
     */
    public enum Mode {
        OFF(0),
        PRODUCTION(1),
        QA(2),
        DEBUG(3);

        private int mValue;

        Mode(int value) {
            mValue = value;
        }
    }

    private static final int LOGGER_ERROR = 1;
    private static final int LOGGER_TRACE= 2;
    private static final int LOGGER_DEBUG= 3;

    private static final String LOG_MESSAGE = "Example SDK";
    private static Logger ourInstance = new Logger();
    /**
     * Defaults to DEBUG, so all three levels print until setMode lowers it.
     */
    private Mode mode = Mode.DEBUG;

    private Logger() {
    }

    public static void error(String message) {
        ourInstance._error(message);
    }

    public static void trace(String message) {
        ourInstance._trace(message);
    }

    public static void debug(String message) {
        ourInstance._debug(message);
    }

    private void _debug(String message) {
        if (isActive(LOGGER_DEBUG)) {
            Log.d(LOG_MESSAGE, message);
        }
    }

    private void _error(String message) {
        if (isActive(LOGGER_ERROR)) {
            Log.e(LOG_MESSAGE, message);
        }
    }

    private void _trace(String message) {
        if (isActive(LOGGER_TRACE)) {
            Log.i(LOG_MESSAGE, message);
        }
    }


    private boolean isActive(int type) {

        boolean see = false;

        // DEBUG shows debug, trace and error; QA shows trace and error; PRODUCTION shows only
        // error; OFF shows nothing. Any other type stays false.
        switch (type) {
            case LOGGER_DEBUG:
                if (mode.mValue > Logger.Mode.QA.mValue) see = true;
                break;
            case LOGGER_TRACE:
                if (mode.mValue > Logger.Mode.PRODUCTION.mValue) see = true;
                break;
            case LOGGER_ERROR:
                if (mode.mValue > Logger.Mode.OFF.mValue) see = true;
                break;
        }

        return see;
    }

    /**
     * Set current mode
     * @param mode Mode
     */
    public static void setMode(Mode mode) {
        // Applies to every later call, since all static methods share ourInstance.
        ourInstance.mode = mode;
    }
}
