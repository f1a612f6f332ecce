/*
 * Drives a dashboard screen that manages data-point cards and device selection. handleEvent maps
 * each DashboardEvent to one repository call, run through the inherited requestDataWithFlow. Each
 * result becomes either a new DashboardUiState through changeState or a one-off
 * DashboardViewEffect through sendEvent. Successful adds, edits and deletes set the shared
 * updateDpDataList flag, and onCleared reads that flag once when the ViewModel is destroyed to
 * decide whether to schedule a home card update. Errors reach the view only as a Navigate effect,
 * and only when they carry a message.
 */
package unnamed

import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.logHomeDashBoard

/**
 * Dashboard页面ViewModel
 * 处理DP卡片管理和设备选择的业务逻辑
 */
class DashboardViewModel : BaseViewModel<DashboardUiState, DashboardViewEffect, DashboardEvent>() {

    private val repository = DashboardRepository()
    /**
     * Stays false until an add, edit or delete succeeds and is never reset here, so one successful
     * change in the ViewModel's lifetime is enough for onCleared to schedule the update.
     */
    var updateDpDataList = false

    var homeId: Long = -1
    var devId: Long = -1
    /**
     * Looked up by class name when the ViewModel is constructed; because the cast is to a nullable
     * type, a null lookup result leaves the field null.
     */
    private var deviceService: AbsDeviceService? = ServiceLocator.getInstance().findService(AbsDeviceService::class.java.name) as AbsDeviceService?
    private var wholeHouseService: AbsWholeHouseService? = ServiceLocator.getInstance().findService(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?

    override fun createInitialState(): DashboardUiState.Initial {
        // Initial is an object, so every new ViewModel starts from the same value until Start or a
        // load replaces it.
        return DashboardUiState.Initial
    }

    override fun handleEvent(event: DashboardEvent) {
        when (event) {
            is DashboardEvent.Start -> {
                // Start runs no request flow: it rebuilds the Cards state synchronously from
                // whatever the repository currently holds.
                changeState { DashboardUiState.Cards(repository.currentCards()) }
            }
            is DashboardEvent.LoadDpCards -> {
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.loadDpCards(event.id)
                    },
                    success = { cards ->
                        if (cards.isEmpty()) {
                            // An empty list becomes a one-off Empty effect and does not change
                            // state, so the previous state, such as Initial or older cards, stays
                            // on screen.
                            sendEvent(DashboardViewEffect.Empty)
                        } else {
                            changeState { DashboardUiState.Cards(cards) }
                        }
                    },
                    error = { code, message ->
                        if (message != null) {
                            // Errors without a message are dropped. A null code is sent as "0", so
                            // a null code with message "msg" becomes Navigate("0", "msg") and
                            // Navigate never gets a null code.
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.LoadDeviceItems -> {
                // Device items always replace the state, even when the list is empty, unlike the
                // card and detail loads.
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.loadDeviceItems(event.id)
                    },
                    success = { items ->
                        changeState { DashboardUiState.Items(items) }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.SearchDeviceItems -> {
                // Search takes the home id from the event, not from this ViewModel's homeId field.
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.searchDeviceItems(event.homeId, event.conditions)
                    },
                    success = { items ->
                        changeState { DashboardUiState.Items(items) }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.LoadDpDetail -> {
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.loadDpDetail(event.devId, event.dpCode)
                    },
                    success = { data ->
                        if (data.dpList.isEmpty()) {
                            // Emptiness is judged by dpList inside the result, so a returned
                            // detail with no data points still counts as Empty.
                            sendEvent(DashboardViewEffect.Empty)
                        } else {
                            // Detail goes out as an effect rather than a state, so it is delivered
                            // once and does not replace the card or item list.
                            sendEvent(DashboardViewEffect.Dp(data))
                        }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.AddDpCards -> {
                // On success the flag is set before logging, so the log shows true; the Added
                // effect is then emitted ahead of the new Cards state.
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.addDpCards(event.id, event.dp)
                    },
                    success = { cards ->
                        updateDpDataList = true
                        logHomeDashBoard("AddDeviceChooseDpData $updateDpDataList ")
                        sendEvent(DashboardViewEffect.Added)
                        changeState { DashboardUiState.Cards(cards) }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.AddDpCardList -> {
                // Sends a whole list of cards in one request. On success the log line runs before
                // the flag is set, so it prints the flag's previous value.
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.addDpCardList(event.id, event.cards)
                    },
                    success = { cards ->
                        logHomeDashBoard("AddDeviceChooseDpData $updateDpDataList ")
                        updateDpDataList = true
                        sendEvent(DashboardViewEffect.Added)
                        changeState { DashboardUiState.Cards(cards) }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.EditDpCards -> {
                // The Edit effect echoes the event's id and name, not values taken from the
                // returned cards.
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.editDpCards(event.id, event.name)
                    },
                    success = { cards ->
                        updateDpDataList = true
                        logHomeDashBoard("EditDeviceChooseDpData $updateDpDataList ")
                        sendEvent(DashboardViewEffect.Edit(event.id, event.name))
                        changeState { DashboardUiState.Cards(cards) }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            is DashboardEvent.DeleteDpCards -> {
                // The state is replaced with the card list the repository returns from the delete
                // call.
                requestDataWithFlow(
                    isShowError = true,
                    requestBlock = {
                        repository.deleteDpCards(event.id)
                    },
                    success = { cards ->
                        updateDpDataList = true
                        logHomeDashBoard("DeleteDeviceChooseDpData $updateDpDataList ")
                        sendEvent(DashboardViewEffect.Deleted)
                        changeState { DashboardUiState.Cards(cards) }
                    },
                    error = { code, message ->
                        if (message != null) {
                            sendEvent(DashboardViewEffect.Navigate(code ?: "0", message))
                        }
                    }
                )
            }
            else -> {}
        }
    }

    /**
     * Runs when the ViewModel is destroyed, so the decision to update is made once per instance,
     * after all of its card changes have been applied.
     */
    override fun onCleared() {
        super.onCleared()
        logHomeDashBoard(" onCleared  isUpdateDpDataList:$updateDpDataList")
        if (updateDpDataList) {
            // Reached only when some add, edit or delete succeeded; a screen that only loaded or
            // searched schedules nothing.
            HomeCardUpdater.scheduleUpdate(0)
        }
    }
}
