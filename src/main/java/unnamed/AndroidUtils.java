/*
 * Static helpers that read device and app facts through the current Unity activity: the SDK level,
 * the secure Android ID, a hex MD5 over the app's signing certificates, and the canonical private
 * files directory; the last two return null when their lookup fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidUtils {

    static public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static public String getDeviceId() {
        return Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignature() {
        try {
            final PackageManager manager = UnityPlayer.currentActivity.getPackageManager();
            final String pkgName = UnityPlayer.currentActivity.getPackageName();
            final Signature[] signatures;
            // API 28 and later report signers through SigningInfo; older releases use the
            // signatures field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final PackageInfo info = manager.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo.hasMultipleSigners()) {
                    signatures = info.signingInfo.getApkContentsSigners();
                } else {
                    // With a single signer, the history can include earlier rotated certificates,
                    // and all of them feed into the digest.
                    signatures = info.signingInfo.getSigningCertificateHistory();
                }
            } else {
                PackageInfo info = manager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            // The certificates are hashed together in array order, so one value covers every
            // signer.
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            for (final Signature s :signatures) {
                digest.update(s.toByteArray());
            }
            final byte[] md5sum = digest.digest();

            final StringBuilder sb = new StringBuilder(md5sum.length * 2);
            for (byte b : md5sum) {
                // "%02x" gives two hex digits per byte, even for negative bytes (-1 becomes "ff"),
                // so the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
            return null;
        }
    }

    static public String getFilesDir() {
        try {
            return UnityPlayer.currentActivity.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
    }
}
