/*
 * Declares the one hook, start(), that each presenter type must implement.
 */
package com.ixmetro.main;

public interface BasePresenter {
    void start();
}
