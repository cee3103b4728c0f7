/*
 * Overrides the okdownload DownloadListener2 start and end callbacks with empty bodies, so task
 * start and end are ignored.
 */
package com.raltaren.laohucaijing.utils.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2

class SampleListener : DownloadListener2() {
    override fun taskStart(task: DownloadTask) {
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
    }
}
