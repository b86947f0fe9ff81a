package unnamed;

import android.content.Context;
import android.content.Intent;

public final class AppLauncher {
    /** Starts the package's launcher activity; nothing when it has none. */
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK is needed because the context need not be an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
