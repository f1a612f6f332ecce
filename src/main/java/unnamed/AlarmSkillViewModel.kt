/*
 * Turns the cached configuration of a monitoring skill into an ordered list of page rows, and
 * wraps four repository calls for the current home as LiveData. The only mutable state is
 * monitorMode: buildConfigItems writes it and getMonitorMode reads it, so the mode is only
 * meaningful after a build. Each load, observe or switch call starts a new liveData block that
 * looks up the home id through homeIdOf when it runs. Hosting and switch calls emit a loading
 * result before the repository result.
 */
package unnamed

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel as p
import androidx.lifecycle.liveData
import com.alibaba.fastjson.JSONObject
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.alarm_platform.bean.ConfigItem
import com.calverex.security.vas.setting.alarm_platform.bean.McSettingValueBean
import com.calverex.smart.homearmed.setting.bean.MonitorServiceStateBean
import com.calverex.security.vas.setting.hosting.camera.bean.HostingServiceBean
import unnamed.HomeIdHelper.getHomeId as homeIdOf
import unnamed.Resource2 as ApiResult2

/**
 * Drives the professional-monitoring (NL / station) skill detail page.
 *
 * Builds the config-item list from the cached skill config and exposes the hosting-service,
 * MC-setting-value and monitoring-center state calls of [McRepository] as [LiveData].
 */
