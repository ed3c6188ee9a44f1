// Stand-in for the ads SDK's entry point: there is nothing to start, so it reports done later on
// the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class pg4 {

    public interface InitializationListener {
        void onInitializationComplete(Object initializationStatus);
    }

    /** Initialises the ads SDK. */
    public static void a(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
