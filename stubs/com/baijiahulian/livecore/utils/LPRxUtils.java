// Stand-in for the BaiJiaYun live-core SDK's Rx view helpers (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.utils;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

public class LPRxUtils {

    /** Emits on each click of the view; sets the view's click listener. */
    public static Observable<Void> clicks(final View view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
            }
        });
    }
}
