/*
 * Stands in for the host app in tests. start builds a Robolectric activity, stores the given id as
 * ANDROID_ID, writes the same certificates to both signingInfo and the older signatures field, and
 * publishes the activity through UnityPlayer.currentActivity. It returns the live package record
 * so callers can change it afterwards, and run prints every AndroidUtils value for a sample setup.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

// Plays the host: Android gives an id and certificates, Unity sets the activity.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    static PackageInfo start(String id, Signature... signatures) {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
        // This is the record the shadow package manager keeps, so edits made here show up in later
        // lookups.
        final PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(signatures);
        info.signatures = signatures;
        // Getters called after this read this activity, and each new start replaces it.
        UnityPlayer.currentActivity = activity;
        return info;
    }

    @Test
    public void run() {
        start("9774d56d682e549c", new Signature("3082010a"));
        System.out.println("SDK level: " + AndroidUtils.getSdkVersion() + "\nANDROID_ID: " + AndroidUtils.getDeviceId()
                + "\nSignature: " + AndroidUtils.getSignature() + "\nFiles folder: " + AndroidUtils.getFilesDir());
    }
}
