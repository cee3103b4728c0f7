/*
 * Static counterpart of BasePresenter's addDisposable: same threads, but one shared
 * CompositeDisposable that nothing here clears.
 */
package com.raltaren.laohucaijing.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * For requests made from static helpers that outlive any screen: they run to their end.
 */
public class BasePresenter1 {
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public static void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Kept in a final local so the Action refers to the same object that subscribeWith returns
        // and the set holds.
        final BaseObserver<Object> target = (BaseObserver<Object>) observer;
        compositeDisposable.add(((Observable<Object>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally removes the observer when the stream ends or is disposed, so
                        // the shared set does not grow with every finished request.
                        compositeDisposable.delete(target);
                    }
                })
                .subscribeWith(target));
    }
}
