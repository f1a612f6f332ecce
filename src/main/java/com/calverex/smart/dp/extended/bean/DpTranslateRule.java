/*
 * Serializable rule that turns a raw integer value into display text, using an ordered list of key
 * points. accept checks that a value comes from this rule's origin id and that its capability
 * belongs to the rule's capability family. translate and translateWithoutUnit then convert the raw
 * value, remembering the last raw value and its result in transient fields. Equality and hashing
 * use only id.
 */
package com.calverex.smart.dp.extended.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.dp.parser.api.INumDp;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import unnamed.DpCodeValidator;

public final class DpTranslateRule implements Serializable {
    private String id;

    private String originId;

    private String capability;

    private List<DpKeyPoint> mKeyPoints;

    /**
     * The cache is transient, so a deserialized rule starts with lastTransform null and computes
     * the text again on first use.
     */
    private transient int lastValue;
    private transient String lastTransform;

    public boolean accept(String id, String capability) {
        // A null or empty capability is rejected before the ids are compared; originId must be
        // set, or equals throws NullPointerException.
        if (TextUtils.isEmpty(capability)) return false;
        return this.originId.equals(id) && isSameType(capability);
    }

    private boolean isSameType(String capability) {
        // A null capability field makes this switch throw NullPointerException; capability values
        // without a case match nothing.
        switch (this.capability) {
            case "thousand":
                return DpCodeValidator.isThousandType(capability);
            case "temp":
                return DpCodeValidator.isTempType(capability);
            case "mattertemp1":
            case "mattertemp":
                return DpCodeValidator.isMatterTempType(capability);
            default:
                break;
        }
        return false;
    }

    /**
     * The unit always comes from the first key point, so the list must hold at least one entry.
     */
    public String translate(@NonNull String capability, @Nullable INumDp numDp, int rawValue) {
        return translateWithoutUnit(capability, numDp, rawValue) + getUnit();
    }

    public String getUnit() {
        return mKeyPoints.get(0).getUnit();
    }

    public String translateWithoutUnit(@NonNull String capability, @Nullable INumDp numDp, int rawValue) {
        // The cache is keyed on the raw value alone; a repeat call with the same value returns the
        // earlier string even if capability or numDp differ.
        if (lastValue == rawValue && lastTransform != null) {
            return lastTransform;
        } else {
            lastValue = rawValue;
            lastTransform = translateByType(capability, numDp, rawValue);
        }
        return lastTransform;
    }

    private String translateByType(@NonNull String capability, @Nullable INumDp numDp, int rawValue) {
        switch (this.capability) {
            case "thousand":
            case "temp":
                // The display value computed from the key points is floored to a whole number, so
                // 21.9 becomes "21".
                return String.valueOf((int) Math.floor(DpCodeValidator.calculateDisplayValue(rawValue, getKeyPoints())));
            case "mattertemp":
                DpKeyPoint lowKeyPoint = getKeyPoints().get(0);
                DpKeyPoint highKeyPoint = getKeyPoints().get(1);
                // Worked example: a low key point of 500 and a high one of 100 give a range of
                // 400; a raw value of 4000 becomes round(1e6/4000) = 250, so percent is
                // (250-100)/400 = 0.375 and progress is 38.
                int range = lowKeyPoint.getDisplayValue() - highKeyPoint.getDisplayValue();
                float percent = ((float) (Math.round(1E06F / rawValue) - highKeyPoint.getDisplayValue())) / range;
                int progress = Math.round(percent * 100);
                new StringBuilder().append("matter progress:").append(progress);
                return String.valueOf(progress);
            case "mattertemp1":
                lowKeyPoint = getKeyPoints().get(0);
                highKeyPoint = getKeyPoints().get(1);
                range = lowKeyPoint.getDisplayValue() - highKeyPoint.getDisplayValue();
                percent = ((float) (Math.round(1E06F / rawValue) - highKeyPoint.getDisplayValue())) / range;
                // With the same numbers, 0.375 * 99 = 37.125 rounds to 37, and adding 1 gives 38;
                // values inside the range map onto 1 to 100 instead of 0 to 100.
                progress = Math.round(percent * 99) + 1;
                new StringBuilder().append("matter progress:").append(progress);
                return String.valueOf(progress);
            default:
                break;
        }
        return null;
    }

    public List<DpKeyPoint> getKeyPoints() {
        return mKeyPoints;
    }

    public void setKeyPoints(List<DpKeyPoint> keyPoints) {
        mKeyPoints = keyPoints;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so subclasses never compare equal.
        if (o == null || DpTranslateRule.class != o.getClass()) return false;
        DpTranslateRule that = (DpTranslateRule) o;
        // Two rules with the same id are equal even when their origin, capability or key points
        // differ.
        return TextUtils.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
