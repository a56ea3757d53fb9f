package app.util

import android.app.Activity
import android.content.Intent

object AppRestarter {

    /**
     * Рестартит приложение из указанного Activity.
     * Запускает стартовое Activity пакета в новой задаче, очищает back-stack и убивает процесс.
     */
    fun restart(activity: Activity) {
        val pm = activity.packageManager
        // With no launch intent the method does nothing and the process keeps running.
        val intent = pm.getLaunchIntentForPackage(activity.packageName)

        if (intent != null) {
            // NEW_TASK with CLEAR_TASK wipes the existing task, so the launch activity becomes the
            // only entry.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            activity.startActivity(intent)
            activity.finish()
            // The start request is sent before exit(0), so code after restart() does not run when
            // an intent was found.
            killProcess()
        }
    }

    /**
     * Полное завершение процесса.
     */
    private fun killProcess() {
        Runtime.getRuntime().exit(0)
    }
}
