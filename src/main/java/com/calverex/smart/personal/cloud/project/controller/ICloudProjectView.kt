package com.calverex.smart.personal.cloud.project.controller

import com.calverex.stencil.bean.MenuBean

/** The cloud project page: the account's projects as rows, and the end once a project is unbound. */
interface ICloudProjectView {
    fun showCloudProjects(cloudProjectList: List<MenuBean>?)

    fun onProjectDone()
}
