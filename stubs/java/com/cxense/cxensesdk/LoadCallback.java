package com.cxense.cxensesdk;

/**
 * Stand-in for the Cxense SDK's result callback (not the vendor's code).
 */
public interface LoadCallback<T> {

    void onSuccess(T data);

    void onError(Throwable throwable);
}
