/*
 * Holds the parameters of an alarm clock request. They are set through the nested Builder and
 * copied into final fields when build() is called. The getters turn the enums into integers by
 * ordinal and replace an empty reminder text with "". isParamLegal checks the token and, for a
 * setting, the time.
 */
package com.calverex.smart.android.ble.api.audio;

import android.text.TextUtils;

public class LEAudioAlarmClockRequest
{

    private final CMD cmd;
    private final int loopCount;
    private final int loopCountPauseTime;
    private final String md5Token;
    private final String reminderText;
    private final int time;
    private final TYPE type;

    /**
     * Reads each builder field through the static accessors, so later changes to the builder do
     * not affect this request.
     */
    public LEAudioAlarmClockRequest(Builder builder)
    {
        cmd = Builder.getCmd2(builder);
        type = Builder.getType2(builder);
        md5Token = Builder.getMd5Token2(builder);
        time = Builder.getTime2(builder);
        loopCount = Builder.getLoopCount2(builder);
        loopCountPauseTime = Builder.getLoopCountPauseTime2(builder);
        reminderText = Builder.getReminderText2(builder);
    }

    /**
     * SETTING gives 0 and CANCEL gives 1, so reordering CMD changes the returned values.
     */
    public int getCmd()
    {
        return cmd.ordinal();
    }

    public int getLoopCount()
    {
        return loopCount;
    }

    public int getLoopCountPauseTime()
    {
        return loopCountPauseTime;
    }

    public String getMd5Token()
    {
        return md5Token;
    }

    /**
     * Never returns null: null or empty text becomes "".
     */
    public String getReminderText()
    {
        String text;
        if(TextUtils.isEmpty(reminderText))
            text = "";
        else
            text = reminderText;
        return text;
    }

    public int getTime()
    {
        return time;
    }

    /**
     * A cancel always reports 255 whatever type holds. Otherwise TIMING, ALARM and REMIND give 0,
     * 1 and 2, and type must be set or ordinal() throws.
     */
    public int getType()
    {
        int value;
        if(cmd == CMD.CANCEL)
            value = 255;
        else
            value = type.ordinal();
        return value;
    }

    /**
     * A null or empty md5Token is never legal. A SETTING request is legal only when time is not
     * -1, so a builder that never called setTime (time 0) passes. Any other cmd, null included,
     * needs only the token.
     */
    public boolean isParamLegal()
    {
        boolean tokenEmpty = TextUtils.isEmpty(md5Token);
        boolean legal = false;
        if(tokenEmpty)
            return legal;
        if(cmd == CMD.SETTING)
        {
            if(time != -1)
                legal = true;
        } else
        {
            legal = true;
        }
        return legal;
    }

    /**
     * Mutable builder whose unset fields stay null or 0. build() may be called repeatedly, and
     * each call captures the fields as they are at that moment.
     */
    public static class Builder
    {

        private CMD cmd;
        private int loopCount;
        private int loopCountPauseTime;
        private String md5Token;
        private String reminderText;
        private int time;
        private TYPE type;

        public Builder()
        {
        }

        /**
         * Static accessors that let the request's constructor read the builder's private fields.
         */
        static CMD getCmd2(Builder builder)
        {
            return builder.cmd;
        }

        static int getLoopCount2(Builder builder)
        {
            return builder.loopCount;
        }

        static int getLoopCountPauseTime2(Builder builder)
        {
            return builder.loopCountPauseTime;
        }

        static String getMd5Token2(Builder builder)
        {
            return builder.md5Token;
        }

        static String getReminderText2(Builder builder)
        {
            return builder.reminderText;
        }

        static int getTime2(Builder builder)
        {
            return builder.time;
        }

        static TYPE getType2(Builder builder)
        {
            return builder.type;
        }

        public LEAudioAlarmClockRequest build()
        {
            return new LEAudioAlarmClockRequest(this);
        }

        public Builder setCmd(CMD cmd)
        {
            this.cmd = cmd;
            return this;
        }

        public Builder setLoopCount(int loopCount)
        {
            this.loopCount = loopCount;
            return this;
        }

        public Builder setLoopCountPauseTime(int loopCountPauseTime)
        {
            this.loopCountPauseTime = loopCountPauseTime;
            return this;
        }

        public Builder setMd5Token(String md5Token)
        {
            this.md5Token = md5Token;
            return this;
        }

        public Builder setReminderText(String reminderText)
        {
            this.reminderText = reminderText;
            return this;
        }

        public Builder setTime(int time)
        {
            this.time = time;
            return this;
        }

        public Builder setType(TYPE type)
        {
            this.type = type;
            return this;
        }
    }

    public enum CMD
    {
        SETTING,
        CANCEL
    }

    public enum TYPE
    {
        TIMING,
        ALARM,
        REMIND
    }

}
