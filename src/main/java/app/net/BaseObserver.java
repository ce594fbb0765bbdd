/*
 * Base RxJava observer for the repository calls. Subclasses must implement onNext. Errors are only
 * logged with the throwable's message, and subscription and completion are ignored.
 */
package app.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    public static final String TAG =  "BaseObserver";
    public static final String UNAUTHORIZED_MESSAGE =  "HTTP 401 Unauthorized";

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public abstract void onNext(@NonNull T baseModel);

    @Override
    public void onError( @NonNull  Throwable e) {
            Log.e(TAG, "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
