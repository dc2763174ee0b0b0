// Stand-in for the Appboy (Braze) SDK class, not served, with the static calls app/support makes; they do nothing.
package com.appboy;

import android.app.Activity;
import android.content.Intent;

public class Appboy {
    public static void I(Appboy appboy, Activity activity) {
    }

    public static void z(Appboy appboy, bo.app.u1_2 event) {
    }

    public static void t(Appboy appboy, Intent intent) {
    }

    public static void D(Appboy appboy, Activity activity) {
    }
}
