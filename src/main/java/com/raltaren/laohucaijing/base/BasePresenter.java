/*
 * Base presenter holding the view given to init and one API service from ApiRetrofit. Every
 * request goes through addDisposable. It subscribes on the io scheduler, delivers on the main
 * thread and keeps the subscription so onDestroy can cancel it.
 */
package com.raltaren.laohucaijing.base;

import com.raltaren.laohucaijing.httpserver.ApiRetrofit;
import com.raltaren.laohucaijing.httpserver.ApiServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a screen's requests in the background and answers on the main thread; onDestroy cancels
 * what is still running.
 */
public class BasePresenter<V extends BaseView> {
    public V baseView;
    protected ApiServer apiServer = ApiRetrofit.getInstance().getApiService();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void init(V view) {
        this.baseView = view;
    }

    public void onDestroy() {
        // clear disposes every subscription but leaves the container usable, so requests added
        // later still run.
        compositeDisposable.clear();
    }

    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        compositeDisposable.add(((Observable<Object>) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith((BaseObserver<Object>) observer));
    }
}
