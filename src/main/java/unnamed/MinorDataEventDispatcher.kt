/*
 * Routes named triggers and numeric events to minor-data repositories from the provider, always
 * posting the work through MainThreadPoster. fire and fireWithBundle pick repositories by exact
 * name. dispatchEvent notifies registered listeners first and then calls postEvent, which picks
 * repositories by a bitmask test. On both paths a repository implementing IMinorDataRepositoryEx
 * gets R(bundle), and any other gets run().
 */
package unnamed

import android.os.Bundle
import android.os.Looper
import com.calverex.smart.device.list.api.data.minor.IMinorDataEventHandlerEx
import com.calverex.smart.device.list.api.data.minor.IMinorDataRepositoryEx
import com.calverex.smart.device.list.api.data.minor.IMinorDataRepositoryProvider
import com.calverex.smart.device.list.api.data.minor.IMinorEventListener

class MinorDataEventDispatcher(
    private val provider: IMinorDataRepositoryProvider,
) : ListenerRegistry<IMinorEventListener>(), IMinorDataEventHandlerEx {

    /**
     * 对外部的event触发不同repo的run方法
     */
    override fun fire(name: String) {
        // Passes a null bundle, so extended repositories receive R(null).
        fireWithBundle(name, null)
    }

    override fun dispatchEvent(event: Int) {
        MainThreadPoster.post {
            // dispatch to listeners
            synchronized(listeners()) {
                for (listener in listeners()) {
                    listener.onEvent(event)
                }
            }
            // dispatch to repos
            postEvent(event, null)
        }
    }

    override fun fireWithBundle(name: String, bundle: Bundle?) {
        // Every repository whose name matches is triggered, so duplicate names all fire, and an
        // unknown name does nothing.
        MainThreadPoster.post {
            LogUtil.logInfo("MinorDataEventHandler fire " + name)
            // 遍历仓库实现
            for (repo in provider.getRepositories()) {
                // 仓库名称一致时
                if (repo.name() == name) {
                    // 继承子类的重写方法 实现相同的方法调用
                    if (repo is IMinorDataRepositoryEx) {
                        repo.R(bundle)
                    } else {
                        // 没有重写时 以父类的抽象类的实现为主
                        repo.run()
                    }
                }
            }
        }

    }

    fun postEvent(event: Int, bundle: Bundle?) {
        MainThreadPoster.post {
            LogUtil.logInfo(
                "MinorDataEventHandler on event => " +
                        when (event) {
                            // The label only shapes the log line; values without a label still
                            // reach the repository loop below.
                            16 -> {
                                "TRIGGER_WHEN_REFRESH_START"
                            }
                            256 -> {
                                "TRIGGER_WHEN_REFRESH_END"
                            }
                            1 -> {
                                "TRIGGER_WHEN_NETWORK_RESTORE"
                            }
                            else -> "UNKNOWN EVENT"
                        } +
                        ", main thread:" + (Looper.getMainLooper() == Looper.myLooper())
            )
            /**
             * 给所有仓库实现对象发送事件【有重写的相对应触发子类重写的方法】
             */
            for (repo in provider.getRepositories()) {
                // 判断触发方案，进行所有实现repo事件触发方法调用
                if ((repo.o() and event) == event) {
                    // Reached only when every bit of event is set in o(): an o() of 17 accepts
                    // events 16 and 1 but not 256, and an event of 0 passes for every repository.
                    if (repo is IMinorDataRepositoryEx) {
                        repo.R(bundle)
                    } else {
                        repo.run()
                    }
                }
            }
        }
    }
}
