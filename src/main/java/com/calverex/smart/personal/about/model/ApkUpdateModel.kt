/*
 * Declares an empty contract with an empty nested callback interface.
 */
package com.calverex.smart.personal.about.model

interface ApkUpdateModel {
    interface UpdateCallback {}
}
