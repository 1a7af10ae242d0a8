// Stand-in for the NetEase IM SDK's AuthServiceObserver (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> observers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    void report(StatusCode code) {
        for (Observer<StatusCode> observer : new ArrayList<>(observers)) {
            observer.onEvent(code);
        }
    }
}
