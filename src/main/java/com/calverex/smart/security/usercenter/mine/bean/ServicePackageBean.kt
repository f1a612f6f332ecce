/*
 * Turns subscription data into display-ready text for three package states. NORMAL.newInstance
 * counts the whole days since the start, formats the end date according to the locale, and
 * highlights the day count inside a resource format string. EXPIRED.newInstance counts the days
 * from start to end and builds plain text. EMPTY puts empty strings in place of a null name or
 * description and has no expiry text. Each state keeps the PackageItemBean it was built from.
 */
package com.calverex.smart.security.usercenter.mine.bean

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import com.calverex.security.protect.business.R
import java.util.Calendar
import java.util.Locale

sealed class ServicePackageBean(
    val name: String,
    val desc: CharSequence,
    val expiredDesc: String?,
    val packageItemBean: PackageItemBean
) {

    class NORMAL(
        name: String,
        desc: CharSequence,
        expiredDesc: String,
        packageItemBean: PackageItemBean
    ) : ServicePackageBean(name, desc, expiredDesc, packageItemBean) {

        companion object {
            /**
             * create time text
             *
             * @param resource res
             * @param name service name
             * @param startDateTimestamp service start timestamp in millis
             * @param endDateTimestamp service end timestamp in millis
             */
            fun newInstance(
                resource: Resources,
                name: String?,
                startDateTimestamp: Long,
                endDateTimestamp: Long,
                packageItemBean: PackageItemBean
            ) : NORMAL {
                // Integer division floors the result to whole days of 86,400,000 ms each, so
                // 90,000,000 ms elapsed gives 1. A start in the future gives a negative count,
                // which max clamps to 0.
                val trimDayToInt = Math.max(
                    0,
                    (System.currentTimeMillis() - startDateTimestamp) / (1000 * 60 * 60 * 24)
                )
                // The calendar only carries the end timestamp into DateFormat; the device's
                // default time zone still decides which day is shown.
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.timeInMillis = endDateTimestamp
                // Devices set to Chinese get year.month.day; every other language gets
                // month.day.year.
                val expiredAtTime = DateFormat.format(
                    if (Locale.getDefault().language != Locale.CHINA.language) "MM.dd.yyyy" else "yyyy.MM.dd",
                    calendar
                ).toString()

                val safeTitle = name ?: ""
                val desc = resource.getString(R.string.service_used_days_format).run {
                    // highlight the day count that replaces the placeholder
                    val start = indexOf("%s")
                    tint(
                        format(trimDayToInt.toString()),
                        resource.getColor(R.color.service_days_highlight),
                        start,
                        trimDayToInt.toString().length + start
                    )
                }

                // Joined with one space, for example the formatted date followed by the expire
                // suffix.
                val safeExpiredDesc = expiredAtTime +" "+ resource.getString(R.string.service_expire_suffix)
                return NORMAL(safeTitle, desc, safeExpiredDesc, packageItemBean)
            }

            /**
             * Wraps the text in a SpannableString with a single foreground color span over [start,
             * end). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking
             * the color.
             */
            private fun tint(
                text: String,
                color: Int,
                start: Int = 0,
                end: Int = text.length
            ): CharSequence {
                val sst = SpannableString(text)
                with(sst) {
                    val ols = ForegroundColorSpan(color)
                    setSpan(ols, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                return sst
            }
        }
    }

    /**
     * expiredDesc is always null for EMPTY, so readers of that field must handle null.
     */
    class EMPTY(name: String?, desc: String?, serviceItemBean: PackageItemBean) :
        ServicePackageBean(name ?: "", desc ?: "", null, serviceItemBean)

    class EXPIRED(
        name: String,
        desc: String,
        expiredDesc: String,
        packageItemBean: PackageItemBean
    ) :
        ServicePackageBean(name, desc, expiredDesc, packageItemBean) {
        companion object {
            /**
             * create time text
             *
             * @param resource res
             * @param name service name
             * @param startDateTimestamp service start timestamp in millis
             * @param endDateTimestamp service end timestamp in millis
             */
            fun newInstance(
                resource: Resources,
                name: String?,
                startDateTimestamp: Long,
                endDateTimestamp: Long,
                packageItemBean: PackageItemBean
            ): EXPIRED {
                // Unlike NORMAL, this counts the full period from start to end rather than up to
                // now. A period of 172,800,000 ms gives 2, and an end before the start clamps to
                // 0.
                val trimDayToInt = Math.max(
                    0,
                    (endDateTimestamp - startDateTimestamp) / (1000 * 60 * 60 * 24)
                )

                val calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.timeInMillis = endDateTimestamp
                val expiredAtTime = DateFormat.format(
                    if (Locale.getDefault().language != Locale.CHINA.language) "MM.dd.yyyy" else "yyyy.MM.dd",
                    calendar
                ).toString()

                // The description is the prefix, the count and the suffix joined by single spaces,
                // with no highlight span.
                return EXPIRED(
                    name ?: "",
                    resource.getString(R.string.service_days_prefix) + " " + trimDayToInt + " " + resource.getString(R.string.service_days_suffix),
                    expiredAtTime +" " + resource.getString(R.string.service_expire_suffix),
                    packageItemBean
                )
            }
        }
    }
}
