/*
 * Lets a view receive the presenter, bounded to BasePresenter, that drives it.
 */
package com.ixmetro.main;

public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);
}
