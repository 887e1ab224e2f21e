package com.yc.drvingtrain.ydj.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：新的订阅者也会收到之前发出的事件。
 */
public class ReplayBus {
    private static final ReplayBus DEFAULT = new ReplayBus();
    private final Subject<Object> bus = ReplaySubject.create().toSerialized();

    public static ReplayBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return bus.ofType(type);
    }
}
