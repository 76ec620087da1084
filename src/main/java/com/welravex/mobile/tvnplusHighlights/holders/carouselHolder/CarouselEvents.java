/*
 * Relays carousel click events to subscribers through a shared, lazily created instance backed by
 * an RxJava PublishSubject.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class CarouselEvents {

    private static CarouselEvents instance;
    private PublishSubject<CarouselCellWasClicked> subject;

    public CarouselEvents(){
        subject = PublishSubject.create();
    }

    public static CarouselEvents getInstance(){
        // Created on the first call; later calls return the same object.
        if(instance == null){
            instance = new CarouselEvents();
        }
        return instance;
    }

    public void sendEvent(CarouselCellWasClicked event){
        // A PublishSubject delivers only to observers subscribed at this moment; earlier events
        // are not replayed to later subscribers.
        subject.onNext(event);
    }

    public Observable<CarouselCellWasClicked> getEvents(){
        return subject;
    }
}
