/*
 * Tells whether an installed package carries a given signing certificate. The certificates are
 * collected as Signature.toCharsString hex strings and then tested for exact membership.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object SigningCertVerifier {

    /**
     * The returned strings are hex encodings of whole certificates, not digests. getPackageInfo
     * throws NameNotFoundException for a package that is not installed.
     */
    private fun getSigningHashes(
        context: Context,
        pkgName: String
    ): List<String> {
        val sigs: MutableList<String> = ArrayList()
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo = pm.getPackageInfo(
                pkgName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            val signingInfo = packageInfo.signingInfo!!
            // With multiple signers, only the current signers are used. With a single signer, the
            // rotation history is used, so a past certificate in the lineage also matches.
            val sigList = if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
            sigList.forEach {
                sigs.add(it.toCharsString())
            }
        } else {
            // Before API 28, the deprecated GET_SIGNATURES path is the only one available.
            @Suppress("DEPRECATION")
            val packageInfo = pm.getPackageInfo(
                pkgName,
                PackageManager.GET_SIGNATURES
            )

            @Suppress("DEPRECATION")
            val signatures = packageInfo.signatures!!
            signatures.forEach {
                sigs.add(it.toCharsString())
            }
        }
        return sigs
    }

    fun isSignedBy(
        context: Context,
        pkgName: String,
        sign: String
    ): Boolean {
        // sign must use the same lowercase hex form, because the comparison is an exact string
        // match.
        val signs = getSigningHashes(context, pkgName).toSet()
        return signs.contains(sign)
    }
}
