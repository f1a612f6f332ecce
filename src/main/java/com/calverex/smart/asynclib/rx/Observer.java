package com.calverex.smart.asynclib.rx;

/** Receives the values an observable pushes. */
public interface Observer<T> {
    void push(T data);
}
