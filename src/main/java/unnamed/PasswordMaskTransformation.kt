package unnamed

import android.text.method.PasswordTransformationMethod

/** Shows a typed code as a password field does: each character masked. */
class PasswordMaskTransformation : PasswordTransformationMethod()
