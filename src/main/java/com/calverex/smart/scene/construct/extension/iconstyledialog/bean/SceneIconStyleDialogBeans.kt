package com.calverex.smart.scene.construct.extension.iconstyledialog.bean

import com.calverex.smart.uispecs.component.dialog.bean.LightAbsContentTypeViewBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentViewPagerBean
import com.calverex.smart.uispecs.component.dialog.bean.LightDialogContentTypeEnum

/*
 * The scene icon style dialog's page model: the pager's pages (SceneContentViewpagerManager's, which the scene pager
 * casts to this page type), their kinds and contents are the lighting dialog's, under the scene's names.
 */
typealias SceneContentViewPagerBean = LightContentViewPagerBean

typealias SceneDialogContentTypeEnum = LightDialogContentTypeEnum

typealias SceneAbsContentTypeViewBean = LightAbsContentTypeViewBean

typealias SceneContentTypePaletteBean = LightContentTypePaletteBean

/** The icon page: the images offered, by uri, as the background page offers its images. */
typealias SceneContentTypeChooseImageBeanScene = LightContentTypeChooseBG
