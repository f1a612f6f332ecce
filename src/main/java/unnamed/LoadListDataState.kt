/*
 * Holds a paged list with loading, error and end-reached flags, where each change builds a new
 * state object instead of editing the current one. The loading, append, error and list setters all
 * go through updateState. It makes an instance with createState, passes it to attach and then
 * applies the change to it. copyTo carries the list and end-reached flag into another state of
 * this kind, sharing the same list when reuseList is set and copying it otherwise.
 */
package unnamed

abstract class LoadListDataState<T, I : LoadListDataState<T, I>>(
    initialState: ResultState,
    val reuseList: Boolean
) : BaseListState<T>(initialState) {

    override fun copyTo(target: ListState) {
        super.copyTo(target)
        // For a target of another ListState type, only the base class copy applies.
        val loadListDataState = target as? LoadListDataState<T, *> ?: return
        if (reuseList) {
            loadListDataState.writeList(list())
        } else {
            loadListDataState.writeList(list()?.let {
                ArrayList<T>().apply {
                        addAll(it)
                    }
            })
        }
        loadListDataState.writeEndReached(endReached())
    }

    /**
     * Returns the fresh instance, so callers must publish the returned state rather than this one.
     */
    private fun updateState(update: (I) -> Unit): I {
        return createState().apply {
            attach(this)
            update.invoke(this)
        }
    }

    protected abstract fun createState(): I

    protected fun setLoading(clear: Boolean): I {
        return updateState {
            it.writeLoading(true)
            // With clear, the list is emptied and end-reached is reset, so the next pages start
            // from scratch.
            if (clear) {
                it.list()?.clear()
                it.writeEndReached(false)
            }
        }
    }

    protected fun finishLoading(): I {
        return updateState {
            it.writeLoading(false)
        }
    }

    protected fun appendList(result: List<T>?): I {
        return updateState {
            it.clearError()
            if (result != null) {
                // When the new state has no list yet, an empty one is created and written before
                // appending. A null result only clears the error.
                val tempList = it.list() ?: ArrayList<T>().apply {
                        it.writeList(this)
                    }
                tempList.addAll(result)
            }
        }
    }

    protected fun setError(exception: Exception?): I {
        return updateState {
            it.writeError(exception)
        }
    }

    protected fun setList(result: List<T>?): I {
        return updateState {
            it.clearError()
            // A null result stores no list. Otherwise the items are copied, so later changes to
            // the caller's list are not seen.
            if (result == null) {
                it.writeList(null)
            } else {
                val list = ArrayList<T>().apply {
                    addAll(result)
                }
                it.writeList(list)
            }
        }
    }

    override fun toString(): String {
        return "LoadListDataState(state: ${state()}, dataList: ${list()?.size}, endReached: ${endReached()})"
    }
}
