/*
 * Holds recording settings (sample rate, channel, optional VAD and ANC model paths and an ANC
 * level), built either directly or through a fluent Builder whose setters each return the same
 * Builder so calls can be chained.
 */
package com.calverex.sdk.aistream.bean

data class RecordParams(
    var sampleRate: Int,
    var channel: Int,
    val vadModelPath: String? = null,
    val ancModelPath: String? = null,
    val ancLevel: Int,
) {

    private constructor(builder: Builder) : this(
        sampleRate = builder.sampleRate,
        channel = builder.channel,
        vadModelPath = builder.vadModelPath,
        ancModelPath = builder.ancModelPath,
        ancLevel = builder.ancLevel,
    )

    /**
     * Starts from 16000 sample rate, channel 0, empty-string model paths and ANC level 4; fields
     * are readable but change only through the setter methods.
     */
    class Builder {
        var sampleRate: Int = 16000
            private set
        var channel: Int = 0
            private set
        var vadModelPath: String? = ""
            private set
        var ancModelPath: String? = ""
            private set
        var ancLevel: Int = 4
            private set


        // Clamps the level into 0..10, so 15 becomes 10 and -3 becomes 0.
        fun ancLevel(level:Int):Builder{
            ancLevel = level.coerceIn(0,10)
            return this
        }

        fun ancModelPath(path: String?): Builder {
            ancModelPath = path
            return this
        }

        fun build(): RecordParams {
            // Clamps again, so a record built here always has ancLevel in 0..10; the primary
            // constructor stores whatever level it is given.
            return RecordParams(sampleRate, channel, vadModelPath, ancModelPath, ancLevel.coerceIn(0,10))
        }

        fun channel(channel: Int): Builder {
            this.channel = channel
            return this
        }

        fun sampleRate(sampleRate: Int): Builder {
            this.sampleRate = sampleRate
            return this
        }

        fun vadModelPath(path: String?): Builder {
            vadModelPath = path
            return this
        }


    }
}
