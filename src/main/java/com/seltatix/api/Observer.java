package com.seltatix.api;

/**
 * Receives the values an Observables broadcasts. The value may be null.
 */
public interface Observer<T>
{
    /**
     * @return false to report that the value was not accepted; see Observables.observe
     */
    boolean observe(T value);
}
