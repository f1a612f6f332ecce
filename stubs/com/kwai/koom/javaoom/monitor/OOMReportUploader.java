// Stands in for KOOM's heap-report upload hook (KOOM is not served by Maven Central).
package com.kwai.koom.javaoom.monitor;

import java.io.File;

public abstract class OOMReportUploader {
    /** Takes one finished report file and its content. */
    public abstract void upload(File file, String content);
}
