// Stand-in for the in-house RxJava 2 event bus subscription (com.zenderex.rxbus.RxBusSubscription).
package com.zenderex.rxbus;

import android.util.Log;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * One registration on RxBus2: the events posted for its class come out of getProcessor().
 */
public class RxBusSubscription<T> {

    private static final String TAG = "RxBusSubscription";

    private final FlowableProcessor<T> processor = PublishProcessor.<T>create().toSerialized();

    RxBusSubscription() {
    }

    public FlowableProcessor<T> getProcessor() {
        return processor;
    }

    void deliver(T event) {
        processor.onNext(event);
    }

    void complete() {
        processor.onComplete();
    }

    /**
     * Takes every event and hands it to onNextCompat; an exception thrown there is logged, so one
     * bad handler does not end the subscription.
     */
    public abstract class RestrictedSubscriber<E> implements FlowableSubscriber<E> {

        public abstract void onNextCompat(E event);

        @Override
        public void onSubscribe(Subscription s) {
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(E event) {
            try {
                onNextCompat(event);
            } catch (Throwable t) {
                Log.e(TAG, "event handler failed", t);
            }
        }

        @Override
        public void onError(Throwable t) {
            Log.e(TAG, "event stream failed", t);
        }

        @Override
        public void onComplete() {
        }
    }
}
