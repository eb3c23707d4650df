// Stand-in for Firebase's Unity messaging service: enqueueWork starts it with the intent, and it forwards nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MessageForwardingService extends Service {
    public static void enqueueWork(Context context, Intent intent) {
        // Starts the service directly, unlike Firebase's, which enqueues the intent as
        // JobIntentService work.
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
