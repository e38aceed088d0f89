package com.seltatix.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of observers that all get each broadcast value, null included. Observers stay
 * registered whatever they return. Adding and broadcasting may happen on any thread.
 */
public class Observables<T>
{
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer<T> observer)
    {
        observers.add(observer);
    }

    public void removeObserver(Observer<T> observer)
    {
        observers.remove(observer);
    }

    /**
     * Hands value to every observer in the order they were added. Returns true only if every
     * observer returned true (true as well when there are none).
     */
    public boolean observe(T value)
    {
        boolean accepted = true;
        for (Observer<T> observer : observers)
            accepted &= observer.observe(value);
        return accepted;
    }
}
