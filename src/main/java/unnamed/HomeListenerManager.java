package unnamed;

import android.content.Context;

import com.gardarel.logi.listener.HomeListener;

/**
 * Keeps a single shared instance that starts and stops a HomeListener and receives its callbacks.
 * init registers the static instance field, so it should be called on the object from getInstance,
 * before stop; stop does nothing before init.
 */
public class HomeListenerManager implements HomeListener.OnHomePressedListener {
    private static HomeListenerManager instance = null;
    private static HomeListener homeListener = null;

    public static HomeListenerManager getInstance() {
        if (instance == null) {
            instance = new HomeListenerManager();
        }
        return instance;
    }

    public void init(Context context) {
        homeListener = new HomeListener(context);
        homeListener.setOnHomePressedListener(instance);
        homeListener.startWatch();
    }

    @Override
    public void onHomePressed() {

    }

    @Override
    public void onHomeLongPressed() {

    }

    public void stop() {
        if (homeListener != null) {
            homeListener.stopWatch();
        }
    }
}
