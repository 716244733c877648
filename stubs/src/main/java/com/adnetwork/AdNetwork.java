// Stand-in for the ad network, which is not part of this project: an ad shown before init
// fails, any other is watched to the end and earns its reward.
package com.adnetwork;

import android.content.Context;

public class AdNetwork {
    public interface Listener {
        void onReward();
        void onFail(String message);
    }

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public void show(int code, int index, Listener listener) {
        if (context == null) {
            listener.onFail("ad network not initialised");
        } else {
            listener.onReward();
        }
    }
}
