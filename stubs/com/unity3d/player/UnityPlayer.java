// Stand-in for Unity's engine class, with only the activity that plugins read.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
