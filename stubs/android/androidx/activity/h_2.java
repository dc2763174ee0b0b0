// Hands the profile write that app/support/TaskRunnable posts on to androidx.profileinstaller.
package androidx.activity;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class h_2 implements Runnable {
    private final Context context;

    public h_2(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