class AlarmSkillViewModel(
  private val repo: McRepository = McRepository()
) : p() {

  /** Set by [buildConfigItems]: 2 = NL, 3 = station, 0 = none. */
  private var monitorMode: Int = 0

  /**
   * Builds the config-item list for [configName] of [skillName] from [SkillConfigStore] and
   * records the monitor mode; empty for other skills or when no such config exists.
   */
  fun buildConfigItems(skillName: String, configName: String, res: Resources): List<ConfigItem> {
    // The title chosen here becomes the text of the MonitoringCenterState switch row further down.
    val title: String
    if (skillName == "PROFESSIONAL_MONITORING_NL_SERVICE") {
      monitorMode = 2
      title = res.getString(R.string.hs_open_home_hosting)
    } else if (skillName == "PROFESSIONAL_MONITORING_STATION_SERVICE") {
      monitorMode = 3
      title = res.getString(R.string.homesecurity_mc_service_title)
    } else {
      // Resetting the mode on an unknown skill keeps getMonitorMode from reporting a mode left
      // over from an earlier build.
      monitorMode = 0
      return emptyList()
    }
    // A known skill with no config of this name still sets monitorMode but yields an empty list.
    return SkillConfigHolder.getSkillConfigs()[skillName]
      ?.firstOrNull { it.configName == configName }
      ?.let { skillConfigBean ->
        val list = mutableListOf<ConfigItem>()
        val str = "#F8F8F8"
        // Row order is blank, switch, blank, one row per recognised sub-configuration, blank, at
        // most one protocol row, then a final blank.
        list.add(ConfigItem.Blank(16, backgroundColor = str))
        list.add(
          ConfigItem.SwitchItem(
            "MonitoringCenterState",
            title,
            "#22242C",
            0,
            56,
            titleColor = "#FFFFFF"
          )
        )
        list.add(ConfigItem.Blank(16, backgroundColor = str))
        // Rows follow the order of subConfigurations. Names not listed here add nothing, and a
        // repeated name adds a repeated row.
        skillConfigBean.subConfigurations.forEach { sub ->
          when (sub.configName) {
            "nl_mc_location" -> list.add(
              ConfigItem.SetItem(
                "Siteinfo", sub.router, null, SkillConfigHolder.getH5RouterMap()[sub.h5RouterKey],
                null, res.getString(R.string.site_info_title), "#22242C", null, 1, 1, 56,
                titleColor = "#FFFFFF"
              )
            )
            "security_code" -> {
              // This is null when no condition has the key security_code, and that null is what
              // gets put under length.
              val length = sub.conditions.firstOrNull { it.key == "security_code" }?.value
              list.add(
                ConfigItem.SetItem(
                  "SecurityCodeWord", sub.router, JSONObject().apply { put(
                    "length",
                    length
                  ) }, SkillConfigHolder.getH5RouterMap()[sub.h5RouterKey], null,
                  res.getString(R.string.security_code_title), "#22242C", null, 1, 1, 56,
                  titleColor = "#FFFFFF"
                )
              )
            }
            "emergency" -> list.add(
              ConfigItem.SetItem(
                "EmergencyContact", sub.router, null, SkillConfigHolder.getH5RouterMap()[sub.h5RouterKey],
                null, res.getString(R.string.emergency_contact_title), "#22242C", null, 1, 1, 56,
                titleColor = "#FFFFFF"
              )
            )
            "camera_sensor_bind" -> list.add(
              ConfigItem.SetItem(
                "CameraEventBind", sub.router, null, SkillConfigHolder.getH5RouterMap()[sub.h5RouterKey],
                null, res.getString(R.string.camera_event_bind_title), "#22242C", null, 0, 1, 56,
                titleColor = "#FFFFFF", withResult = false
              )
            )
            "camera_hosting" -> list.add(
              ConfigItem.SetItem(
                sub.configName, sub.router, null, SkillConfigHolder.getH5RouterMap()[sub.h5RouterKey],
                null, res.getString(R.string.camera_hosting_title), "#22242C", null, 0, 1, 56,
                titleColor = "#FFFFFF", tips = res.getString(R.string.camera_hosting_tips)
              )
            )
          }
        }
        list.add(ConfigItem.Blank(16, backgroundColor = str))
        // Holds the protocol title picked below; it stays null when no protocol entry exists.
        var str2: String? = null
        // Only the first protocol entry gets a row.
        sub@ for (subConfigurationBean in skillConfigBean.subConfigurations) {
          // The inner loop checks one sub-configuration against both protocol names. For example,
          // subs [emergency, homesecurity_mc_protocol, nl_mc_protocol] give just one row, titled
          // with homesecurity_mc_protocol_title.
          for (c in arrayOf("nl_mc_protocol", "homesecurity_mc_protocol")) {
            if (c == subConfigurationBean.configName) {
              val protocol = subConfigurationBean
              val str3 = JSONObject()
              // The protocol page URL comes from the H5 router map by the entry's key, so it is
              // null when that key is not in the map.
              str3.put(
                "service_url",
                SkillConfigHolder.getH5RouterMap()[protocol.h5RouterKey]
              )
              // The else branch cannot be taken here because the name has just matched one of the
              // two protocol names.
              str2 = when (protocol.configName) {
                "nl_mc_protocol" -> res.getString(R.string.nl_mc_protocol_title)
                "homesecurity_mc_protocol" -> res.getString(R.string.homesecurity_mc_protocol_title)
                else -> null
              }
              list.add(
                ConfigItem.SetItem(
                  configName = "ServiceContract",
                  router = "AlarmPlatformServiceProtocolRouter",
                  obj = str3,
                  h5Url = null,
                  areaCode = null,
                  title = str2,
                  textColor = "#22242C",
                  secondaryText = null,
                  index = 0,
                  max = 1,
                  paddingTop = 56,
                  titleColor = "#FFFFFF"
                )
              )
              // The labelled break leaves the outer loop too, which stops any later protocol entry
              // from adding a second row.
              break@sub
            }
          }
        }
        // This blank is added even when no protocol row was found, leaving two blanks next to each
        // other.
        list.add(ConfigItem.Blank(16, backgroundColor = str))
        list
      } ?: emptyList()
  }

  /** Hosting service of the current home; an empty LiveData when [type] is 0. */
  fun loadHostingService(type: Int): LiveData<ApiResult2<HostingServiceBean>> =
    if (type == 0) {
      // A MutableLiveData with no value never emits, so observers receive nothing for type 0.
      MutableLiveData()
    } else {
      liveData {
        // Loading is emitted before the suspending repository call, so the page can show progress
        // until the result arrives.
        emit(ApiResult2.ApiResultFactory.loading())
        emit(repo.hostingService(homeIdOf(this@AlarmSkillViewModel)))
      }
    }

  /** MC setting value of the current home; an empty LiveData when [w] is 0. */
  fun loadMcSettingValue(w: Int): LiveData<ApiResult2<McSettingValueBean>> =
    if (w == 0) {
      MutableLiveData()
    } else {
      liveData {
        // Unlike the other calls, no loading result comes first. The version string and w are
        // passed straight to the repository.
        emit(repo.mcSettingValue(homeIdOf(this@AlarmSkillViewModel), "1.0.0", w))
      }
    }

  /** Monitor mode set by the last [buildConfigItems] call (2 = NL, 3 = station, 0 = none). */
  fun getMonitorMode(): Int = monitorMode

  /** Current monitoring-center state; true when the service state is 2. */
  fun observeMonitorState(): LiveData<ApiResult2<Boolean>> =
    liveData {
      // Observers first get a successful false, so the switch starts off before the real state
      // arrives.
      emit(ApiResult2.ApiResultFactory.success(false))
      val result = repo.monitorState(homeIdOf(this@AlarmSkillViewModel))
      // Only a state of 2 maps to true. Missing data gives false but keeps the status, code and
      // message of the repository result.
      emit(
        ApiResult2(
          result.status,
          result.data?.state == 2,
          result.code,
          result.message
        )
      )
    }

  /** Switches the monitoring-center service on or off. */
  fun switchService(w: Boolean): LiveData<ApiResult2<Boolean>> =
    liveData {
      emit(ApiResult2.ApiResultFactory.loading())
      // The repository result is emitted unchanged, so its Boolean data reaches observers without
      // being mapped.
      emit(repo.switchMonitor(homeIdOf(this@AlarmSkillViewModel), "1.0.0", w))
    }

  companion object
}
