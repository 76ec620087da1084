/*
 * Describes a registration failure with two int codes: a type naming the failing area and an
 * optional value giving the reason, each limited to its nested constant set by @IntDef checks.
 */
package com.welravex.mobile.user.register;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RegisterError {

    private int errorType;
    private int errorValue;

    public RegisterError(@RegisterErrorType.RegisterErrorTypeDef int errorType) {
        this.errorType = errorType;
    }

    /**
     * errorValue keeps its default 0 in the one-argument constructor, the same number as
     * DUPLICATED_EMAIL, so getErrorValue alone cannot tell the two cases apart.
     */
    public RegisterError(@RegisterErrorType.RegisterErrorTypeDef int errorType, @RegisterErrorValue.RegisterErroValueDef int errorValue) {
        this.errorType = errorType;
        this.errorValue = errorValue;
    }

    public @RegisterErrorType.RegisterErrorTypeDef int getErrorType() {
        return errorType;
    }

    public @RegisterErrorValue.RegisterErroValueDef int getErrorValue() {
        return errorValue;
    }

    public static class RegisterErrorType {
        public static final int EMAIL = 0;
        public static final int PASSWORD = 1;
        public static final int UNKNWON = 2;

        /**
         * SOURCE retention means the annotation only guides static checks; at runtime any int is
         * accepted.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({EMAIL, PASSWORD, UNKNWON })
        public @interface RegisterErrorTypeDef {}
    }

    public static class RegisterErrorValue {
        public static final int DUPLICATED_EMAIL = 0;
        public static final int INVALID_EMAIL = 1;
        public static final int INVALID_PASSWORD = 2;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({DUPLICATED_EMAIL, INVALID_EMAIL, INVALID_PASSWORD })
        public @interface RegisterErroValueDef {}
    }
}
