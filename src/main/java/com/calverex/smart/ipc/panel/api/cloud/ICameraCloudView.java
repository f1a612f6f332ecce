package com.calverex.smart.ipc.panel.api.cloud;

/** The cloud storage page a cloud presenter tells of its model's results (the page's members come in with the page). */
public interface ICameraCloudView {
}
