package com.calverex.smart.base;

public final class R$integer {
/**
 * The class has no fields and keeps only its private constructor, so it exposes no integer IDs.
 */
private R$integer() {
 }

}
