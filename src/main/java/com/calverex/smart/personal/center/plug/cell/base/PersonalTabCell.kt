/*
 * Serves as the base for personal-tab cells that share one item layout and look up their custom
 * settings in TypeRegistry by the cell name given to the constructor. Each holder it creates gets
 * a lambda that repeats that lookup, so the holder reads the settings current at call time rather
 * than a value fixed at creation. trackClick sends a click position and an optional event to
 * analytics.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.personal.center.plug.R
import unnamed.PersonalCenterAnalytics
import unnamed.PersonalTabCellViewHolder
import unnamed.CountryPickerTracker
import unnamed.MessageCardLink
import unnamed.ServiceLocator
import unnamed.TypeRegistry

abstract class PersonalTabCell(private val cellName: String) : BaseArcherCell<PersonalTabCellViewHolder>() {

    private fun loadCustomConfig(): MessageCardLink? {
        // custom item settings
        return TypeRegistry.findByType(cellName)
    }

    /**
     * Null when no settings are registered under the cell name or their link is null.
     */
    protected fun getConfigTitle() = loadCustomConfig()?.link

    /** The same value as a property, as most cells read it. */
    protected val configTitle: String?
        @JvmName("configTitleValue") get() = getConfigTitle()

    override fun onCreateViewHolder(parent: ViewGroup): PersonalTabCellViewHolder {

        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.personal_tab_cell_item,
                parent, false)

        return PersonalTabCellViewHolder(itemView) {
            // Runs the TypeRegistry lookup anew on each call from the holder.
            loadCustomConfig()
        }
    }

    protected fun trackClick(tag: String?, event: String?) {
        // Tag and event are handled independently: tag "customerService" with a null event logs
        // only the position event, while an "event_" event with a null tag goes only to
        // CountryPickerTracker and is dropped when ServiceLocator returns no application.
        if(!tag.isNullOrEmpty()){
            val map = HashMap<String,String>()
            map.put("position",tag)
            PersonalCenterAnalytics.logEvent("thing_x78rcce69gfr3j6m0lk6ha2wns8e3lzy",map)
        }
        if (!event.isNullOrEmpty()) {
            // Events prefixed "event_" go to CountryPickerTracker. Any other non-empty event goes
            // to PersonalCenterAnalytics.
            if(event.startsWith("event_")){
                ServiceLocator.getApplication()?.let { application ->
                    CountryPickerTracker.trackEvent(application,event)
                }
            }else{
                PersonalCenterAnalytics.logEvent(event)
            } 
        }
    }
}
