/*
 * Runs AndroidUtils against a Robolectric activity that UnityExample.start prepares before each
 * test, with ANDROID_ID set to 5a1d and the package signed by one certificate. Each test then
 * checks one getter against those planted values.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    /**
     * This is the live package record, so tests can clear its signingInfo or remove the package
     * before AndroidUtils reads it.
     */
    private PackageInfo info;

    @Before
    public void start() {
        info = UnityExample.start("5a1d", new Signature("01ff"));
    }

    @Test
    public void sdkVersion() {
        assertEquals(35, AndroidUtils.getSdkVersion());
    }

    @Test
    public void deviceId() {
        assertEquals("5a1d", AndroidUtils.getDeviceId());
    }

    @Test
    public void filesDir() throws Exception {
        assertEquals(UnityPlayer.currentActivity.getFilesDir().getCanonicalPath(), AndroidUtils.getFilesDir());
    }

    @Test
    public void signature() {
        // This is the expected hash for the single certificate 01ff, and it is reused further
        // down.
        assertEquals("90b82cfd67e3a72ceb8d642b3085f86d", AndroidUtils.getSignature());
    }

    @Test
    public void signersHashInOrder() {
        // Calling start again replaces the activity and its signers, so this hash differs from the
        // one above because it covers two certificates in the order given.
        UnityExample.start("5a1d", new Signature("02"), new Signature("01ff"));
        assertEquals("6968f45023854c35bd5f485292578da7", AndroidUtils.getSignature());
    }

    @Test
    public void belowSdk28HashesSignatures() {
        // With SDK_INT forced below 28 and signingInfo cleared, the result matches the default
        // test, so here it comes from info.signatures, which start filled with the same
        // certificate.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        info.signingInfo = null;
        assertEquals("90b82cfd67e3a72ceb8d642b3085f86d", AndroidUtils.getSignature());
    }

    @Test
    public void unknownPackageGivesNull() {
        // With the package gone, the lookup fails and getSignature gives null instead of throwing.
        shadowOf(UnityPlayer.currentActivity.getPackageManager()).removePackage(info.packageName);
        assertNull(AndroidUtils.getSignature());
    }
}
