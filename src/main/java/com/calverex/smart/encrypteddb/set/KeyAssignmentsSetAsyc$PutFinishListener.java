/*
 * Declares an empty listener interface with no callback methods.
 */
package com.calverex.smart.encrypteddb.set;

public interface KeyAssignmentsSetAsyc$PutFinishListener {
}
